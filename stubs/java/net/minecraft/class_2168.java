// Stand-in for Minecraft's ServerCommandSource: who runs a command and at which permission level.
package net.minecraft;

public class class_2168 {
    private final class_3222 player;
    private final int level;

    public class_2168(class_3222 player, int level) {
        this.player = player;
        this.level = level;
    }

    public class_3222 method_44023() { return player; }

    public boolean method_9259(int required) { return level >= required; }
}
