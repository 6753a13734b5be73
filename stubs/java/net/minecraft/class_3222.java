// Stand-in for Minecraft's ServerPlayerEntity: its messages go to whatever the host connects.
package net.minecraft;

import java.util.function.BiConsumer;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    /** Receives each chat (false) or action bar (true) message sent to the player. */
    public BiConsumer<class_2561, Boolean> messages = (text, overlay) -> { };

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.server = server;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) { messages.accept(message, overlay); }
}
