/*
 * Drives the client side of the upgrade flow through the shared Game host: what the upgrade screen
 * draws after a milestone, keys and clicks that pick among the choices stored on the weapon,
 * choice packets the server refuses, the sword and flask tooltips, and the woven HUD hook. Each
 * test joins fresh and types 'op 2' so the /wepu level and xp subcommands are allowed.
 */
package com.example.wepu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.wepu.client.screen.UpgradeScreen;

import java.util.Arrays;
import java.util.List;

import com.example.wepu.network.WeaponNetwork;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1074;
import net.minecraft.class_2540;
import net.minecraft.class_329;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J9 upgrade screen, J10 and J11 tooltips, J18 HUD hook, on the client's side. */
class ClientTest {

    @BeforeEach
    void join() {
        Game.fresh();
        Game.run("op 2");
    }

    private static List<String> choices() {
        // Type 8 is the NBT string tag, and each tag's toString comes back quoted, so the quotes
        // are stripped to compare plain upgrade ids.
        return Game.nbt().method_10554("WepuChoices", 8).stream().map(t -> t.toString().replace("\"", "")).toList();
    }

    private static String name(String upgrade) { return class_1074.method_4662("wepu.upgrade." + upgrade + ".name"); }

    @Test
    void milestoneScreenShowsTheStoredChoicesAndKeyTwoPicksTheSecond() {
        Game.weapon("wepu:iron_swordtier");
        // From level 4, 200 XP is exactly one level, so the weapon reaches the level 5 milestone,
        // which stores the choices and opens the screen.
        Game.run("/wepu level 4", "/wepu xp 200");
        List<String> offered = choices();
        List<String> drawn = Game.HOST.frame().texts;
        assertTrue(drawn.contains("Level 5: Recruit"), drawn.toString());
        for (String id : offered) assertTrue(drawn.contains(name(id)), drawn.toString());

        // With the screen open, the host hands it key 2 as GLFW_KEY_1 + 1, and the offered id at
        // index 1 is taken.
        String said = Game.run("key 2");
        assertTrue(said.contains("Upgrade chosen: " + name(offered.get(1))), said);
        assertEquals(offered.get(1), Game.nbt().method_10554("WepuUpgrades", 8).method_10608(0));
        assertFalse(Game.nbt().method_10545("WepuPending"));
        assertNull(Game.HOST.client.field_1755);
    }

    @Test
    void leftClickOnTheFirstCardPicksItAndOutsideDoesNothing() {
        Game.weapon("wepu:iron_swordtier");
        Game.run("/wepu level 4", "/wepu xp 200");
        String first = choices().get(0);
        // The point (5, 5) hits no card, so the screen must still be open afterwards.
        Game.run("click 5 5");
        assertTrue(Game.HOST.client.field_1755 instanceof UpgradeScreen);
        // the panel is centred: the first card starts at x 174, y 68
        Game.run("click 200 80");
        assertEquals(first, Game.nbt().method_10554("WepuUpgrades", 8).method_10608(0));
    }

    @Test
    void keyThreeWithTwoChoicesDoesNothing() {
        Game.weapon("wepu:iron_axetier", "lj_double", "lj_double", "lj_double", "lj_double",
                "lj_feller", "lj_feller", "lj_feller", "lj_feller", "lj_xpgain", "lj_xpgain", "lj_xpgain");
        Game.run("/wepu level 4", "/wepu xp 200");
        assertEquals(List.of("lj_damage", "lj_wideln"), choices().stream().sorted().toList());
        // Key 3 asks for index 2 of a two-entry offer, so the choice stays pending and the screen
        // stays open.
        Game.run("key 3");
        assertTrue(Game.HOST.client.field_1755 instanceof UpgradeScreen);
        assertEquals(1, Game.nbt().method_10571("WepuPending"));
    }

    @Test
    void aChoiceOutsideTheOfferOrWithNothingPendingIsRefused() {
        Game.weapon("wepu:iron_swordtier");
        Game.run("/wepu level 4", "/wepu xp 200");
        // Index 3 is past the last of the three offered sword choices; run with no lines only
        // drains the queued tasks and returns what was printed.
        ClientPlayNetworking.send(WeaponNetwork.CHOOSE_UPGRADE_ID, new class_2540().writeInt(3));
        assertTrue(Game.run().contains("That choice is not on offer"));
        Game.run("key 1");
        ClientPlayNetworking.send(WeaponNetwork.CHOOSE_UPGRADE_ID, new class_2540().writeInt(0));
        assertTrue(Game.run().contains("There is no upgrade choice to make"));
        assertEquals(1, Game.nbt().method_10554("WepuUpgrades", 8).size());
    }

    @Test
    void weaponTooltipShowsLevelXpPendingUpgradesAbilitiesAndMilestones() {
        Game.weapon("wepu:iron_swordtier", "wa_damage", "wa_damage", "wa_slash");
        // At level 12 with 100 XP, the bar line reads 100 / 600, and the two wa_damage upgrades
        // show once as Sharpness ×2.
        Game.run("/wepu level 12", "/wepu xp 100");
        Game.nbt().method_10567("WepuPending", (byte) 1);
        List<String> lines = Arrays.asList(Game.run("tooltip").split("\n"));
        assertEquals("Tier II Sword", lines.get(0));
        for (String line : List.of("Path: Warrior", "Level: 12", "  █░░░░░░░░░  100 / 600 XP", "  ⚠ Choose an upgrade!",
                "  ► Sharpness ×2", "  ─── Abilities ─── [R]", "  ► Slash", "  ─── Milestone 10 ───",
                "     ✦✦ Soldier", "  ▶ Next milestone at level 15"))
            assertTrue(lines.contains(line), line + " in " + lines);
    }

    @Test
    void flaskTooltipShowsItsAmount() {
        Game.run("give wepu:xp_flask_large off");
        assertTrue(Game.run("tooltip off").contains("Gives +450 XP to the weapon in your other hand"));
    }

    @Test
    void frameRunsTheWovenHudHook() {
        // Mixin merges an injector's handler into the target class under a prefixed name, so the
        // woven hook is found by how its name ends.
        assertTrue(Arrays.stream(class_329.class.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("onRender")));
        assertTrue(Game.HOST.frame().texts.isEmpty());
    }
}
