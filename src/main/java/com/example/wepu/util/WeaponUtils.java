package com.example.wepu.util;

import com.example.wepu.network.WeaponNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;

public class WeaponUtils {
    public static final String LEVEL_KEY = "LVL";
    public static final String EXP_KEY = "CurrentXP";
    public static final String PATH_KEY = "WeaponPath";
    /** NBT list of upgrade IDs already applied to this weapon. */
    public static final String UPGRADES_KEY = "WepuUpgrades";
    /** NBT flag: 1 while choices are awaiting player selection. */
    public static final String PENDING_KEY = "WepuPending";
    /** NBT list of current upgrade choice IDs awaiting player selection. */
    public static final String CHOICES_KEY = "WepuChoices";
    /** NBT list of queued milestone levels awaiting player selection. */
    public static final String MQUEUE_KEY = "WepuMQueue";

    // ── Milestone helpers ────────────────────────────────────────────────────

    /**
     * Returns the current (most recently reached) milestone for the given level.
     * Returns 0 when no milestone has been reached yet.
     */
    public static int getActiveMilestone(int level) {
        // The highest multiple of 5 reached, capped at 30; level 27 gives 25.
        if (level >= 30) return 30;
        if (level >= 25) return 25;
        if (level >= 20) return 20;
        if (level >= 15) return 15;
        if (level >= 10) return 10;
        if (level >= 5)  return 5;
        return 0;
    }

    // ── Upgrade helpers ──────────────────────────────────────────────────────

