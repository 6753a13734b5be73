// Stand-in for Minecraft's ServerWorld: particles are counted, not drawn.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public int particles;

    public class_3218(MinecraftServer server) { super(false); }

    public void method_14199(class_2394 type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        particles += count;
    }
}
