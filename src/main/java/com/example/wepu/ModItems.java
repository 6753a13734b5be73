/*
 * Registers the mod's nine items, three tiered swords, three tiered axes and three XP flasks,
 * under the mod's namespace, and builds a creative tab that lists them. The item fields register
 * themselves in static initializers when the class is first loaded. So they exist before
 * registerModItems builds the tab that refers to them. Other classes, such as the loot tables,
 * read the public fields directly.
 */
package com.example.wepu;

import com.example.wepu.item.CustomAxeItem;
import com.example.wepu.item.CustomSwordItem;
import com.example.wepu.item.WeaponXpFlaskItem;
import com.example.wepu.util.ModToolMaterials;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {

    /**
     * The int and float after the material go to CustomSwordItem unchanged. All three swords share
     * 2.4F and differ only in material and the int, which rises 3, 4, 5 with the tier.
     */
    public static final class_1792 TIERONE_SWORD = registerItem("stone_swordtier",
            new CustomSwordItem(ModToolMaterials.TierONE, 3, 2.4F, new class_1792.class_1793()));

    public static final class_1792 TIERTWO_SWORD = registerItem("iron_swordtier",
            new CustomSwordItem(ModToolMaterials.TierTWO, 4, 2.4F, new class_1792.class_1793()));

    public static final class_1792 TIERTHREE_SWORD = registerItem("mythic_swordtier",
            new CustomSwordItem(ModToolMaterials.TierTHREE, 5, 2.4F, new class_1792.class_1793()));

    /**
     * Each axe takes a float second argument and a negative third one. The second rises 6.0F,
     * 7.0F, 8.0F, and the third rises by 0.1 per tier, from -3.2F to -3.0F.
     */
    public static final class_1792 TIERONE_AXE = registerItem("stone_axetier",
            new CustomAxeItem(ModToolMaterials.TierONE, 6.0F, -3.2F, new class_1792.class_1793()));

    public static final class_1792 TIERTWO_AXE = registerItem("iron_axetier",
            new CustomAxeItem(ModToolMaterials.TierTWO, 7.0F, -3.1F, new class_1792.class_1793()));

    public static final class_1792 TIERTHREE_AXE = registerItem("diamond_axetier",
            new CustomAxeItem(ModToolMaterials.TierTHREE, 8.0F, -3.0F, new class_1792.class_1793()));

    /**
     * The int given to each flask grows 30, 120, 450 from small to large; WeaponXpFlaskItem
     * decides how it is used.
     */
    public static final class_1792 XP_FLASK_SMALL  = registerItem("xp_flask_small",
            new WeaponXpFlaskItem(30,  new class_1792.class_1793()));
    public static final class_1792 XP_FLASK_MEDIUM = registerItem("xp_flask_medium",
            new WeaponXpFlaskItem(120, new class_1792.class_1793()));
    public static final class_1792 XP_FLASK_LARGE  = registerItem("xp_flask_large",
            new WeaponXpFlaskItem(450, new class_1792.class_1793()));

    /**
     * Registers the item in the game's item registry under the id wepu:name and returns the
     * registered value, so each field holds the registered object.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(WeaponUpgrade.MOD_ID, name), item);
    }

    /**
     * Null until registerModItems runs; it is assigned only there.
     */
    public static class_1761 WEPU_GROUP;

    public static void registerModItems() {
        // The tab icon is built lazily from TIERTHREE_SWORD. The title is a translation key, so
        // its text comes from the language files.
        WEPU_GROUP = class_2378.method_10230(class_7923.field_44687,
                new class_2960(WeaponUpgrade.MOD_ID, "main"),
                FabricItemGroup.builder()
                        .method_47320(() -> new class_1799(TIERTHREE_SWORD))
                        .method_47321(class_2561.method_43471("itemGroup.wepu.main"))
                        .method_47317((ctx, entries) -> {
                            // Entries appear in this order: swords by tier, then axes by tier,
                            // then flasks by size.
                            entries.method_45421(TIERONE_SWORD);
                            entries.method_45421(TIERTWO_SWORD);
                            entries.method_45421(TIERTHREE_SWORD);
                            entries.method_45421(TIERONE_AXE);
                            entries.method_45421(TIERTWO_AXE);
                            entries.method_45421(TIERTHREE_AXE);
                            entries.method_45421(XP_FLASK_SMALL);
                            entries.method_45421(XP_FLASK_MEDIUM);
                            entries.method_45421(XP_FLASK_LARGE);
                        })
                        .method_47324());
    }
}
