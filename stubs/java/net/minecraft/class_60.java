// Stand-in for Minecraft's LootManager; the mod only receives it.
package net.minecraft;

public class class_60 {
}
