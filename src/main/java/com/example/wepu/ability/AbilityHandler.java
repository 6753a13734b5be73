/*
 * Handles an ability request from a player by picking the sword or axe branch from the class of
 * the item in the player's stack. It checks the stack's upgrade ids, consults the shared cooldown
 * table, and then performs one effect. Each tryActivate method either reports the remaining
 * seconds and stops, or runs an execute method and then records the cooldown at the same world
 * tick. The execute methods damage class_1309 entities other than the player and any class_1657,
 * spawn particles, and send the player a message.
 */
package com.example.wepu.ability;

import com.example.wepu.item.CustomAxeItem;
import com.example.wepu.item.CustomSwordItem;
import com.example.wepu.util.WeaponUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_5250;

public final class AbilityHandler {

    /**
     * time is read once from method_8510, and that same value feeds both the cooldown check and
     * the cooldown record, so the two stay comparable.
     */
    public static void tryUseAbility(class_3222 player, class_3218 world) {
        class_1799 stack = player.method_6047();
        long time = world.method_8510();

        if (stack.method_7909() instanceof CustomSwordItem) {
            tryActivateSword(player, world, stack, time);
        } else if (stack.method_7909() instanceof CustomAxeItem) {
            tryActivateAxe(player, world, stack, time);
        } else {
            // The item is neither weapon class, so nothing fires and the player is only told to
            // take a weapon.
            player.method_7353(
                    class_2561.method_43471("wepu.message.take_weapon")
                            .method_27692(class_124.field_1080),
                    true);
        }
    }

    // ── Warrior ───────────────────────────────────────────────────────────────

    private static void tryActivateSword(class_3222 player, class_3218 world,
                                         class_1799 stack, long time) {
        // wa_slash is tested first, so a sword that has both wa_slash and wa_whirl only ever
        // slashes. Whirl runs only when the stack has no wa_slash.
        if (WeaponUtils.getUpgradeCount(stack, "wa_slash") > 0) {
            if (AbilityCooldowns.isOnCooldown(player.method_5667(), "wa_slash", time)) {
                long s = AbilityCooldowns.getRemainingSeconds(player.method_5667(), "wa_slash", time);
                player.method_7353(
                        class_2561.method_43469("wepu.message.cooldown.slash", s)
                                .method_27692(class_124.field_1054),
                        true);
                // Returning before execution means a blocked attempt neither fires the ability nor
                // restarts its timer.
                return;
            }
            executeSlash(player, world);
            // The cooldown is recorded after the effect, even when the slash misses, because
            // executeSlash reports nothing back to this method.
            AbilityCooldowns.setCooldown(player.method_5667(), "wa_slash", time);

        } else if (WeaponUtils.getUpgradeCount(stack, "wa_whirl") > 0) {
            if (AbilityCooldowns.isOnCooldown(player.method_5667(), "wa_whirl", time)) {
                long s = AbilityCooldowns.getRemainingSeconds(player.method_5667(), "wa_whirl", time);
                player.method_7353(
                        class_2561.method_43469("wepu.message.cooldown.whirl", s)
                                .method_27692(class_124.field_1054),
                        true);
                return;
            }
            executeWhirl(player, world);
            AbilityCooldowns.setCooldown(player.method_5667(), "wa_whirl", time);

        } else {
            // The sword has neither ability upgrade.
            player.method_7353(
                    class_2561.method_43471("wepu.message.no_abilities")
                            .method_27692(class_124.field_1080),
                    true);
        }
    }

    // ── Lumberjack ────────────────────────────────────────────────────────────

    private static void tryActivateAxe(class_3222 player, class_3218 world,
                                       class_1799 stack, long time) {
        // The axe branch knows one ability, so the same check, report and record sequence applies
        // to lj_quake alone.
        if (WeaponUtils.getUpgradeCount(stack, "lj_quake") > 0) {
            if (AbilityCooldowns.isOnCooldown(player.method_5667(), "lj_quake", time)) {
                long s = AbilityCooldowns.getRemainingSeconds(player.method_5667(), "lj_quake", time);
                player.method_7353(
                        class_2561.method_43469("wepu.message.cooldown.quake", s)
                                .method_27692(class_124.field_1054),
                        true);
                return;
            }
            executeQuake(player, world);
            AbilityCooldowns.setCooldown(player.method_5667(), "lj_quake", time);
        } else {
            player.method_7353(
                    class_2561.method_43471("wepu.message.no_abilities")
                            .method_27692(class_124.field_1080),
                    true);
        }
    }

