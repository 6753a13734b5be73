// Stand-in for Minecraft's ItemEntry and its builder: one item with a weight.
package net.minecraft;

public final class class_77 {
    final class_1792 item;
    int weight = 1;

    private class_77(class_1792 item) { this.item = item; }

    public static class_77 method_411(class_1792 item) { return new class_77(item); }

    public class_77 method_437(int weight) {
        this.weight = weight;
        return this;
    }
}
