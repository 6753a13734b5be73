// Stand-in for Minecraft's UniformLootNumberProvider: a whole number from min to max, both included.
package net.minecraft;

public final class class_5662 implements class_5658 {
    private final int min, max;

    private class_5662(float min, float max) {
        this.min = Math.round(min);
        this.max = Math.round(max);
    }

    public static class_5662 method_32462(float min, float max) { return new class_5662(min, max); }

    @Override
    public int method_366(class_5819 random) { return min + random.method_43048(max - min + 1); }
}
