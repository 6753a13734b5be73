// Stand-in for Minecraft's Items: the vanilla items the mod and the host's blocks use.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8620 = register("iron_ingot");
    public static final class_1792 field_8695 = register("gold_ingot");
    public static final class_1792 field_22020 = register("netherite_ingot");
    public static final class_1792 field_8469 = register("glass_bottle");
    public static final class_1792 field_20391 = register("stone");
    public static final class_1792 field_8583 = register("oak_log");

    /**
     * Registers each as a plain item, unlike Minecraft, where air and the block items have their
     * own item classes.
     */
    private static class_1792 register(String path) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", path),
                new class_1792(new class_1792.class_1793()));
    }
}
