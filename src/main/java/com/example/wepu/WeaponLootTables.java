/*
 * Injects extra loot pools into ten vanilla chest loot tables as they load, tying item tier to
 * structure. Tier one gear goes to dungeons, mineshafts and jungle temples, tier two to desert
 * pyramids, pillager outposts and nether fortresses, and tier three to strongholds, end cities and
 * bastions. Each matching table gets one weapon pool and one or two flask pools, each behind its
 * own random chance.
 */
package com.example.wepu;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.minecraft.class_1792;
import net.minecraft.class_219;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_77;

public final class WeaponLootTables {

    /**
     * Ids in the minecraft namespace, compared against each table id as it loads.
     */
    private static final class_2960 DUNGEON        = id("chests/simple_dungeon");
    private static final class_2960 MINESHAFT      = id("chests/abandoned_mineshaft");
    private static final class_2960 JUNGLE         = id("chests/jungle_temple");
    private static final class_2960 DESERT         = id("chests/desert_pyramid");
    private static final class_2960 OUTPOST        = id("chests/pillager_outpost");
    private static final class_2960 NETHER_FORT    = id("chests/nether_bridge");
    private static final class_2960 STRONGHOLD_CORRIDOR = id("chests/stronghold_corridor");
    private static final class_2960 STRONGHOLD_CROSSING = id("chests/stronghold_crossing");
    private static final class_2960 END_CITY       = id("chests/end_city_treasure");
    private static final class_2960 BASTION        = id("chests/bastion_treasure");

    public static void register() {
        // Runs for every loot table that loads, and tables that match none of the ids pass through
        // unchanged. A table id equals at most one constant, so at most one block adds pools.
        LootTableEvents.MODIFY.register((resourceManager, lootManager, tableId, tableBuilder, source) -> {

            if (tableId.equals(DUNGEON)) {
                tableBuilder.method_336(weapon(0.18f, ModItems.TIERONE_SWORD, ModItems.TIERONE_AXE));
                tableBuilder.method_336(flask(0.30f, 1, 3, ModItems.XP_FLASK_SMALL));
            }
            if (tableId.equals(MINESHAFT)) {
                tableBuilder.method_336(weapon(0.14f, ModItems.TIERONE_SWORD, ModItems.TIERONE_AXE));
                tableBuilder.method_336(flask(0.25f, 1, 2, ModItems.XP_FLASK_SMALL));
            }
            if (tableId.equals(JUNGLE)) {
                tableBuilder.method_336(weapon(0.14f, ModItems.TIERONE_SWORD, ModItems.TIERONE_AXE));
                tableBuilder.method_336(flask(0.25f, 1, 2, ModItems.XP_FLASK_SMALL));
            }
            if (tableId.equals(DESERT)) {
                tableBuilder.method_336(weapon(0.15f, ModItems.TIERTWO_SWORD, ModItems.TIERTWO_AXE));
                tableBuilder.method_336(flask(0.25f, 1, 2, ModItems.XP_FLASK_SMALL));
                tableBuilder.method_336(flask(0.15f, 1, 1, ModItems.XP_FLASK_MEDIUM));
            }
            if (tableId.equals(OUTPOST)) {
                tableBuilder.method_336(weapon(0.14f, ModItems.TIERTWO_SWORD, ModItems.TIERTWO_AXE));
                tableBuilder.method_336(flask(0.20f, 1, 2, ModItems.XP_FLASK_SMALL));
                tableBuilder.method_336(flask(0.12f, 1, 1, ModItems.XP_FLASK_MEDIUM));
            }
            if (tableId.equals(NETHER_FORT)) {
                tableBuilder.method_336(weapon(0.14f, ModItems.TIERTWO_SWORD, ModItems.TIERTWO_AXE));
                tableBuilder.method_336(flask(0.20f, 1, 2, ModItems.XP_FLASK_MEDIUM));
            }
            // Both stronghold chest tables receive identical pools.
            if (tableId.equals(STRONGHOLD_CORRIDOR) || tableId.equals(STRONGHOLD_CROSSING)) {
                tableBuilder.method_336(weapon(0.12f, ModItems.TIERTHREE_SWORD, ModItems.TIERTHREE_AXE));
                tableBuilder.method_336(flask(0.20f, 1, 2, ModItems.XP_FLASK_MEDIUM));
                tableBuilder.method_336(flask(0.10f, 1, 1, ModItems.XP_FLASK_LARGE));
            }
            if (tableId.equals(END_CITY)) {
                tableBuilder.method_336(weapon(0.18f, ModItems.TIERTHREE_SWORD, ModItems.TIERTHREE_AXE));
                tableBuilder.method_336(flask(0.20f, 1, 2, ModItems.XP_FLASK_MEDIUM));
                tableBuilder.method_336(flask(0.18f, 1, 2, ModItems.XP_FLASK_LARGE));
            }
            if (tableId.equals(BASTION)) {
                tableBuilder.method_336(weapon(0.12f, ModItems.TIERTHREE_SWORD, ModItems.TIERTHREE_AXE));
                tableBuilder.method_336(flask(0.15f, 1, 1, ModItems.XP_FLASK_MEDIUM));
                tableBuilder.method_336(flask(0.15f, 1, 1, ModItems.XP_FLASK_LARGE));
            }
        });
    }

    /**
     * Builds a pool that rolls once behind a single chance check and picks one of the given items.
     * At 0.18 with a sword and an axe, each has a 9% chance per chest, and at most one weapon is
     * added.
     */
    private static class_55.class_56 weapon(float chance, class_1792... items) {
        var builder = class_55.method_347()
                .method_352(class_44.method_32448(1.0F))
                .method_356(class_219.method_932(chance));
        // Every entry has weight 1, so with n items each is picked with probability 1/n once the
        // chance passes.
        for (var item : items)
            builder.method_351(class_77.method_411(item).method_437(1));
        return builder;
    }

    /**
     * The chance is checked once for the pool. If it passes, the pool rolls between min and max
     * times, one flask per roll. For example, dungeons give 30% for 1–3 small flasks. Equal bounds
     * use a constant. Otherwise a uniform range is used.
     */
    private static class_55.class_56 flask(float chance, int min, int max, class_1792 item) {
        // For example, END_CITY large flasks use 0.18, 1, 2. So 18% of those chests get one or two
        // large flasks from this pool, and the rest get none.
        return class_55.method_347()
                .method_352(min == max
                        ? class_44.method_32448(min)
                        : class_5662.method_32462(min, max))
                .method_356(class_219.method_932(chance))
                .method_351(class_77.method_411(item).method_437(1));
    }

    /**
     * Builds a vanilla-namespace id, for example minecraft:chests/simple_dungeon.
     */
    private static class_2960 id(String path) {
        return new class_2960("minecraft", path);
    }
}
