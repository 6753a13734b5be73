// Stand-in for Minecraft's InGameHud: draws nothing of its own.
package net.minecraft;

public class class_329 {
    public void method_1753(class_332 context, float tickDelta) {
    }
}
