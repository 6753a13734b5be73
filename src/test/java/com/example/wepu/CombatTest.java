/*
 * Fights mobs spawned into the shared host world to check R-key abilities and their cooldown,
 * sword kill effects and extra damage from upgrades. Mob numbers are indexes into world.entities,
 * where the freshly joined player is 0, so the first mob spawned is 1.
 */
package com.example.wepu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J12 abilities, J14 sword kills, J15 attack bonuses, against mobs in the stand-in world. */
class CombatTest {

    @BeforeEach
    void join() { Game.fresh(); }

    private static float health(int mob) { return ((class_1309) Game.HOST.world.entities.get(mob)).method_6032(); }

    @Test
    void slashHitsTheMobInFrontThenWaitsForItsCooldown() {
        Game.weapon("wepu:stone_swordtier", "wa_slash");
        Game.run("spawn 20", "spawn 20 0 0 -3");
        assertTrue(Game.run("key r").contains("Slash hits for 8 damage"));
        // Only the mob spawned in front takes the 8 damage, so 20 - 8 = 12, while the one at z -3
        // stays at 20.
        assertEquals(12, health(1));
        assertEquals(20, health(2));
        assertTrue(Game.run("key r").contains("Slash is ready in 5 s"));
        // 100 ticks at 20 a second are the 5 s the cooldown named.
        Game.run("wait 100");
        assertTrue(Game.run("key r").contains("Slash hits for 8 damage"));
    }

    @Test
    void whirlHitsTheMobsAround() {
        Game.weapon("wepu:stone_swordtier", "wa_whirl");
        Game.run("spawn 20 2 0 0", "spawn 20 -2 0 1", "spawn 20 0 0 6");
        assertTrue(Game.run("key r").contains("Whirl hits 2 targets"));
        assertEquals(20, health(3));
    }

    @Test
    void quakeBreaksTheLogsAround() {
        Game.weapon("wepu:stone_axetier", "lj_quake");
        // Blocks outlive Game.fresh, so this test builds at x 200, away from other tests' logs;
        // logs 2 and 3 blocks away break, the one 6 away stays.
        Game.HOST.player.x = 200;
        Game.run("set 202 0 0 log", "set 200 3 0 log", "set 206 0 0 log");
        assertTrue(Game.run("key r").contains("Quake breaks 2 logs"));
        assertTrue(Game.HOST.world.method_8320(new net.minecraft.class_2338(202, 0, 0)).method_26215());
        assertTrue(!Game.HOST.world.method_8320(new net.minecraft.class_2338(206, 0, 0)).method_26215());
    }

    @Test
    void abilityKeyWithoutAnAbilitySaysSo() {
        Game.weapon("wepu:stone_swordtier", "wa_damage");
        assertTrue(Game.run("key r").contains("This weapon has no ability yet"));
    }

    @Test
    void killWithASwordGivesXpHealsAndHitsMobsNearby() {
        Game.weapon("wepu:stone_swordtier", "wa_lsteal", "wa_lsteal", "wa_aoeatk");
        Game.HOST.player.method_5643(new class_1282(null), 5);
        Game.run("spawn 5", "spawn 20 1 0 3", "spawn 20 0 0 9");
        String said = Game.run("attack");
        assertTrue(said.contains("Kill aura hits 1 targets"), said);
        // The sword's 6.5 kills the 5-health mob; the aura hits mob 2, about 3 blocks off, for 1,
        // and misses mob 3, 9 blocks off; the player, hurt to 15, is healed to 17.
        assertEquals(19, health(2));
        assertEquals(20, health(3));
        assertEquals(17, Game.HOST.player.method_6032());
        assertEquals(10, Game.nbt().method_10550("CurrentXP"));
    }

    @Test
    void damageUpgradesAddAnExtraHit() {
        // attack damage: 1 + 3 + 2.5 for the sword, 1 + 6 + 2.5 for the axe
        Game.weapon("wepu:stone_swordtier", "wa_damage", "wa_damage");
        Game.run("spawn 20", "attack");
        assertEquals(20 - 6.5f - 2, health(1));
        // The axe replaces the sword in the main hand; its one lj_damage adds 1 on top of 9.5,
        // where the sword's two upgrades added 2.
        Game.weapon("wepu:stone_axetier", "lj_damage");
        // past the first hit's immunity
        Game.run("wait 10", "attack");
        assertEquals(20 - 6.5f - 2 - 9.5f - 1, health(1));
    }

    @Test
    void executeAddsFourBelowAQuarterOfHealth() {
        Game.weapon("wepu:stone_swordtier", "wa_execut");
        // 10 - 6.5 stays above a quarter; 8 - 6.5 does not
        Game.run("spawn 10", "attack");
        assertEquals(3.5f, health(1));
        // Mob 2, 1 block off, is now the nearest; 8 - 6.5 = 1.5 is under its quarter of 2, so the
        // extra 4 kills it.
        Game.run("spawn 8 0 0 -1", "attack");
        assertTrue(((class_1309) Game.HOST.world.entities.get(2)).method_29504());
    }
}
