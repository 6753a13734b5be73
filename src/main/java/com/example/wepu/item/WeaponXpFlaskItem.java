/*
 * Consumable that moves a fixed amount of weapon experience into a CustomSwordItem or
 * CustomAxeItem held in the other hand. method_7836 starts a timed use only when the other hand
 * holds such a weapon; otherwise it fails, sending a message when field_9236 is unset. When the
 * use ends, method_7861 checks the opposite hand again, adds the XP through WeaponUtils, plays a
 * sound and consumes one flask. The tooltip shows the same xpAmount.
 */
package com.example.wepu.item;

import com.example.wepu.util.WeaponUtils;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;

import org.jetbrains.annotations.Nullable;

public class WeaponXpFlaskItem extends class_1792 {
    /**
     * Experience given per flask, fixed per item instance. The chat message and the tooltip also
     * show it.
     */
    private final int xpAmount;

    public WeaponXpFlaskItem(int xpAmount, class_1793 settings) {
        // method_7889(16) is applied to the settings before they reach super, so every flask built
        // here carries that value.
        super(settings.method_7889(16));
        this.xpAmount = xpAmount;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Picks the hand not used to start the use: field_5808 maps to field_5810, and any other
        // hand maps to field_5808.
        class_1268 otherHand = hand == class_1268.field_5808
                ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 other = user.method_5998(otherHand);
        boolean isWeapon = other.method_7909() instanceof CustomSwordItem
                || other.method_7909() instanceof CustomAxeItem;

        // Without a supported weapon, use is refused through method_22431 with the held stack
        // unchanged.
        if (!isWeapon) {
            if (!world.field_9236) {
                user.method_7353(class_2561.method_43471("wepu.message.take_weapon_offhand")
                        .method_27692(class_124.field_1061), true);
            }
            return class_1271.method_22431(user.method_5998(hand));
        }

        // method_6019 starts the timed use, which lasts the 32 returned by method_7881. The weapon
        // check is not carried over, so method_7861 repeats it.
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Only players are handled; any other user gets the stack back untouched.
        if (!(user instanceof class_1657 player)) return stack;

        // The weapon hand is derived from method_6058 with the same swap as in method_7836.
        class_1268 flaskHand = player.method_6058();
        class_1268 weaponHand = flaskHand == class_1268.field_5808
                ? class_1268.field_5810 : class_1268.field_5808;
        class_1799 weapon = player.method_5998(weaponHand);
        boolean isWeapon = weapon.method_7909() instanceof CustomSwordItem
                || weapon.method_7909() instanceof CustomAxeItem;

        // If the other hand no longer holds a supported weapon, nothing is consumed and the stack
        // is returned as is.
        if (isWeapon) {
            if (!world.field_9236) {
                // XP and the message are applied only when field_9236 is unset, while the sound
                // and stack changes below run either way.
                WeaponUtils.addExperience(weapon, player, xpAmount);
                player.method_7353(class_2561.method_43470("✦ ").method_27692(class_124.field_1075)
                        .method_10852(class_2561.method_43470("+" + xpAmount + " XP")
                                .method_27695(class_124.field_1060, class_124.field_1067))
                        .method_10852(class_2561.method_43471("wepu.message.flask_for_weapon")
                                .method_27692(class_124.field_1060)), true);
            }

            user.method_5783(class_3417.field_20613, 1.0f, 1.2f);
            // No decrement when the player's field_7477 ability flag is set.
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }
            // After the last flask is used, the empty stack is swapped for one field_8469 item in
            // the hand. Otherwise that item goes into the inventory through method_7398, again
            // only without field_7477. Example: a count of 3 drops to 2, the stack stays, and one
            // field_8469 is added to the inventory.
            if (stack.method_7960()) {
                return new class_1799(class_1802.field_8469);
            }
            if (!player.method_31549().field_7477) {
                player.method_31548().method_7398(new class_1799(class_1802.field_8469));
            }
        }
        return stack;
    }

    @Override
    public int method_7881(class_1799 stack) { return 32; }

    @Override
    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8946; }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world,
                            List<class_2561> tooltip, class_1836 context) {
        // The first line puts the bold xpAmount between two translated fragments. The second is a
        // hint styled with method_10978(true).
        tooltip.add(class_2561.method_43471("wepu.tooltip.flask_give_pre")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("+" + xpAmount + " XP")
                        .method_27695(class_124.field_1075, class_124.field_1067))
                .method_10852(class_2561.method_43471("wepu.tooltip.flask_give_post")
                        .method_27692(class_124.field_1080)));
        tooltip.add(class_2561.method_43471("wepu.tooltip.flask_hint")
                .method_27692(class_124.field_1063)
                .method_27694(s -> s.method_10978(true)));
    }
}
