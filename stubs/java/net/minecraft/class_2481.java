// Stand-in for Minecraft's NbtByte.
package net.minecraft;

public final class class_2481 extends class_2514 {
    private final byte value;

    private class_2481(byte value) { this.value = value; }

    /**
     * New each call; Minecraft returns cached tags.
     */
    public static class_2481 method_23233(byte value) { return new class_2481(value); }

    @Override
    public int method_10701() { return value; }

    @Override
    public byte method_10711() { return 1; }

    @Override
    public String toString() { return value + "b"; }
}
