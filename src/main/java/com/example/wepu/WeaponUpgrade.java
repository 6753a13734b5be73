/*
 * Starts the mod on initialization and then serves two client requests: picking one of the offered
 * upgrades and triggering a weapon ability. Setup registers a server-data reload listener, the
 * items and creative tab, the commands, the loot changes and the network receivers, in that order.
 * A pick is checked against the pending choice ids stored on the held stack, then recorded and
 * announced in chat. After that, WeaponUtils moves on to the next milestone.
 */
package com.example.wepu;

import com.example.wepu.ability.AbilityHandler;
import com.example.wepu.network.WeaponNetwork;
import com.example.wepu.util.UpgradeDef;
import com.example.wepu.util.UpgradeRegistry;
import com.example.wepu.util.WeaponDataLoader;
import com.example.wepu.util.WeaponUtils;

import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_5250;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeaponUpgrade implements ModInitializer {

    /**
     * Namespace for item ids, the tab id and the logger name.
     */
    public static final String MOD_ID = "wepu";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Инициализация WeaponUpgrade...");

        ResourceManagerHelper.get(class_3264.field_14190)
                .registerReloadListener(new WeaponDataLoader());

        // This is the first use of ModItems, which loads the class and registers its items before
        // the tab. The loot-table callback registered below reads these fields later.
        ModItems.registerModItems();
        WeaponCommand.register();
        WeaponLootTables.register();
        registerNetworkHandlers();
    }

    private static void registerNetworkHandlers() {

        // The packet carries only the index of the chosen upgrade. The index is read in the
        // receiver, and the rest runs on the server thread through execute, where the player's
        // held stack is changed.
        ServerPlayNetworking.registerGlobalReceiver(
                WeaponNetwork.CHOOSE_UPGRADE_ID,
                (server, player, handler, buf, responseSender) -> {
                    int slot = buf.readInt();
                    server.execute(() -> applyUpgradeChoice(player, slot));
                }
        );

        ServerPlayNetworking.registerGlobalReceiver(
                WeaponNetwork.USE_ABILITY_ID,
                (server, player, handler, buf, responseSender) -> {
                    // The ability packet has no payload, and the ability runs only when the
                    // player's world is a server world.
                    server.execute(() -> {
                        class_1937 world = player.method_37908();
                        if (world instanceof class_3218 sw) {
                            AbilityHandler.tryUseAbility(player, sw);
                        }
                    });
                }
        );
    }

    /**
     * Refuses when nothing is pending or the index falls outside the stored ids, for example slot
     * 3 with three ids. If the chosen id no longer resolves, the pending state is cleared without
     * a message.
     */
    private static void applyUpgradeChoice(class_3222 player, int slot) {
        class_1799 stack = player.method_6047();

        if (!WeaponUtils.hasPendingUpgrade(stack)) {
            player.method_7353(
                    class_2561.method_43471("wepu.message.no_pending_choice")
                            .method_27692(class_124.field_1061),
                    false);
            return;
        }

        List<String> choiceIds = WeaponUtils.getPendingChoiceIds(stack);
        if (slot < 0 || slot >= choiceIds.size()) {
            player.method_7353(
                    class_2561.method_43471("wepu.message.invalid_choice")
                            .method_27692(class_124.field_1061),
                    false);
            return;
        }

        String chosenId = choiceIds.get(slot);
        Optional<UpgradeDef> optDef = UpgradeRegistry.findById(chosenId);
        if (optDef.isEmpty()) {
            WeaponUtils.clearPending(stack);
            return;
        }
        UpgradeDef def = optDef.get();

        // The upgrade is recorded and pending is cleared before anything else happens. So
        // popAndShowNextMilestone, called last, runs only once this choice is fully settled.
        WeaponUtils.addUpgrade(stack, chosenId);
        WeaponUtils.clearPending(stack);

        // Ability upgrades get a different name colour and an extra tag before the dash and
        // description. A plain upgrade reads as prefix, chosen text, name, dash, then description.
        class_5250 msg = class_2561.method_43470("  ✦ ")
                .method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43471("wepu.message.upgrade_chosen").method_27692(class_124.field_1060))
                .method_10852(class_2561.method_43471(def.name())
                        .method_27692(def.isAbility() ? class_124.field_1054 : class_124.field_1075));
        if (def.isAbility()) {
            msg.method_10852(class_2561.method_43471("wepu.message.ability_tag").method_27692(class_124.field_1054));
        }
        msg.method_10852(class_2561.method_43470("  —  ").method_27692(class_124.field_1080))
           .method_10852(class_2561.method_43471(def.description()).method_27692(class_124.field_1080));
        player.method_7353(msg, false);

        WeaponUtils.popAndShowNextMilestone(stack, player);
    }
}
