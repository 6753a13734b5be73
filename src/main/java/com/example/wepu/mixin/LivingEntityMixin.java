/*
 * Runs at the start of method_6078 on any class_1309. When the source's method_5529 is a player
 * whose method_6047 stack is a CustomSwordItem, it rewards that sword. XP is added before the
 * field_9236 check, while the wa_lsteal heal and the wa_aoeatk area hit run only when field_9236
 * is unset.
 */
package com.example.wepu.mixin;

import com.example.wepu.item.CustomSwordItem;
import com.example.wepu.util.WeaponUtils;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Inject(method = "method_6078", at = @At("HEAD"))
    private void onDeathMixin(class_1282 source, CallbackInfo ci) {
        if (!(source.method_5529() instanceof class_1657 player)) return;

        class_1799 stack = player.method_6047();
        if (!(stack.method_7909() instanceof CustomSwordItem)) return;

        // Each wa_xpgain stack adds 5 to the base 10, so 2 stacks give 20 XP per kill.
        int xpBonus = WeaponUtils.getUpgradeCount(stack, "wa_xpgain") * 5;
        WeaponUtils.addExperience(stack, player, 10 + xpBonus);

        class_1937 world = player.method_37908();
        if (world.field_9236) return;

        // Лечение — раздаётся даже без цели рядом
        int lstealStacks = WeaponUtils.getUpgradeCount(stack, "wa_lsteal");
        // method_6025 receives one unit per wa_lsteal stack.
        if (lstealStacks > 0)
            player.method_6025(lstealStacks);

        // AoE — только если есть цели в радиусе
        int aoeDmgStacks = WeaponUtils.getUpgradeCount(stack, "wa_aoeatk");
        if (aoeDmgStacks > 0) {
            // Damage equals the wa_aoeatk stack count. The radius is 3 plus the wa_aoerad stacks,
            // so 2 stacks give 5.
            float aoeDamage = aoeDmgStacks;
            float aoeRadius = 3.0f + WeaponUtils.getUpgradeCount(stack, "wa_aoerad");
            class_1309 dead = (class_1309)(Object)this;
            class_2338 deadPos = dead.method_24515();

            // Box extending the radius on each side of the dead entity's method_24515 position, so
            // its corners reach past the radius; radius 3 gives a box 6 wide.
            class_238 searchBox = new class_238(
                    deadPos.method_10263() - aoeRadius, deadPos.method_10264() - aoeRadius, deadPos.method_10260() - aoeRadius,
                    deadPos.method_10263() + aoeRadius, deadPos.method_10264() + aoeRadius, deadPos.method_10260() + aoeRadius);

            // Excludes the dead entity, the killer and every other player.
            List<class_1309> targets = world.method_8390(class_1309.class, searchBox,
                    e -> e != dead && e != player && !(e instanceof class_1657));

            if (!targets.isEmpty()) {
                // A single source from method_48802 is reused for every target, and the message
                // reports the target count.
                class_1282 aoeSource = world.method_48963().method_48802(player);
                for (class_1309 t : targets) t.method_5643(aoeSource, aoeDamage);
                player.method_7353(class_2561.method_43470("⚔ ").method_27692(class_124.field_1061)
                        .method_10852(class_2561.method_43469(
                                "wepu.message.aura_hit", targets.size())
                                .method_27692(class_124.field_1054)), true);
            }
        }
    }
}
