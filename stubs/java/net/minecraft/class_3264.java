// Stand-in for Minecraft's ResourceType: server data.
package net.minecraft;

public enum class_3264 {
    field_14190
}
