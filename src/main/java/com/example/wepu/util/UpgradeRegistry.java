/*
 * Static catalogue of upgrade definitions for the lumberjack and warrior paths, with a random
 * picker and an id lookup. pickChoices filters the catalogue by path, by the given level against
 * each entry's minimum milestone, and by how many times the stack already holds each id, then
 * returns at most three shuffled survivors. findById maps a stored id back to its definition. Both
 * read the same immutable list, and the picker shares one Random.
 */
package com.example.wepu.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.class_1799;

/**
 * All upgrade definitions, grouped by path.
 */
public final class UpgradeRegistry {

    /**
     * Immutable list. Entries built with the six-argument constructor get minimum milestone 0 and
     * are not abilities, while the three entries passing 20, true qualify only once the level
     * given to pickChoices is 20 or more. Ids should stay unique, because findById returns the
     * first match.
     */
    public static final List<UpgradeDef> ALL = List.of(

            // ── Lumberjack upgrades ──────────────────────────────────────────
            new UpgradeDef("lj_double",
                    "lumberjack",
                    "wepu.upgrade.lj_double.name",   "◆",
                    "wepu.upgrade.lj_double.desc",   4),

            new UpgradeDef("lj_feller",
                    "lumberjack",
                    "wepu.upgrade.lj_feller.name",   "◆",
                    "wepu.upgrade.lj_feller.desc",   4),

            new UpgradeDef("lj_xpgain",
                    "lumberjack",
                    "wepu.upgrade.lj_xpgain.name",   "✦",
                    "wepu.upgrade.lj_xpgain.desc",   3),

            new UpgradeDef("lj_damage",
                    "lumberjack",
                    "wepu.upgrade.lj_damage.name",   "⚔",
                    "wepu.upgrade.lj_damage.desc",   3),

            new UpgradeDef("lj_wideln",
                    "lumberjack",
                    "wepu.upgrade.lj_wideln.name",   "◆",
                    "wepu.upgrade.lj_wideln.desc",   1),

            // ── Lumberjack ability (milestone 20+) ───────────────────────────
            new UpgradeDef("lj_quake",
                    "lumberjack",
                    "wepu.upgrade.lj_quake.name",    "⚡",
                    "wepu.upgrade.lj_quake.desc",    1, 20, true),

            // ── Warrior upgrades ─────────────────────────────────────────────
            new UpgradeDef("wa_damage",
                    "warrior",
                    "wepu.upgrade.wa_damage.name",   "⚔",
                    "wepu.upgrade.wa_damage.desc",   3),

            new UpgradeDef("wa_lsteal",
                    "warrior",
                    "wepu.upgrade.wa_lsteal.name",   "❤",
                    "wepu.upgrade.wa_lsteal.desc",   4),

            new UpgradeDef("wa_aoeatk",
                    "warrior",
                    "wepu.upgrade.wa_aoeatk.name",   "◆",
                    "wepu.upgrade.wa_aoeatk.desc",   3),

            new UpgradeDef("wa_aoerad",
                    "warrior",
                    "wepu.upgrade.wa_aoerad.name",   "◆",
                    "wepu.upgrade.wa_aoerad.desc",   3),

            new UpgradeDef("wa_crital",
                    "warrior",
                    "wepu.upgrade.wa_crital.name",   "⚔",
                    "wepu.upgrade.wa_crital.desc",   1),

            new UpgradeDef("wa_execut",
                    "warrior",
                    "wepu.upgrade.wa_execut.name",   "⚔",
                    "wepu.upgrade.wa_execut.desc",   1),

            new UpgradeDef("wa_xpgain",
                    "warrior",
                    "wepu.upgrade.wa_xpgain.name",   "✦",
                    "wepu.upgrade.wa_xpgain.desc",   3),

            // ── Warrior abilities (milestone 20+) ────────────────────────────
            new UpgradeDef("wa_slash",
                    "warrior",
                    "wepu.upgrade.wa_slash.name",    "⚡",
                    "wepu.upgrade.wa_slash.desc",    1, 20, true),

            new UpgradeDef("wa_whirl",
                    "warrior",
                    "wepu.upgrade.wa_whirl.name",    "⚡",
                    "wepu.upgrade.wa_whirl.desc",    1, 20, true)
    );

    /**
     * One shared unseeded generator, so the choice order differs between calls and between runs.
     */
    private static final Random RNG = new Random();

    /**
     * Returns up to 3 random available upgrades for the given path & level,
     * respecting each upgrade's maxStacks limit.
     */
    public static List<UpgradeDef> pickChoices(String path, class_1799 stack, int currentLevel) {
        List<UpgradeDef> available = new ArrayList<>();
        for (UpgradeDef u : ALL) {
            // An unknown path matches nothing and yields an empty result.
            if (!u.path().equals(path)) continue;
            if (currentLevel < u.minMilestone()) continue;
            // The count comes from the ids recorded on the stack, so an upgrade drops out once it
            // has been taken maxStacks times; for example, lj_wideln, with a limit of 1,
            // disappears after its first pick.
            if (WeaponUtils.getUpgradeCount(stack, u.id()) < u.maxStacks()) {
                available.add(u);
            }
        }
        Collections.shuffle(available, RNG);
        // Copies the subList view into a standalone list. Example: lumberjack at level 10 with
        // lj_wideln taken leaves lj_double, lj_feller, lj_xpgain and lj_damage, while lj_quake
        // needs 20, so three of those four are returned. No candidates gives an empty list.
        return new ArrayList<>(available.subList(0, Math.min(3, available.size())));
    }

    /** Looks up an upgrade by id; returns Optional.empty() if not found. */
    public static Optional<UpgradeDef> findById(String id) {
        return ALL.stream().filter(u -> u.id().equals(id)).findFirst();
    }
}
