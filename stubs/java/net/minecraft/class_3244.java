// Stand-in for Minecraft's ServerPlayNetworkHandler; receivers are handed none.
package net.minecraft;

public class class_3244 {
}
