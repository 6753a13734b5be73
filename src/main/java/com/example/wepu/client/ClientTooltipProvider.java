/*
 * Builds extended tooltip lines for a weapon stack from its NBT compound: path and level, an XP
 * bar or max marker, a pending-choice banner, passive and ability upgrade lists, the last
 * milestone reached and the next one. Values are read once at the top and passed to static
 * helpers. collectUpgrades counts the stored upgrade ids and isAbilityUpgrade splits them using
 * UpgradeRegistry. The milestone helpers map a level onto MILESTONE_LEVELS, whose positions also
 * index MILESTONE_ICONS and build the translation keys. Lines are appended to the given list in
 * display order.
 */
package com.example.wepu.client;

import com.example.wepu.item.CustomAxeItem;
import com.example.wepu.util.TooltipProvider;
import com.example.wepu.util.UpgradeDef;
import com.example.wepu.util.UpgradeRegistry;
import com.example.wepu.util.WeaponDataLoader;
import com.example.wepu.util.WeaponUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Client-side tooltip provider.
 * Shows path, level, XP progress bar, upgrades, abilities, milestone banner and next milestone.
 */
@Environment(EnvType.CLIENT)
public class ClientTooltipProvider implements TooltipProvider {

    // levels that have named milestones
    private static final int[] MILESTONE_LEVELS = {5, 10, 15, 20, 25, 30};
    // icons shown per milestone
    private static final String[] MILESTONE_ICONS = {"✦", "✦✦", "✦✦✦", "✦✦✦✦", "✦✦✦✦✦", "★★★★★"};

    /**
     * Appends every section in a fixed order. Empty text lines separate the sections, and each
     * section is skipped when its condition fails.
     */
    @Override
    public void appendAdvancedTooltip(class_1799 stack, List<class_2561> tooltip) {
        class_2487 nbt = stack.method_7948();

        String path = nbt.method_10558(WeaponUtils.PATH_KEY);
        // A stack with no stored path falls back by item class: axes become lumberjack and
        // everything else becomes warrior.
        if (path.isEmpty()) {
            path = (stack.method_7909() instanceof CustomAxeItem) ? "lumberjack" : "warrior";
        }
        // The level is raised to at least 1, so a missing or zero value both displays and looks up
        // XP as level 1.
        int level = Math.max(1, nbt.method_10550(WeaponUtils.LEVEL_KEY));
        int xp    = nbt.method_10550(WeaponUtils.EXP_KEY);
        // A result of -1 selects the max-level bar below instead of a progress bar.
        int maxXp = WeaponDataLoader.getRequiredExperience(path, level);
        boolean isLumberjack = path.equals("lumberjack");

        // ── Path + Level ──────────────────────────────────────────────────────────
        class_124 pathColor = isLumberjack ? class_124.field_1060 : class_124.field_1061;

        tooltip.add(class_2561.method_43471("wepu.tooltip.path")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43471("wepu.path." + path)
                        .method_27692(pathColor)));

