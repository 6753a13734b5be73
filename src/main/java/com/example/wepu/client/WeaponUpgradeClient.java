/*
 * Registers the mod's keybindings and a client receiver for the packet that opens the upgrade
 * screen. The packet carries a path string, a level, a count, and then that many id strings. These
 * are read in the receiver itself. Building the screen is then handed to the client thread, where
 * each id is looked up in UpgradeRegistry and an UpgradeScreen is opened with the matches.
 */
package com.example.wepu.client;

import com.example.wepu.client.screen.UpgradeScreen;
import com.example.wepu.network.WeaponNetwork;
import com.example.wepu.util.UpgradeDef;
import com.example.wepu.util.UpgradeRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class WeaponUpgradeClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        WeaponKeybindings.register();

        ClientPlayNetworking.registerGlobalReceiver(
                WeaponNetwork.OPEN_UPGRADE_SCREEN_ID,
                (client, handler, buf, responseSender) -> {
                    // The read order must match the sender's write order: path, level, count, then
                    // exactly count id strings.
                    String path = buf.method_19772();
                    int level = buf.readInt();
                    int count = buf.readInt();
                    List<String> ids = new ArrayList<>();
                    // A negative or zero count reads no ids and yields an empty list.
                    for (int i = 0; i < count; i++) ids.add(buf.method_19772());
                    // Only plain values read from the buffer are captured here, so the deferred
                    // task never touches the buffer.
                    client.execute(() -> {
                        // Ids unknown to the registry are dropped without error, so the screen can
                        // get fewer choices than count. Order is kept for the rest.
                        List<UpgradeDef> choices = ids.stream()
                                .map(UpgradeRegistry::findById)
                                .filter(Optional::isPresent)
                                .map(Optional::get)
                                .toList();
                        client.method_1507(new UpgradeScreen(path, level, choices));
                    });
                }
        );
    }
}
