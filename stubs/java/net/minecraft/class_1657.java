// Stand-in for Minecraft's PlayerEntity: messages, attacks, abilities and inventory.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1656 abilities = new class_1656();
    private final class_1661 inventory = new class_1661();

    public class_1657(class_1937 world) { super(world, 20); }

    public void method_7353(class_2561 message, boolean overlay) { }

    /** Hits the target with the attack damage attribute. */
    public void method_7324(class_1297 target) {
        target.method_5643(world.method_48963().method_48802(this), (float) method_26825(class_5134.field_23721));
    }

    public class_1656 method_31549() { return abilities; }

    public class_1661 method_31548() { return inventory; }
}
