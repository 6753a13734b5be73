// Stand-in for Minecraft's LivingEntity: health, death, hands and item use.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final float maxHealth;
    private float health;
    private float lastDamage;
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private class_1268 activeHand;

    public class_1309(class_1937 world, float maxHealth) {
        super(world);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    /**
     * Lowers health; at 0 the entity dies by this source. A dead entity takes no damage. A hit starts
     * 20 ticks of immunity: in their first half a hit deals only what it has above the last one.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (world.field_9236 || method_29504()) return false;
        float dealt = amount;
        if (field_6008 > 10) {
            if (amount <= lastDamage) return false;
            dealt = amount - lastDamage;
        } else {
            field_6008 = 20;
        }
        lastDamage = amount;
        health = Math.max(0, health - dealt);
        if (method_29504()) method_6078(source);
        return true;
    }

    public void method_6078(class_1282 source) {
    }

    public boolean method_29504() { return health <= 0; }

    public float method_6032() { return health; }

    public float method_6063() { return maxHealth; }

    public void method_6025(float amount) {
        if (!method_29504()) health = Math.min(maxHealth, health + amount);
    }

    public class_5819 method_6051() { return world.random; }

    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }

    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, class_1799.field_8037); }

    public void method_6122(class_1268 hand, class_1799 stack) { hands.put(hand, stack); }

    public void method_6019(class_1268 hand) { activeHand = hand; }

    /** The hand whose item is in use, or null. */
    public class_1268 method_6058() { return activeHand; }

    public void method_6021() { activeHand = null; }

    /** Attack damage is the only attribute: 1 plus what the main-hand tool adds. */
    public double method_26825(class_1320 attribute) {
        return 1 + (method_6047().method_7909() instanceof class_1831 tool ? tool.attackDamage : 0);
    }
}
