package com.example.wepu.util;

/**
 * Immutable definition of one upgrade.
 * id         – unique key, stored in NBT
 * path       – "lumberjack" or "warrior"
 * name       – translation key for display name
 * icon       – icon text symbol
 * description– translation key for description
 * maxStacks  – how many times this upgrade can be chosen
 * minMilestone – minimum milestone level required (0 = always available, 20 = ability)
 * isAbility  – true for active ability upgrades added at milestone 20+
 */
public record UpgradeDef(
        String id,
        String path,
        String name,
        String icon,
        String description,
        int maxStacks,
        int minMilestone,
        boolean isAbility
) {
    /**
     * Shorthand for a passive upgrade: minMilestone 0 and isAbility false, so it can be offered at
     * any milestone.
     */
    public UpgradeDef(String id, String path, String name, String icon, String description, int maxStacks) {
        this(id, path, name, icon, description, maxStacks, 0, false);
    }
}
