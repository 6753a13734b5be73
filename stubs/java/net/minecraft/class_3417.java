// Stand-in for Minecraft's SoundEvents: the one the flask plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_20613 = new class_3414();
}