    // ── Ability: Slash (wa_slash) ─────────────────────────────────────────────
    // Удар по ближайшей цели в конусе взгляда + трейл частиц.
    private static void executeSlash(class_3222 player, class_3218 world) {
        // look is normalized, so range, t and the cone test below all measure in blocks and
        // cosines.
        class_243 eye   = player.method_33571();
        class_243 look  = player.method_5828(1.0f).method_1029();
        float  range  = 6.0f;
        float  damage = 8.0f;

        // Ищем ближайшую цель в конусе (dot >= 0.75)
        class_243 endPoint = eye.method_1019(look.method_1021(range));
        // The box spans the eye and the ray's end point, padded by 1.5 on every side, so entities
        // near the ray but off its exact line reach the finer cone test.
        class_238 searchBox = new class_238(
                Math.min(eye.field_1352, endPoint.field_1352) - 1.5, Math.min(eye.field_1351, endPoint.field_1351) - 1.5,
                Math.min(eye.field_1350, endPoint.field_1350) - 1.5, Math.max(eye.field_1352, endPoint.field_1352) + 1.5,
                Math.max(eye.field_1351, endPoint.field_1351) + 1.5, Math.max(eye.field_1350, endPoint.field_1350) + 1.5);

        // This is the coarse pass: every class_1309 in the box except the user and any class_1657.
        var targets = world.method_8390(
                class_1309.class, searchBox,
                e -> e != player && !(e instanceof class_1657));

        class_1309 best    = null;
        double     bestLen = Double.MAX_VALUE;
        for (class_1309 e : targets) {
            // The vector runs from the eye to the vertical middle of the target, its position
            // raised by half of method_17682.
            class_243 to  = e.method_19538().method_1031(0, e.method_17682() / 2.0, 0).method_1020(eye);
            double len = to.method_1033();
            if (len > range) continue;
            // The cosine between look and the direction to the target must be at least 0.75, a
            // half-angle of about 41 degrees. A target 5 blocks ahead and 3 to the side has cosine
            // 5/√34 ≈ 0.86 and passes.
            if (to.method_1029().method_1026(look) < 0.75) continue;
            // The closest qualifying target wins. A tie keeps the one found first.
            if (len < bestLen) { bestLen = len; best = e; }
        }

        // The trail stops at the hit target's distance, or runs the full 6 blocks on a miss.
        double impactDist = best != null ? bestLen : range;

        // Трейл частиц от глаз до точки удара
        int steps = 18;
        // i runs from 0 to 18 inclusive, giving 19 points. With impactDist 4.5 the points are 0.25
        // blocks apart.
        for (int i = 0; i <= steps; i++) {
            double t   = (double) i / steps * impactDist;
            class_243 pos = eye.method_1019(look.method_1021(t));

            // Основной трейл
            world.method_14199(
                    class_2398.field_11227, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                    1, 0.15, 0.15, 0.15, 0.0);

            // Дополнительные искры каждые 3 шага
            if (i % 3 == 0) {
                // The extra burst appears at i = 0, 3, 6, 9, 12, 15 and 18, which is seven points.
                world.method_14199(
                        class_2398.field_11205, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                        2, 0.1, 0.1, 0.1, 0.1);
            }
        }

        if (best != null) {
            // Only the single chosen target takes the 8 damage, from a source built with the
            // player.
            best.method_5643(world.method_48963().method_48802(player), damage);

            // "%.0f" prints the float damage without decimals, so 8.0 is shown as 8.
            player.method_7353(
                    class_2561.method_43469("wepu.message.slash_hit",
                            class_2561.method_43470(String.format("%.0f", damage))
                                    .method_27692(class_124.field_1054))
                            .method_27692(class_124.field_1061),
                    true);
        } else {
            player.method_7353(
                    class_2561.method_43471("wepu.message.slash_miss")
                            .method_27692(class_124.field_1061),
                    true);
        }
    }

