// Stand-in for Minecraft's MinecraftServer: loads one world and queues tasks for its thread.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.class_3218;

public class MinecraftServer {
    private class_3218 overworld;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void method_3735() { overworld = new class_3218(this); }

    public class_3218 method_30002() { return overworld; }

    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the queued tasks; false if there were none. */
    public boolean runTasks() {
        if (tasks.isEmpty()) return false;
        while (!tasks.isEmpty()) tasks.poll().run();
        return true;
    }
}
