/*
 * Adds upgrade damage after class_1657.method_7324 completes, when the target is a class_1309 and
 * the attacker's method_6047 stack is a CustomSwordItem or CustomAxeItem. Nothing runs when
 * field_9236 is set. Each helper totals its bonuses and, only if the total is positive, deals it
 * as one extra method_5643 call whose source comes from method_48802 with the player.
 */
package com.example.wepu.mixin;

import com.example.wepu.item.CustomAxeItem;
import com.example.wepu.item.CustomSwordItem;
import com.example.wepu.util.WeaponUtils;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerAttackMixin {

    /**
     * Injected at TAIL, so the normal attack has already run, and a target that method_29504 then
     * reports gets no bonus.
     */
    @Inject(method = "method_7324", at = @At("TAIL"))
    private void onAttack(class_1297 target, CallbackInfo ci) {
        if (!(target instanceof class_1309 living)) return;

        class_1657 self = (class_1657)(Object)this;
        if (self.method_37908().field_9236) return;

        class_1799 stack = self.method_6047();

        // The checks are exclusive, and the sword branch is tested first.
        if (stack.method_7909() instanceof CustomSwordItem)
            applySwordBonuses(self, stack, living);
        else if (stack.method_7909() instanceof CustomAxeItem)
            applyAxeBonuses(self, stack, living);
    }

    private static void applySwordBonuses(class_1657 player, class_1799 stack, class_1309 target) {
        if (target.method_29504()) return;

        float bonus = 0.0f;
        boolean showCrit = false;

        // A flat 1 per wa_damage stack.
        bonus += WeaponUtils.getUpgradeCount(stack, "wa_damage");

        // Any wa_crital count gives the same fixed 0.15 chance. On success the player's
        // field_23721 attribute value is added, so an attribute of 6 plus 2 wa_damage stacks
        // totals 8.
        if (WeaponUtils.getUpgradeCount(stack, "wa_crital") > 0) {
            if (player.method_6051().method_43057() < 0.15f) {
                bonus += (float) player.method_26825(class_5134.field_23721);
                showCrit = true;
            }
        }

        if (WeaponUtils.getUpgradeCount(stack, "wa_execut") > 0) {
            // Adds a flat 4 when method_6032 is at most a quarter of method_6063, for example 5 of
            // 20.
            if (target.method_6032() <= target.method_6063() * 0.25f)
                bonus += 4.0f;
        }

        // All bonuses are dealt in one extra hit, and nothing is dealt when they total zero. The main
        // hit's immunity is cleared first, or a bonus below that hit would be dropped.
        if (bonus > 0) {
            target.field_6008 = 0;
            target.method_5643(player.method_37908().method_48963().method_48802(player), bonus);
            // The crit message appears only if the target survives the extra hit.
            if (showCrit && !target.method_29504()) {
                player.method_7353(class_2561.method_43471("wepu.message.crit")
                        .method_27695(class_124.field_1061, class_124.field_1067), true);
            }
        }
    }

    private static void applyAxeBonuses(class_1657 player, class_1799 stack, class_1309 target) {
        if (target.method_29504()) return;
        // lj_damage stacks map one-to-one to bonus damage, with no crit or execute branch.
        float bonus = WeaponUtils.getUpgradeCount(stack, "lj_damage");
        if (bonus > 0) {
            target.field_6008 = 0; // as for the sword: the main hit's immunity would drop the bonus
            target.method_5643(player.method_37908().method_48963().method_48802(player), bonus);
        }
    }
}
