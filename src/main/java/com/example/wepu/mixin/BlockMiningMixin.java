/*
 * Hooks the stack's mining callback so that a CustomAxeItem breaking a block in the field_15475
 * tag earns weapon experience and applies its upgrades. Upgrade counts read through WeaponUtils
 * scale each effect. lj_xpgain adds XP per block, and lj_double gives a 0.25-per-stack chance of
 * another method_9511 call per broken block. lj_wideln also breaks the method_10084 and
 * method_10074 positions, and lj_feller gives a 0.25-per-stack chance to break a connected cluster
 * found by findTreeLogs. Everything runs only when field_9236 is unset.
 */
package com.example.wepu.mixin;

import com.example.wepu.item.CustomAxeItem;
import com.example.wepu.util.WeaponUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1799.class)
public class BlockMiningMixin {

    /**
     * Runs at HEAD of class_1799.method_7952. The cast of this below yields the stack doing the
     * mining.
     */
    @Inject(method = "method_7952", at = @At("HEAD"))
    private void onPostMine(class_1937 world, class_2680 state, class_2338 pos,
                            class_1657 miner, CallbackInfo ci) {
        if (world.field_9236) return;

        class_1799 stack = (class_1799)(Object)this;
        if (!(stack.method_7909() instanceof CustomAxeItem)) return;
        if (!state.method_26164(class_3481.field_15475)) return;

        int xpBonus      = WeaponUtils.getUpgradeCount(stack, "lj_xpgain");
        // The chance grows by 0.25 per stack, so 2 stacks give 0.5. A roll succeeds when
        // method_43057 returns a value below it.
        float doubleChance = WeaponUtils.getUpgradeCount(stack, "lj_double") * 0.25f;
        float fellerChance = WeaponUtils.getUpgradeCount(stack, "lj_feller") * 0.25f;
        boolean wideCut  = WeaponUtils.getUpgradeCount(stack, "lj_wideln") > 0;

        // Each broken block earns 1 + lj_xpgain XP, so 2 lj_xpgain stacks give 3. This holds for
        // the original block and every extra block below, and each block gets its own independent
        // double roll.
        WeaponUtils.addExperience(stack, miner, 1 + xpBonus);
        if (doubleChance > 0 && miner.method_6051().method_43057() < doubleChance)
            class_2248.method_9511(state, world, pos, null, miner, stack);

        if (wideCut) {
            for (class_2338 neighbor : new class_2338[]{ pos.method_10084(), pos.method_10074() }) {
                class_2680 ns = world.method_8320(neighbor);
                // Only positions whose own state is in field_15475 are broken with method_8651,
                // each earning XP and a separate double roll.
                if (ns.method_26164(class_3481.field_15475)) {
                    world.method_8651(neighbor, true, miner);
                    WeaponUtils.addExperience(stack, miner, 1 + xpBonus);
                    if (doubleChance > 0 && miner.method_6051().method_43057() < doubleChance)
                        class_2248.method_9511(ns, world, neighbor, null, miner, stack);
                }
            }
        }

        // One roll decides felling for the whole cluster. An empty search result sends no message.
        if (fellerChance > 0 && miner.method_6051().method_43057() < fellerChance) {
            List<class_2338> treeLogs = findTreeLogs(world, pos);
            if (!treeLogs.isEmpty()) {
                for (class_2338 logPos : treeLogs) {
                    // The state is read before method_8651 runs on that position, and that earlier
                    // state is what the extra method_9511 call receives.
                    class_2680 logState = world.method_8320(logPos);
                    world.method_8651(logPos, true, miner);
                    WeaponUtils.addExperience(stack, miner, 1 + xpBonus);
                    if (doubleChance > 0 && miner.method_6051().method_43057() < doubleChance)
                        class_2248.method_9511(logState, world, logPos, null, miner, stack);
                }
                // The message reports how many positions were broken by felling.
                miner.method_7353(class_2561.method_43470("⚒ ").method_27692(class_124.field_1060)
                        .method_10852(class_2561.method_43469(
                                "wepu.message.tree_felled", treeLogs.size())
                                .method_27692(class_124.field_1054)), true);
            }
        }
    }

    /**
     * Breadth-first search through all 26 surrounding positions for blocks in field_15475, seeded
     * with the neighbours of brokenPos. brokenPos is marked visited but is never returned. A
     * position is marked when it is queued, so it enters result at most once. At most 128
     * positions are returned, even if the queue still holds more when the loop stops.
     */
    private static List<class_2338> findTreeLogs(class_1937 world, class_2338 brokenPos) {
        List<class_2338> result = new ArrayList<>();
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> queue = new ArrayDeque<>();

        visited.add(brokenPos);
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    class_2338 neighbor = brokenPos.method_10069(dx, dy, dz);
                    if (!visited.contains(neighbor) && world.method_8320(neighbor).method_26164(class_3481.field_15475)) {
                        visited.add(neighbor);
                        queue.add(neighbor);
                    }
                }

        while (!queue.isEmpty() && result.size() < 128) {
            class_2338 current = queue.poll();
            result.add(current);
            for (int dx = -1; dx <= 1; dx++)
                for (int dy = -1; dy <= 1; dy++)
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        class_2338 neighbor = current.method_10069(dx, dy, dz);
                        if (!visited.contains(neighbor) && world.method_8320(neighbor).method_26164(class_3481.field_15475)) {
                            visited.add(neighbor);
                            queue.add(neighbor);
                        }
                    }
        }
        return result;
    }
}
