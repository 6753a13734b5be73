/*
 * Plays flasks, axe mining and chest loot in the host world: a flask feeds the weapon in the other
 * hand, each log mined adds XP, upgrades break more of a trunk, and the dungeon chest gains the
 * mod's pools. A fresh join clears only mobs and drops, so each trunk stands at its own x.
 */
package com.example.wepu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J10 XP flask, J13 axe mining, J16 chest loot, played in the stand-in world. */
class WorldTest {

    @BeforeEach
    void join() { Game.fresh(); }

    private static void trunk(int x, int height) {
        for (int y = 0; y < height; y++) Game.run("set " + x + " " + y + " 0 log");
    }

    /**
     * Any block that is not air counts, stone included.
     */
    private static boolean isLog(int x, int y) {
        return !Game.HOST.world.method_8320(new class_2338(x, y, 0)).method_26215();
    }

    @Test
    void flaskGivesItsXpToTheWeaponInTheOtherHandAndLeavesABottle() {
        Game.run("give wepu:xp_flask_small", "give wepu:stone_swordtier off");
        String said = Game.run("use");
        assertTrue(said.contains("+30 XP for your weapon"), said);
        // The flask is used up and a bottle is left in the main hand; its 30 XP lands on the sword
        // in the off hand.
        assertTrue(said.contains("main: 1 minecraft:glass_bottle"), said);
        assertEquals(30, Game.HOST.player.method_5998(net.minecraft.class_1268.field_5810).method_7948().method_10550("CurrentXP"));
    }

    @Test
    void flaskWithoutAWeaponIsRefusedAndKept() {
        Game.run("give wepu:xp_flask_small 3");
        String said = Game.run("use");
        assertTrue(said.contains("Hold a wepu sword or axe in your other hand"), said);
        assertTrue(said.contains("main: 3 wepu:xp_flask_small"), said);
    }

    @Test
    void eachLogMinedGivesXp() {
        Game.weapon("wepu:stone_axetier");
        trunk(100, 2);
        Game.run("set 100 2 0 stone", "mine 100 0 0", "mine 100 1 0");
        // Drops pile up in the world, so the third mine's report shows all three, and only the two
        // logs gave XP.
        assertEquals("drops in the world: {minecraft:oak_log=2, minecraft:stone=1}\n", Game.run("mine 100 2 0"));
        assertEquals(2, Game.nbt().method_10550("CurrentXP"));
    }

    @Test
    void wideCutTakesTheLogsAboveAndBelow() {
        Game.weapon("wepu:stone_axetier", "lj_wideln");
        trunk(110, 5);
        Game.run("mine 110 2 0");
        // Mining y 2 with wide cut also takes y 1 and y 3, giving one XP each for 3 logs.
        assertFalse(isLog(110, 1) || isLog(110, 3));
        assertTrue(isLog(110, 0) && isLog(110, 4));
        assertEquals(3, Game.nbt().method_10550("CurrentXP"));
    }

    @Test
    void fellerTakesTheWholeTrunk() {
        Game.weapon("wepu:stone_axetier", "lj_feller", "lj_feller", "lj_feller", "lj_feller");
        trunk(120, 5);
        String said = Game.run("mine 120 0 0");
        // The message counts 4, while all 5 logs go and each gives 1 XP.
        assertTrue(said.contains("Tree felled: 4 logs"), said);
        for (int y = 0; y < 5; y++) assertFalse(isLog(120, y));
        assertEquals(5, Game.nbt().method_10550("CurrentXP"));
    }

    @Test
    void dungeonChestGainsTierOneWeaponAndFlaskPools() {
        // A fixed seed makes the 200 rolls repeat from run to run.
        Game.run("seed 7");
        Set<String> items = new HashSet<>();
        for (String line : Game.run("loot minecraft:chests/simple_dungeon 200").split("\n"))
            for (String stack : line.replaceAll(".*: \\[?|]", "").split(", ")) items.add(stack);
        items.remove("nothing");
        assertEquals(Set.of("1 wepu:stone_swordtier", "1 wepu:stone_axetier", "1 wepu:xp_flask_small"), items);
        assertEquals("roll 1: nothing\n", Game.run("loot minecraft:chests/igloo_chest"));
    }
}
