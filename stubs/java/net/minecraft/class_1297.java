// Stand-in for Minecraft's Entity: position, rotation and box of a thing in a world.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    protected final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    public double x, y, z;
    public float yaw, pitch;
    protected float height = 1.8f;
    /** Ticks left of the hurt immunity that a hit starts. */
    public int field_6008;

    public class_1297(class_1937 world) { this.world = world; }

    public class_1937 method_37908() { return world; }

    public UUID method_5667() { return uuid; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public float method_17682() { return height; }

    public class_243 method_33571() { return new class_243(x, y + height * 0.9, z); }

    /** The look direction for yaw and pitch in degrees. */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + height, z + 0.3); }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) { }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    /** A game tick: the hurt immunity runs down. */
    public void method_5773() {
        if (field_6008 > 0) field_6008--;
    }
}
