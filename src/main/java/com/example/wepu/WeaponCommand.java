/*
 * Adds the /wepu command tree, which works on the weapon in the main hand. Any player may reopen a
 * pending upgrade choice, while setting the level, granting XP and wiping progress need permission
 * level 2. Each branch resolves the executing player, returns 0 if there is none, and otherwise
 * works on the held stack's NBT through WeaponUtils keys. Subcommands answer with translated chat
 * messages and return 1 on success and 0 on refusal, which becomes the command's result.
 */
package com.example.wepu;

import com.example.wepu.item.CustomAxeItem;
import com.example.wepu.item.CustomSwordItem;
import com.example.wepu.network.WeaponNetwork;
import com.example.wepu.util.UpgradeDef;
import com.example.wepu.util.UpgradeRegistry;
import com.example.wepu.util.WeaponUtils;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class WeaponCommand {

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(
                    class_2170.method_9247("wepu")

                            .then(class_2170.method_9247("upgrade")
                                    .executes(ctx -> {
                                        // The player is null when the source is not a player, such
                                        // as the server console, and the command then returns 0
                                        // without a message.
                                        class_3222 player = ctx.getSource().method_44023();
                                        return player != null ? reshowUpgrade(player) : 0;
                                    }))

                            .then(class_2170.method_9247("level")
                                    .requires(src -> src.method_9259(2))
                                    .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 30))
                                            .executes(ctx -> {
                                                class_3222 player = ctx.getSource().method_44023();
                                                if (player == null) return 0;
                                                return setLevel(player,
                                                        IntegerArgumentType.getInteger(ctx, "level"));
                                            })))

                            .then(class_2170.method_9247("xp")
                                    .requires(src -> src.method_9259(2))
                                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 100_000))
                                            .executes(ctx -> {
                                                class_3222 player = ctx.getSource().method_44023();
                                                if (player == null) return 0;
                                                return addXp(player,
                                                        IntegerArgumentType.getInteger(ctx, "amount"));
                                            })))

                            .then(class_2170.method_9247("reset")
                                    .requires(src -> src.method_9259(2))
                                    .executes(ctx -> {
                                        class_3222 player = ctx.getSource().method_44023();
                                        return player != null ? resetWeapon(player) : 0;
                                    }))
            );
        });
    }

    /**
     * Resends the upgrade screen for a choice still pending on the held stack. Stored ids that no
     * longer resolve in UpgradeRegistry are dropped. For example, with pending ids [a, b] and b
     * gone, only a is shown.
     */
    private static int reshowUpgrade(class_3222 player) {
        class_1799 stack = player.method_6047();
        if (!WeaponUtils.hasPendingUpgrade(stack)) {
            player.method_7353(class_2561.method_43471("wepu.message.no_pending").method_27692(class_124.field_1080), false);
            return 0;
        }
        List<String> choiceIds = WeaponUtils.getPendingChoiceIds(stack);
        List<UpgradeDef> choices = choiceIds.stream()
                .map(UpgradeRegistry::findById)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .toList();
        // If no id resolves, the pending state is cleared, so the weapon is not left waiting on a
        // choice that can never be shown.
        if (choices.isEmpty()) {
            WeaponUtils.clearPending(stack);
            player.method_7353(class_2561.method_43471("wepu.message.error_no_variants").method_27692(class_124.field_1061), false);
            return 0;
        }
        // Path and level are read from the same NBT keys WeaponUtils uses and are sent together
        // with the resolved choices.
        String  path  = stack.method_7948().method_10558(WeaponUtils.PATH_KEY);
        int     level = stack.method_7948().method_10550(WeaponUtils.LEVEL_KEY);
        WeaponNetwork.sendUpgradeScreen(player, path, level, choices);
        return 1;
    }

    /**
     * Forces the held weapon to targetLevel, zeroes its XP and drops any pending choice. Recorded
     * upgrades are left as they are.
     */
    private static int setLevel(class_3222 player, int targetLevel) {
        class_1799 stack = player.method_6047();
        if (!isWeapon(stack)) {
            player.method_7353(class_2561.method_43471("wepu.message.take_weapon").method_27692(class_124.field_1061), false);
            return 0;
        }
        class_2487 nbt = stack.method_7948();
        // A weapon with no path gets one here: axes become lumberjack and anything else becomes
        // warrior, which after isWeapon can only be a sword.
        if (!nbt.method_10545(WeaponUtils.PATH_KEY)) {
            String autoPath = stack.method_7909() instanceof CustomAxeItem ? "lumberjack" : "warrior";
            nbt.method_10582(WeaponUtils.PATH_KEY, autoPath);
        }
        nbt.method_10569(WeaponUtils.LEVEL_KEY, targetLevel);
        nbt.method_10569(WeaponUtils.EXP_KEY, 0);
        // Clearing pending means a choice offered before the jump cannot be applied afterwards.
        WeaponUtils.clearPending(stack);
        player.method_7353(
                class_2561.method_43470("  ✦ ").method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43471("wepu.message.level_set").method_27692(class_124.field_1060))
                        .method_10852(class_2561.method_43470(String.valueOf(targetLevel)).method_27692(class_124.field_1065)),
                false);
        return 1;
    }

    /**
     * Passes both the player and the amount to WeaponUtils.addExperience. This method only checks
     * the item and confirms the grant, for example "+250 XP".
     */
    private static int addXp(class_3222 player, int amount) {
        class_1799 stack = player.method_6047();
        if (!isWeapon(stack)) {
            player.method_7353(class_2561.method_43471("wepu.message.take_weapon").method_27692(class_124.field_1061), false);
            return 0;
        }
        WeaponUtils.addExperience(stack, player, amount);
        player.method_7353(
                class_2561.method_43470("  ✦ ").method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43471("wepu.message.xp_added").method_27692(class_124.field_1060))
                        .method_10852(class_2561.method_43470("+" + amount + " XP").method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43471("wepu.message.xp_for_weapon").method_27692(class_124.field_1060)),
                false);
        return 1;
    }

    /**
     * Removes all seven progress keys from the held weapon, so its level, XP, path, upgrades and
     * pending or queued choices are gone.
     */
    private static int resetWeapon(class_3222 player) {
        class_1799 stack = player.method_6047();
        if (!isWeapon(stack)) {
            player.method_7353(class_2561.method_43471("wepu.message.take_weapon").method_27692(class_124.field_1061), false);
            return 0;
        }
        // This getter does not create a tag, so it can return null for a stack without NBT. Then
        // nothing is removed, but the reset message is still sent.
        class_2487 nbt = stack.method_7969();
        if (nbt != null) {
            // Strip every level/upgrade key so the weapon starts over
            for (String key : new String[]{WeaponUtils.LEVEL_KEY, WeaponUtils.EXP_KEY, WeaponUtils.PATH_KEY,
                    WeaponUtils.UPGRADES_KEY, WeaponUtils.PENDING_KEY, WeaponUtils.CHOICES_KEY, WeaponUtils.MQUEUE_KEY})
                nbt.method_10551(key);
        }
        player.method_7353(
                class_2561.method_43470("  ✦ ").method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43471("wepu.message.weapon_reset").method_27692(class_124.field_1054)),
                false);
        return 1;
    }

    /**
     * Only this mod's sword and axe classes count. Vanilla swords and axes fail the check, so
     * every admin subcommand refuses them.
     */
    private static boolean isWeapon(class_1799 stack) {
        return stack.method_7909() instanceof CustomSwordItem
                || stack.method_7909() instanceof CustomAxeItem;
    }
}
