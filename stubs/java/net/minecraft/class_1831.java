// Stand-in for Minecraft's ToolItem: one per stack, adding its material's attack damage to its own.
package net.minecraft;

public class class_1831 extends class_1792 {
    /** Attack damage this tool adds to the holder's attack, as its attribute modifier would. */
    public final float attackDamage;

    public class_1831(class_1832 material, float attackDamage, class_1792.class_1793 settings) {
        super(settings.method_7889(1));
        this.attackDamage = attackDamage + material.method_8028();
    }
}
