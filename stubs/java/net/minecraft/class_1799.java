// Stand-in for Minecraft's ItemStack: an item, a count and an optional NBT compound.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }

    public void method_7934(int amount) { count -= amount; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    /** Null when the stack has no NBT. */
    public class_2487 method_7969() { return nbt; }

    /** Called after the stack's holder mined a block; tools would lose durability here. */
    public void method_7952(class_1937 world, class_2680 state, class_2338 pos, class_1657 miner) {
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item + (nbt == null ? "" : " " + nbt);
    }
}
