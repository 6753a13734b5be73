// Stand-in for Minecraft's Random: a seedable random source.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random = new Random();

    public float method_43057() { return random.nextFloat(); }

    public int method_43048(int bound) { return random.nextInt(bound); }

    public void method_43052(long seed) { random.setSeed(seed); }
}