    /** Returns how many times the player has selected the given upgrade id. */
    public static int getUpgradeCount(class_1799 stack, String upgradeId) {
        class_2487 nbt = stack.method_7969();
        // 9 = list tag, 8 = string tag
        if (nbt == null || !nbt.method_10573(UPGRADES_KEY, 9)) return 0;
        // Each entry records one pick, so ["lj_double","lj_double"] counts as 2.
        class_2499 list = nbt.method_10554(UPGRADES_KEY, 8);
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.method_10608(i).equals(upgradeId)) count++;
        }
        return count;
    }

    /** Records that the player applied one more level of the given upgrade. */
    public static void addUpgrade(class_1799 stack, String upgradeId) {
        class_2487 nbt = stack.method_7948();
        // The existing list is appended to in place; a new list only exists on the item after it
        // is written back below.
        class_2499 list = nbt.method_10573(UPGRADES_KEY, 9)
                ? nbt.method_10554(UPGRADES_KEY, 8)
                : new class_2499();
        list.add(class_2519.method_23256(upgradeId));
        nbt.method_10566(UPGRADES_KEY, list);
    }

    // ── Pending choices helpers ──────────────────────────────────────────────

    /** Returns true when the item holds unpicked upgrade choices. */
    public static boolean hasPendingUpgrade(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10571(PENDING_KEY) == 1;
    }

    /** Saves the shown choices and marks the upgrade as pending. */
    public static void storePendingChoices(class_1799 stack, List<UpgradeDef> choices) {
        // This replaces any previously stored choices.
        class_2487 nbt = stack.method_7948();
        class_2499 list = new class_2499();
        for (UpgradeDef u : choices) list.add(class_2519.method_23256(u.id()));
        nbt.method_10566(CHOICES_KEY, list);
        nbt.method_10567(PENDING_KEY, (byte) 1);
    }

    /** Returns the saved choice IDs, or an empty list if none. */
    public static List<String> getPendingChoiceIds(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt == null || !nbt.method_10573(CHOICES_KEY, 9)) return List.of();
        class_2499 list = nbt.method_10554(CHOICES_KEY, 8);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) ids.add(list.method_10608(i));
        return ids;
    }

    /** Clears the pending state. */
    public static void clearPending(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt == null) return;
        // The milestone queue is left in place so popAndShowNextMilestone can continue from it.
        nbt.method_10551(PENDING_KEY);
        nbt.method_10551(CHOICES_KEY);
    }

    /**
     * Adds XP, raises the level as many times as the XP covers, then offers upgrades for any
     * milestones crossed.
     */
    public static void addExperience(class_1799 stack, class_1657 player, int amount) {
        class_2487 nbt = stack.method_7948();

        // On the first grant, an untagged item gets its path from its item type and starts at
        // level 1.
        if (!nbt.method_10545(PATH_KEY)) {
            String autoPath = stack.method_7909() instanceof class_1743 ? "lumberjack" : "warrior";
            nbt.method_10582(PATH_KEY, autoPath);
            nbt.method_10569(LEVEL_KEY, 1);
        }

        String path = nbt.method_10558(PATH_KEY);

        // An axe only gains experience on the lumberjack path.
        if (stack.method_7909() instanceof class_1743 && !path.equals("lumberjack")) return;

        // XP granted while a choice is pending is dropped, not saved for later.
        if (nbt.method_10571(PENDING_KEY) == 1) return; // upgrade choice still pending

        int lvl = nbt.method_10550(LEVEL_KEY);
        int xp  = nbt.method_10550(EXP_KEY) + amount;

        // Collect every milestone crossed in this single XP grant;
        // a large grant can cross several levels at once.
        int startLvl = lvl;
        List<Integer> milestonesHit = new ArrayList<>();

        while (true) {
            int req = WeaponDataLoader.getRequiredExperience(path, lvl);
            // This also fires when the path has no level data. XP is zeroed, so it never builds up
            // at the cap.
            if (req == -1) { xp = 0; break; }       // max level reached
            if (xp < req) break;                      // not enough XP for next level
            // Example: level 4, grant 250, with 100 to reach 5, 120 to reach 6 and 200 to reach 7.
            // The result is level 6 with 30 XP left, and milestonesHit is [5].
            xp -= req;
            lvl++;
            if (lvl % 5 == 0) milestonesHit.add(lvl); // every multiple of 5 is a milestone
        }

        nbt.method_10569(LEVEL_KEY, lvl);
        nbt.method_10569(EXP_KEY, xp);

        // The level-up message appears only if at least one level was gained, and it shows the
        // final level.
        if (lvl > startLvl) {
            player.method_7353(
                    class_2561.method_43470("★ ").method_27692(class_124.field_1060)
                            .method_10852(class_2561.method_43471("wepu.message.level_up." + path)
                                    .method_27692(class_124.field_1060))
                            .method_10852(class_2561.method_43470(String.valueOf(lvl))
                                    .method_27692(class_124.field_1065)),
                    true);
        }

        // Level and XP are already saved before any upgrade screen is opened.
        if (!milestonesHit.isEmpty()) {
            showNextMilestone(stack, player, path, milestonesHit);
        }
    }

    /**
     * Shows the first milestone from the list and stores the rest as a queue.
     * Tries each milestone in order until one has available choices, skipping any
     * milestones where all upgrades are already maxed.
     */
    private static void showNextMilestone(class_1799 stack, class_1657 player, String path, List<Integer> milestones) {
        // Milestones are tried oldest first. Skipped milestones only get a chat message, and if
        // none has choices, nothing is stored as pending.
        for (int i = 0; i < milestones.size(); i++) {
            int milestone = milestones.get(i);
            List<UpgradeDef> choices = UpgradeRegistry.pickChoices(path, stack, milestone);
            if (!choices.isEmpty()) {
                storePendingChoices(stack, choices);
                if (i + 1 < milestones.size()) {
                    // Only the milestones after the one shown are queued. The values are copied
                    // into a new tag list, so the subList view is not kept.
                    storeMilestoneQueue(stack, milestones.subList(i + 1, milestones.size()));
                }
                WeaponNetwork.sendUpgradeScreen(player, path, milestone, choices);
                return;
            }
            // All upgrades maxed at this milestone — show plain message and try next
            sendMilestoneMessage(player, milestone, path);
        }
    }

    /** Saves the remaining milestone levels that need the player's attention. */
    public static void storeMilestoneQueue(class_1799 stack, List<Integer> milestones) {
        // This overwrites any queue already on the item.
        class_2487 nbt = stack.method_7948();
        class_2499 list = new class_2499();
        for (int m : milestones) list.add(class_2497.method_23247(m));
        nbt.method_10566(MQUEUE_KEY, list);
    }

    /**
     * Shows the next pending milestone from the queue, or sends the milestone
     * message and moves on if all upgrades at that milestone are already maxed.
     */
    public static void popAndShowNextMilestone(class_1799 stack, class_1657 player) {
        class_2487 nbt = stack.method_7969();
        if (nbt == null || !nbt.method_10573(MQUEUE_KEY, 9)) return;

        // 3 = int tag
        class_2499 queue = nbt.method_10554(MQUEUE_KEY, 3);
        // An empty list is removed so later calls return at the key check.
        if (queue.isEmpty()) { nbt.method_10551(MQUEUE_KEY); return; }

        // The queue is popped from the front, keeping the oldest milestone first. When nothing
        // remains, the key is removed.
        int next = queue.method_10600(0);
        class_2499 remaining = new class_2499();
        for (int i = 1; i < queue.size(); i++) remaining.add(queue.method_10534(i));
        if (remaining.isEmpty()) nbt.method_10551(MQUEUE_KEY);
        else nbt.method_10566(MQUEUE_KEY, remaining);

        String path = nbt.method_10558(PATH_KEY);
        List<UpgradeDef> choices = UpgradeRegistry.pickChoices(path, stack, next);
        if (!choices.isEmpty()) {
            storePendingChoices(stack, choices);
            WeaponNetwork.sendUpgradeScreen(player, path, next, choices);
        } else {
            // All upgrades at this milestone are maxed — send message and try next queued milestone
            sendMilestoneMessage(player, next, path);
            // Each call removes one entry, so this recursion ends after at most the queue's
            // length.
            popAndShowNextMilestone(stack, player);
        }
    }

    private static void sendMilestoneMessage(class_1657 player, int level, String path) {
        // Any path other than "lumberjack" uses the warrior names.
        String nameKey = getMilestoneName(level, path.equals("lumberjack"));
        player.method_7353(
                class_2561.method_43470("✦ ").method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43471("wepu.message.milestone")
                                .method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" ✦ — ").method_27692(class_124.field_1065))
                        .method_10852(class_2561.method_43469("wepu.message.milestone_level", level)
                                .method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43471(nameKey)
                                .method_27692(class_124.field_1075)),
                false);
    }

    /**
     * Returns the translation key for the milestone name.
     */
    public static String getMilestoneName(int level, boolean isLumberjack) {
        String path = isLumberjack ? "lumberjack" : "warrior";
        int idx = (level / 5) - 1; // 0 for LVL5, 1 for LVL10, …, 5 for LVL30
        // Slots are one-based, so LVL15 gives slot 3. Levels outside 5–34 (idx below 0 or above 5)
        // fall back to slot 6.
        int slot = (idx >= 0 && idx < 6) ? idx + 1 : 6;
        return "wepu.milestone." + path + "." + slot + ".name";
    }
}
