// Stand-in for Minecraft's Block: a block with one default state that drops its item.
package net.minecraft;

public class class_2248 {
    private final class_1792 item;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_1792 item) { this.item = item; }

    public class_2680 method_9564() { return defaultState; }

    public class_1792 method_8389() { return item; }

    /** Drops the block's item into a server world. */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity,
                                   class_1297 entity, class_1799 tool) {
        class_1799 drop = new class_1799(state.method_26204().method_8389());
        if (world instanceof class_3218 && !drop.method_7960()) world.drops.add(drop);
    }

    @Override
    public String toString() { return item.toString(); }
}
