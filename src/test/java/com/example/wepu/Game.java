package com.example.wepu;

import com.example.wepu.util.WeaponUtils;

import host.Host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * One host for the whole test run, started as the start command starts it: the mod's entrypoints
 * can run only once in a JVM.
 */
final class Game {
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static final Host HOST = new Host(new PrintStream(OUT, true, StandardCharsets.UTF_8));
    /** What the start printed to standard output. */
    static final String STARTED;

    static {
        PrintStream stdout = System.out;
        ByteArrayOutputStream started = new ByteArrayOutputStream();
        System.setOut(new PrintStream(started, true, StandardCharsets.UTF_8));
        try {
            HOST.start();
        } finally {
            System.setOut(stdout);
        }
        STARTED = started.toString(StandardCharsets.UTF_8);
    }

    /** A fresh player with no permission joins a world cleared of mobs and drops; returns the host. */
    static Host fresh() {
        HOST.world.entities.clear();
        HOST.world.drops.clear();
        HOST.join();
        HOST.permission = 0;
        return HOST;
    }

    /** Types the lines, lets the server and client run what is queued, and returns what was printed. */
    static String run(String... lines) {
        OUT.reset();
        for (String line : lines) HOST.run(line);
        HOST.runTasks();
        return OUT.toString(StandardCharsets.UTF_8);
    }

    static class_1799 main() { return HOST.player.method_6047(); }

    /** Gives the item to the main hand with the upgrades already chosen. */
    static class_1799 weapon(String id, String... upgrades) {
        run("give " + id);
        for (String u : upgrades) WeaponUtils.addUpgrade(main(), u);
        return main();
    }

    static class_2487 nbt() { return main().method_7948(); }
}
