/*
 * Checks start-up and shared data through the host: the text the example mixin printed during the
 * one start, that both entrypoints registered their parts, the item group order and stack limit,
 * level data reloaded from the class path, and a data-generation run that leaves the working
 * directory as it was.
 */
package com.example.wepu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.wepu.client.WeaponKeybindings;
import com.example.wepu.client.WeaponUpgradeDataGenerator;
import com.example.wepu.util.WeaponDataLoader;

import host.Host;

import java.io.File;
import java.util.Arrays;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

import org.junit.jupiter.api.Test;

/** J1 start, J2 items, J3 level data, J17 data generation, through the host as the start command runs it. */
class HostTest {

    @Test
    void startWeavesExampleMixinAndRunsBothEntrypoints() {
        assertTrue(Game.STARTED.contains("Мир загружается!"), Game.STARTED);
        // main registered the command, client the ability key
        Game.fresh();
        assertTrue(Game.run("/wepu upgrade").contains("No upgrade choice is waiting"));
        assertTrue(KeyBindingHelper.BINDINGS.contains(WeaponKeybindings.WEAPON_ABILITY));
    }

    @Test
    void itemGroupListsTheNineItemsInOrder() {
        assertEquals("wepu:main: wepu:stone_swordtier, wepu:iron_swordtier, wepu:mythic_swordtier, "
                + "wepu:stone_axetier, wepu:iron_axetier, wepu:diamond_axetier, "
                + "wepu:xp_flask_small, wepu:xp_flask_medium, wepu:xp_flask_large\n", Game.run("items"));
        Game.fresh();
        // 64 is cut to the flask's stack limit of 16.
        assertTrue(Game.run("give wepu:xp_flask_large 64").contains("main: 16 wepu:xp_flask_large"));
    }

    @Test
    void levelDataComesFromTheShippedFileOnEveryReload() {
        Game.run("reload");
        // Warrior level 1 needs 50 and lumberjack level 29 needs 1450, both read again by the
        // reload above.
        assertEquals(50, WeaponDataLoader.getRequiredExperience("warrior", 1));
        assertEquals(1450, WeaponDataLoader.getRequiredExperience("lumberjack", 29));
        // level 30 is the top; an unknown path has no data
        assertEquals(-1, WeaponDataLoader.getRequiredExperience("warrior", 30));
        assertEquals(-1, WeaponDataLoader.getRequiredExperience("archer", 1));
    }

    @Test
    void dataGenerationRunsTheModsGeneratorAndWritesNothing() {
        assertInstanceOf(WeaponUpgradeDataGenerator.class, Host.entrypoints("fabric-datagen").get(0));
        // Listing the working directory before and after shows whether the generator wrote any
        // file there.
        String[] before = new File(".").list();
        Game.HOST.runDataGenerators();
        assertEquals(Arrays.asList(before), Arrays.asList(new File(".").list()));
    }
}
