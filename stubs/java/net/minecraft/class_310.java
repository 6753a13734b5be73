// Stand-in for Minecraft's MinecraftClient: the client player, its world, the open screen and the HUD.
package net.minecraft;

public class class_310 {
    public class_1657 field_1724;
    public class_1937 field_1687;
    public class_437 field_1755;
    public final class_329 field_1705 = new class_329();
    public final class_327 field_1772 = new class_327();

    /** Opens the screen at the GUI size, or closes the open one with null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 480, 270);
    }

    public void execute(Runnable task) { task.run(); }
}
