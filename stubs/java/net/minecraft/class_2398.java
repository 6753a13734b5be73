// Stand-in for Minecraft's ParticleTypes: the four the abilities spawn.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11203 = new class_2394();
    public static final class_2394 field_11205 = new class_2394();
    public static final class_2394 field_11227 = new class_2394();
    public static final class_2394 field_11236 = new class_2394();
}
