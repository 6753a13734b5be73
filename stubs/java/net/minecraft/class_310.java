// Stand-in for Minecraft's MinecraftClient: the client player, its world, the open screen and the HUD.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_310 {
    public class_1657 field_1724;
    public class_1937 field_1687;
    public class_437 field_1755;
    public final class_329 field_1705 = new class_329();
    public final class_327 field_1772 = new class_327();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** Opens the screen at the GUI size, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 640, 360);
    }

    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the queued tasks; false if there were none. */
    public boolean runTasks() {
        if (tasks.isEmpty()) return false;
        while (!tasks.isEmpty()) tasks.poll().run();
        return true;
    }
}