    // ── Ability: Whirl (wa_whirl) ─────────────────────────────────────────────
    // AoE 4 блока вокруг + частиц-кольцо
    private static void executeWhirl(class_3222 player, class_3218 world) {
        final float radius = 4.0f;
        final float damage = 4.0f;

        // AoE урон
        var box = player.method_5829().method_1009(radius, radius / 2.0, radius);
        // The box grows by 4 horizontally and 2 vertically. The predicate then keeps only entities
        // whose method_5858 against the player is at most 16, the radius squared.
        var targets = world.method_8390(
                class_1309.class, box,
                e -> e != player && !(e instanceof class_1657) &&
                     e.method_5858(player) <= radius * radius);

        // Every filtered target takes 4 damage. There is no nearest-target choice here.
        for (class_1309 t : targets) {
            t.method_5643(world.method_48963().method_48802(player), damage);
        }

        // Частицы-кольцо
        int points = 24;
        for (int i = 0; i < points; i++) {
            // The 24 points sit 15 degrees apart on a circle of radius 4 around the player's x and
            // z, at 0.9 above the player's y.
            double angle = Math.PI * 2 * i / points;
            double x = player.method_23317() + Math.cos(angle) * radius;
            double z = player.method_23321() + Math.sin(angle) * radius;
            world.method_14199(class_2398.field_11227,
                    x, player.method_23318() + 0.9, z,
                    1, 0.05, 0.1, 0.05, 0.0);
            world.method_14199(class_2398.field_11205,
                    x, player.method_23318() + 0.9, z,
                    2, 0.2, 0.3, 0.2, 0.05);
        }

        // The count in the message is the size of the same list that was damaged.
        class_5250 whirlMsg = targets.isEmpty()
                ? class_2561.method_43471("wepu.message.whirl_miss")
                : class_2561.method_43469("wepu.message.whirl_hit", targets.size());
        player.method_7353(whirlMsg.method_27692(class_124.field_1061), true);
    }

    // ── Ability: Quake (lj_quake) ─────────────────────────────────────────────
    // Сфера 5 блоков: ломает все логи, наносит урон мобам, дым-эффект
    private static void executeQuake(class_3222 player, class_3218 world) {
        final int   radius   = 5;
        final float damage   = 5.0f;

        // Offsets below are applied to this block position, so the sphere is centred on a block
        // rather than the exact player position.
        class_2338 center = player.method_24515();

        // Ломаем все логи в сфере
        int broken = 0;
        // Positions are collected first and broken in a second loop, so the scan finishes reading
        // the world before any block in the scanned volume changes.
        List<class_2338> logs = new ArrayList<>();
        for (int dx = -radius; dx <= radius; dx++)
            for (int dy = -radius; dy <= radius; dy++)
                for (int dz = -radius; dz <= radius; dz++) {
                    // An 11×11×11 cube is trimmed to a sphere. Offset (3,4,0) has squared length
                    // 25 and is kept, while (3,4,1) at 26 is skipped.
                    if (dx * dx + dy * dy + dz * dz > radius * radius) continue;
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    // Only block states matching the class_3481.field_15475 tag are collected.
                    if (world.method_8320(pos).method_26164(class_3481.field_15475)) {
                        logs.add(pos);
                    }
                }

        for (class_2338 logPos : logs) {
            // Анимация разрушения
            world.method_14199(class_2398.field_11203,
                    logPos.method_10263() + 0.5, logPos.method_10264() + 0.5, logPos.method_10260() + 0.5,
                    4, 0.3, 0.3, 0.3, 0.05);
            // Each collected position is passed to method_8651 with true and the player. broken
            // counts these calls and is the number reported to the player.
            world.method_8651(logPos, true, player);
            broken++;
        }

        // Радиальные лучи частиц на уровне пола
        double angleStep = 0.2243994752564138; // 2π / 28
        // On each ray, particles sit at distances 0.5, 1.5, 2.5, 3.5 and 4.5. The next value, 5.5,
        // exceeds radius 5 and ends the ray.
        double yFloor    = player.method_23318() + 0.1;
        for (double angle = 0; angle < Math.PI * 2; angle += angleStep) {
            for (float dist = 0.5f; dist <= radius; dist += 1.0f) {
                double x = player.method_23317() + Math.cos(angle) * dist;
                double z = player.method_23321() + Math.sin(angle) * dist;
                world.method_14199(class_2398.field_11236,
                        x, yFloor, z, 1, 0.0, 0.05, 0.0, 0.0);
            }
        }

        // Наносим урон мобам в AoE
        var targets = world.method_8390(
                class_1309.class,
                player.method_5829().method_1014(radius + 1),
                e -> e != player && !(e instanceof class_1657));

        for (class_1309 t : targets) {
            t.method_5643(world.method_48963().method_48802(player), damage);
        }

        // broken is inserted as a separate text value styled on its own, inside the translated
        // quake_hit message.
        player.method_7353(
                class_2561.method_43469("wepu.message.quake_hit",
                        class_2561.method_43470(String.valueOf(broken))
                                .method_27692(class_124.field_1054))
                        .method_27692(class_124.field_1060),
                true);
    }
}
