/*
 * Types /wepu commands against a stone sword given at each test's start, then reads the weapon's
 * NBT to check XP and levels, milestone choices and their queue, the upgrade, level and reset
 * subcommands, and refused input. Each test starts at permission 0, so lines such as 'op 2' come
 * first where a subcommand needs them.
 */
package com.example.wepu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.wepu.client.screen.UpgradeScreen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J4 XP and levels, J5-J8 the /wepu command, typed as a player types them. */
class WeaponCommandTest {

    @BeforeEach
    void join() {
        Game.fresh();
        Game.run("give wepu:stone_swordtier");
    }

    @Test
    void xpRaisesTheLevelAsOftenAsItCovers() {
        // From level 1, 160 XP pays 50 for level 2 and 100 for level 3, leaving the 10 checked
        // below.
        String said = Game.run("op 2", "/wepu xp 160");
        assertTrue(said.contains("[action bar] ★ Warrior level 3"), said);
        assertTrue(said.contains("Added +160 XP to your weapon"), said);
        assertEquals(3, Game.nbt().method_10550("LVL"));
        assertEquals(10, Game.nbt().method_10550("CurrentXP"));
    }

    @Test
    void milestoneStoresChoicesAndOpensTheScreen() {
        Game.run("op 2", "/wepu level 4", "/wepu xp 200");
        assertEquals(5, Game.nbt().method_10550("LVL"));
        assertEquals(1, Game.nbt().method_10571("WepuPending"));
        assertEquals(3, Game.nbt().method_10554("WepuChoices", 8).size());
        assertTrue(Game.HOST.client.field_1755 instanceof UpgradeScreen);
        // XP that comes while a choice waits is dropped
        Game.run("/wepu xp 50");
        assertEquals(0, Game.nbt().method_10550("CurrentXP"));
    }

    @Test
    void twoMilestonesAtOnceQueueTheSecond() {
        // 200 + 250 + 300 + 350 + 400 + 450 XP take level 4 to 10
        Game.run("op 2", "/wepu level 4", "/wepu xp 1950");
        // Level 5 became pending, and level 10, passed in the same grant, waits as an int (tag
        // type 3) in WepuMQueue.
        assertEquals(10, Game.nbt().method_10550("LVL"));
        assertEquals(10, Game.nbt().method_10554("WepuMQueue", 3).method_10600(0));
        // Picking for level 5 moves the queued level 10 choice up: it is pending again, the queue
        // key is gone and the screen has reopened.
        Game.run("key 1");
        assertEquals(1, Game.nbt().method_10554("WepuUpgrades", 8).size());
        assertEquals(1, Game.nbt().method_10571("WepuPending"));
        assertFalse(Game.nbt().method_10545("WepuMQueue"));
        assertTrue(Game.HOST.client.field_1755 instanceof UpgradeScreen);
    }

    @Test
    void upgradeShowsThePendingChoiceAgain() {
        Game.run("op 2", "/wepu level 4", "/wepu xp 200");
        // The screen is closed first, so only the command can reopen it; op 0 shows that upgrade
        // needs no permission.
        Game.HOST.client.method_1507(null);
        Game.run("op 0", "/wepu upgrade");
        assertTrue(Game.HOST.client.field_1755 instanceof UpgradeScreen);
    }

    @Test
    void levelSetsLevelClearsXpAndPending() {
        // 230 XP reaches level 5 with 30 left and a choice pending, all of which the level 12
        // command clears.
        Game.run("op 2", "/wepu level 4", "/wepu xp 230");
        String said = Game.run("/wepu level 12");
        assertTrue(said.contains("Weapon level set to 12"), said);
        assertEquals(12, Game.nbt().method_10550("LVL"));
        assertEquals(0, Game.nbt().method_10550("CurrentXP"));
        assertFalse(Game.nbt().method_10545("WepuPending"));
    }

    @Test
    void resetStripsEveryLevelKey() {
        Game.run("op 2", "/wepu level 4", "/wepu xp 1950", "key 1");
        assertTrue(Game.run("/wepu reset").contains("Weapon reset"));
        assertEquals("{}", Game.nbt().toString());
    }

    @Test
    void mistakesAreRefused() {
        // Without op, the level node's requirement fails, so the dispatcher treats the node as
        // absent.
        assertTrue(Game.run("/wepu level 5").contains("Unknown or incomplete command"));
        assertTrue(Game.run("/wepu upgrade").contains("No upgrade choice is waiting"));
        Game.run("op 2");
        // 30 is the level argument's upper bound, and the refused command leaves the sword's tag
        // untouched.
        assertTrue(Game.run("/wepu level 50").contains("Integer must not be more than 30, found 50"));
        assertNull(Game.main().method_7969());
        Game.run("give wepu:xp_flask_small");
        assertTrue(Game.run("/wepu xp 10").contains("Hold a wepu sword or axe in your main hand"));
    }

    @Test
    void milestonesWithEveryPassiveMaxedOnlySayTheirNameUntilTheAbilityIsOffered() {
        // A fresh join drops the sword given before the test, so the axe goes to an empty hand.
        Game.fresh();
        Game.weapon("wepu:stone_axetier", "lj_double", "lj_double", "lj_double", "lj_double", "lj_feller", "lj_feller",
                "lj_feller", "lj_feller", "lj_xpgain", "lj_xpgain", "lj_xpgain", "lj_damage", "lj_damage", "lj_damage", "lj_wideln");
        // 200 + 250 + ... + 450 XP take level 4 past the milestones 5 and 10
        String said = Game.run("op 2", "/wepu level 4", "/wepu xp 1950");
        assertTrue(said.contains("Milestone ✦ — Level 5: Woodcutter") && said.contains("Level 10: Forester"), said);
        assertFalse(Game.nbt().method_10545("WepuPending"));
        // From level 19, 950 XP is one level, and level 20 offers only the ability.
        Game.run("/wepu level 19", "/wepu xp 950");
        assertEquals("[\"lj_quake\"]", Game.nbt().method_10554("WepuChoices", 8).toString());
    }
}
