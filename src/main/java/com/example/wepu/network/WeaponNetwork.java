/*
 * Holds the mod's channel identifiers and builds the packet that asks one server player's client
 * to open the upgrade choice screen.
 */
package com.example.wepu.network;

import com.example.wepu.util.UpgradeDef;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class WeaponNetwork {

    public static final class_2960 OPEN_UPGRADE_SCREEN_ID = new class_2960("wepu", "open_upgrade_screen");
    public static final class_2960 CHOOSE_UPGRADE_ID = new class_2960("wepu", "choose_upgrade");
    public static final class_2960 USE_ABILITY_ID = new class_2960("wepu", "use_ability");

    /**
     * Packet server to client: path, level, and the IDs of the offered choices.
     */
    public static void sendUpgradeScreen(class_1657 player, String path, int level, List<UpgradeDef> choices) {
        // Only server-side players can be sent a packet; for any other player the call returns
        // without sending.
        if (!(player instanceof class_3222 sp)) return;
        class_2540 buf = PacketByteBufs.create();
        // The write order is the wire format the receiver must read back: the path string, the
        // level int, the choice count int, then that many upgrade id strings.
        buf.method_10814(path);
        buf.writeInt(level);
        buf.writeInt(choices.size());
        for (UpgradeDef u : choices) buf.method_10814(u.id());
        ServerPlayNetworking.send(sp, OPEN_UPGRADE_SCREEN_ID, buf);
    }
}
