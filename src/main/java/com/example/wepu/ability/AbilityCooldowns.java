/*
 * Keeps the world tick at which each player last used each ability, in one static map, and derives
 * cooldown state from it. setCooldown records the tick, and isOnCooldown and getRemainingSeconds
 * compare that tick with the fixed duration from getCooldownTicks.
 */
package com.example.wepu.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AbilityCooldowns {

    // PlayerUUID -> { abilityId -> gameTick when last used }
    private static final Map<UUID, Map<String, Long>> COOLDOWNS = new HashMap<>();

    public static boolean isOnCooldown(UUID playerId, String abilityId, long currentTick) {
        Map<String, Long> playerCooldowns = COOLDOWNS.get(playerId);
        if (playerCooldowns == null) return false;
        Long lastUsed = playerCooldowns.get(abilityId);
        if (lastUsed == null) return false;
        // Elapsed ticks strictly below the duration count as cooling down. For example, wa_slash
        // used at tick 1000 is blocked through tick 1099 and free at tick 1100.
        return (currentTick - lastUsed) < getCooldownTicks(abilityId);
    }

    public static void setCooldown(UUID playerId, String abilityId, long currentTick) {
        COOLDOWNS.computeIfAbsent(playerId, k -> new HashMap<>())
                .put(abilityId, currentTick);
    }

    public static long getRemainingSeconds(UUID playerId, String abilityId, long currentTick) {
        Map<String, Long> playerCooldowns = COOLDOWNS.get(playerId);
        if (playerCooldowns == null) return 0;
        Long lastUsed = playerCooldowns.get(abilityId);
        if (lastUsed == null) return 0;
        long remaining = getCooldownTicks(abilityId) - (currentTick - lastUsed);
        // With 41 ticks left, (41 + 19) / 20 gives 3 seconds. A negative remainder is clamped to
        // 0.
        return Math.max(0, (remaining + 19) / 20); // ceil to seconds
    }

    private static long getCooldownTicks(String abilityId) {
        return switch (abilityId) {
            case "wa_slash"  -> 100L;  // 5 sec
            case "wa_whirl"  -> 160L;  // 8 sec
            case "lj_quake"  -> 300L;  // 15 sec
            // Any unlisted id gets the same 100 ticks as wa_slash.
            default          -> 100L;
        };
    }
}
