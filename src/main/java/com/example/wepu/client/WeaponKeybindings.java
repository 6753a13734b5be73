/*
 * Registers the ability key binding on the client and hooks the end of every client tick. While
 * WEAPON_ABILITY.method_1436() returns true, an empty packet is sent on
 * WeaponNetwork.USE_ABILITY_ID, but only if client.field_1724 is non-null and client.field_1755 is
 * null. register assigns the field before adding the tick handler that reads it.
 */
package com.example.wepu.client;

import com.example.wepu.network.WeaponNetwork;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class WeaponKeybindings {

    // Клавиша способности, по умолчанию R; переназначается в настройках управления
    // (translation key: key.wepu.ability).
    public static class_304 WEAPON_ABILITY;

    public static void register() {
        WEAPON_ABILITY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.wepu.ability",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                "key.category.wepu"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop keeps consuming true results within one tick. Iterations where the
            // condition below fails send nothing.
            while (WEAPON_ABILITY.method_1436()) {
                if (client.field_1724 != null && client.field_1755 == null) {
                    // Отправляем пустой запрос — сервер сам определит тип способности по апгрейдам
                    ClientPlayNetworking.send(WeaponNetwork.USE_ABILITY_ID,
                            PacketByteBufs.empty());
                }
            }
        });
    }
}
