/*
 * Three fixed tool tiers, each carrying its mining level, durability, mining speed, attack damage,
 * enchantability and repair ingredient; the implemented interface's getters simply return those
 * per-constant values.
 */
package com.example.wepu.util;

import net.minecraft.class_1802;
import net.minecraft.class_1832;
import net.minecraft.class_1856;

public enum ModToolMaterials implements class_1832 {
    // El segundo número es la "Itemdurability"
    TierONE(2, 500, 7.0f, 2.5f, 15, class_1856.method_8091(class_1802.field_8620)),
    TierTWO(3, 1000, 8.5f, 3.5f, 20, class_1856.method_8091(class_1802.field_8695)),
    TierTHREE(4, 2000, 10.0f, 5.0f, 25, class_1856.method_8091(class_1802.field_22020));

    private final int miningLevel;
    private final int itemDurability;
    private final float miningSpeed;
    private final float attackDamage;
    private final int enchantability;
    private final class_1856 repairIngredient;

    ModToolMaterials(int miningLevel, int itemDurability, float miningSpeed, float attackDamage, int enchantability, class_1856 repairIngredient) {
        this.miningLevel = miningLevel;
        this.itemDurability = itemDurability;
        this.miningSpeed = miningSpeed;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int method_8025() {
        return itemDurability; // Se usa para el Item
    }

    @Override
    public float method_8027() {
        return miningSpeed;
    }

    @Override
    public float method_8028() {
        return attackDamage;
    }

    @Override
    public int method_8024() {
        return miningLevel;
    }

    @Override
    public int method_8026() {
        return enchantability;
    }

    @Override
    public class_1856 method_8023() {
        return repairIngredient;
    }

}
