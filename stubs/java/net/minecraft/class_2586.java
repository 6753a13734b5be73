// Stand-in for Minecraft's BlockEntity; the mod only passes null for it.
package net.minecraft;

public class class_2586 {
}