        tooltip.add(class_2561.method_43471("wepu.tooltip.level")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.valueOf(level))
                        .method_27692(class_124.field_1065)));

        // ── XP Progress Bar ───────────────────────────────────────────────────────
        if (maxXp != -1) {
            // The bar fills floor(xp / maxXp × 10) cells, capped at 10. For example, 37 / 100
            // fills 3 cells and leaves 7 empty, while XP above maxXp still fills all 10.
            int filled = (int) Math.min(10, Math.floor((double) xp / maxXp * 10));
            class_5250 bar = class_2561.method_43470("  ").method_27692(class_124.field_1063);
            bar.method_10852(class_2561.method_43470("█".repeat(filled))
                    .method_27692(class_124.field_1060));
            bar.method_10852(class_2561.method_43470("░".repeat(10 - filled))
                    .method_27692(class_124.field_1063));
            bar.method_10852(class_2561.method_43470("  " + xp + " / " + maxXp + " XP")
                    .method_27692(class_124.field_1080));
            tooltip.add(bar);
        } else {
            // At max level there is no ratio to show, so all ten cells are filled and the xp_max
            // text follows.
            class_5250 maxBar = class_2561.method_43470("  ");
            maxBar.method_10852(class_2561.method_43470("\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588")
                    .method_27692(class_124.field_1065));
            maxBar.method_10852(class_2561.method_43471("wepu.tooltip.xp_max")
                    .method_27692(class_124.field_1065));
            tooltip.add(maxBar);
        }

        // ── Choice Forge (pending multi-choice) ───────────────────────────────────
        if (WeaponUtils.hasPendingUpgrade(stack)) {
            // Пустой разделитель перед блоком выбора — не сливается с XP bar сверху
            tooltip.add(class_2561.method_43473());
            // The same double-line rule is used above and below the choice prompt to frame it.
            tooltip.add(class_2561.method_43470("  \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
                    .method_27692(class_124.field_1054));
            tooltip.add(class_2561.method_43470("  ⚠ ").method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43471("wepu.tooltip.choose_upgrade")
                            .method_27695(class_124.field_1054, class_124.field_1067)));
            // Подсказки курсивом
            tooltip.add(class_2561.method_43471("wepu.tooltip.choice_login")
                    .method_27692(class_124.field_1080)
                    .method_27694(s -> s.method_10978(true)));
            tooltip.add(class_2561.method_43471("wepu.tooltip.choice_command")
                    .method_27692(class_124.field_1063)
                    .method_27694(s -> s.method_10978(true)));
            tooltip.add(class_2561.method_43470("  \u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
                    .method_27692(class_124.field_1054));
        }

        // ── Active Upgrades ───────────────────────────────────────────────────────
        Map<String, Integer> upgradeCounts = collectUpgrades(nbt, path);

        // Ids that UpgradeRegistry does not know count as passive here, because isAbilityUpgrade
        // returns false for them.
        if (!upgradeCounts.isEmpty()) {
            boolean hasPassive = upgradeCounts.keySet().stream()
                    .anyMatch(id -> !isAbilityUpgrade(id));
            boolean hasAbility = upgradeCounts.keySet().stream()
                    .anyMatch(id -> isAbilityUpgrade(id));

            // ── Passive upgrades section ──────────────────────────────────────────
            if (hasPassive) {
                tooltip.add(class_2561.method_43473());
                tooltip.add(class_2561.method_43470("  ─── ").method_27692(class_124.field_1063)
                        .method_10852(class_2561.method_43471("wepu.tooltip.upgrades")
                                .method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(" ───").method_27692(class_124.field_1063)));

                // Entries come out in first-seen order. Ability ids and ids the registry cannot
                // resolve are skipped.
                for (Map.Entry<String, Integer> entry : upgradeCounts.entrySet()) {
                    if (isAbilityUpgrade(entry.getKey())) continue;
                    Optional<UpgradeDef> optDef = UpgradeRegistry.findById(entry.getKey());
                    if (optDef.isEmpty()) continue;

                    UpgradeDef def    = optDef.get();
                    int stacks        = entry.getValue();
                    class_5250 line   = class_2561.method_43470("  ► ").method_27692(class_124.field_1065);
                    line.method_10852(class_2561.method_43471(def.name())
                            .method_27692(isLumberjack ? class_124.field_1060 : class_124.field_1061));
                    // A multiplier appears only for stacked upgrades, so three copies of one id
                    // print "×3".
                    if (stacks > 1) line.method_10852(class_2561.method_43470(" ×" + stacks)
                            .method_27692(class_124.field_1065));

                    tooltip.add(line);
                }
            }

            // ── Ability upgrades section — separate ───────────────────────────────
            if (hasAbility) {
                tooltip.add(class_2561.method_43473());
                tooltip.add(class_2561.method_43470("  ─── ").method_27692(class_124.field_1063)
                        .method_10852(class_2561.method_43471("wepu.tooltip.abilities")
                                .method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" ─── ").method_27692(class_124.field_1063))
                        .method_10852(class_2561.method_43470("[R]").method_27692(class_124.field_1065)));

                // Ability lines show only the name, with no stack count, even if the id repeats.
                for (Map.Entry<String, Integer> entry : upgradeCounts.entrySet()) {
                    if (!isAbilityUpgrade(entry.getKey())) continue;
                    Optional<UpgradeDef> optDef = UpgradeRegistry.findById(entry.getKey());
                    if (optDef.isEmpty()) continue;

                    UpgradeDef def = optDef.get();
                    tooltip.add(class_2561.method_43470("  ► ").method_27692(class_124.field_1065)
                            .method_10852(class_2561.method_43471(def.name()).method_27692(class_124.field_1054)));
                }
            }
        }

        // ── Last reached milestone ────────────────────────────────────────────────
        int lastMilestone = getLastMilestone(level);
        // This is the highest milestone not above the level. At level 17 that is 15, which is
        // index 2, so it uses icon ✦✦✦ and keys wepu.milestone.<path>.3.name and .quote.
        if (lastMilestone != -1) {
            int idx = milestoneIndex(lastMilestone);
            // This is rebuilt from isLumberjack, so any path other than lumberjack uses the
            // warrior milestone keys.
            String pathStr = isLumberjack ? "lumberjack" : "warrior";
            String nameKey = "wepu.milestone." + pathStr + "." + (idx + 1) + ".name";
            String quoteKey = "wepu.milestone." + pathStr + "." + (idx + 1) + ".quote";
            String icon    = MILESTONE_ICONS[idx];
            class_124 col  = isLumberjack ? class_124.field_1060 : class_124.field_1061;

            tooltip.add(class_2561.method_43473());
            // Заголовок вехи с её уровнем
            tooltip.add(class_2561.method_43470("  ─── ").method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43469("wepu.tooltip.milestone", lastMilestone)
                            .method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470(" ───").method_27692(class_124.field_1065)));
            // Иконка + название вехи
            tooltip.add(class_2561.method_43470("     ").method_27692(class_124.field_1063)
                    .method_10852(class_2561.method_43470(icon + " ").method_27692(col))
                    .method_10852(class_2561.method_43471(nameKey).method_27692(class_124.field_1075)));
            // Цитата — курсивом
            tooltip.add(class_2561.method_43470("     ").method_27692(class_124.field_1063)
                    .method_10852(class_2561.method_43470("\"").method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43471(quoteKey)
                            .method_27692(class_124.field_1080)
                            .method_27694(s -> s.method_10978(true)))
                    .method_10852(class_2561.method_43470("\"").method_27692(class_124.field_1080)));
            // Нижняя черта — закрывающая рамка
            tooltip.add(class_2561.method_43470("  \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
                    .method_27692(class_124.field_1065));
        }

        // ── Next milestone ────────────────────────────────────────────────────────
        int nextMilestone = getNextMilestone(level);
        // At level 17 the next milestone is 20, index 3, using key wepu.milestone.<path>.4.name.
        // At level 30 or above no next milestone is shown.
        if (nextMilestone != -1) {
            int idx = milestoneIndex(nextMilestone);
            String pathStr = isLumberjack ? "lumberjack" : "warrior";
            String nextNameKey = "wepu.milestone." + pathStr + "." + (idx + 1) + ".name";
            tooltip.add(class_2561.method_43473());
            tooltip.add(class_2561.method_43470("  ▶ ").method_27692(class_124.field_1063)
                    .method_10852(class_2561.method_43469("wepu.tooltip.next_milestone", nextMilestone)
                            .method_27692(class_124.field_1063)));
            tooltip.add(class_2561.method_43470("    ").method_27692(class_124.field_1063)
                    .method_10852(class_2561.method_43471(nextNameKey)
                            .method_27692(class_124.field_1062)
                            .method_27694(s -> s.method_10978(true))));
        }

    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static Map<String, Integer> collectUpgrades(class_2487 nbt, String path) {
        // LinkedHashMap keeps the order in which ids first appear, and the tooltip lists upgrades
        // in that order.
        Map<String, Integer> counts = new LinkedHashMap<>();

        // In NBT, type 9 is a list and 8 is a string, so only a list of strings is read. Otherwise
        // the map stays empty.
        if (nbt.method_10573(WeaponUtils.UPGRADES_KEY, 9)) {
            class_2499 list = nbt.method_10554(WeaponUtils.UPGRADES_KEY, 8);
            for (int i = 0; i < list.size(); i++) {
                String id = list.method_10608(i);
                // Repeated ids are summed, so [a, b, a] becomes {a=2, b=1}.
                counts.merge(id, 1, Integer::sum);
            }
        }

        return counts;
    }

    /** Returns true if the upgrade has isAbility=true in its definition. */
    private static boolean isAbilityUpgrade(String id) {
        // Ids the registry cannot find yield false.
        return UpgradeRegistry.findById(id).map(UpgradeDef::isAbility).orElse(false);
    }

    /**
     * Scans every entry and keeps the last one not above the level. Levels below 5 return -1, so
     * no milestone banner is shown.
     */
    private static int getLastMilestone(int level) {
        int last = -1;
        for (int m : MILESTONE_LEVELS) {
            if (level >= m) last = m;
        }
        return last;
    }

    /**
     * Returns the first entry above the level, relying on MILESTONE_LEVELS being in ascending
     * order.
     */
    private static int getNextMilestone(int level) {
        for (int m : MILESTONE_LEVELS) {
            if (level < m) return m;
        }
        return -1; // all milestones reached
    }

    /**
     * Callers pass only values taken from MILESTONE_LEVELS itself, so the -1 fallback is never
     * reached from them.
     */
    private static int milestoneIndex(int milestoneLevel) {
        for (int i = 0; i < MILESTONE_LEVELS.length; i++) {
            if (MILESTONE_LEVELS[i] == milestoneLevel) return i;
        }
        return -1;
    }
}
