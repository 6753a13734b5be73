// Stand-in for Minecraft's AbstractNbtNumber: a numeric tag read as int or byte.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    public abstract int method_10701();

    public byte method_10698() { return (byte) method_10701(); }
}
