// Stand-in for Minecraft's Style: only the italic flag is set by the mod.
package net.minecraft;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null);

    private final Boolean italic;

    private class_2583(Boolean italic) { this.italic = italic; }

    public class_2583 method_10978(Boolean italic) { return new class_2583(italic); }
}
