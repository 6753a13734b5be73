// Stand-in for Minecraft's ClientPlayNetworkHandler; receivers are handed none.
package net.minecraft;

public class class_634 {
}
