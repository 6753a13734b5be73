// Stand-in for Minecraft's Blocks: air, stone and an oak log in the logs tag.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(class_1802.field_8162);
    public static final class_2248 field_10340 = new class_2248(class_1802.field_20391);
    public static final class_2248 field_10431 = new class_2248(class_1802.field_8583);

    static {
        class_3481.field_15475.entries.add(field_10431);
    }
}
