// Stand-in for Minecraft's BlockTags: the logs tag.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = new class_6862<>();
}
