// Stand-in for Minecraft's EntityAttributes: attack damage.
package net.minecraft;

public final class class_5134 {
    public static final class_1320 field_23721 = new class_1320();
}
