/*
 * Reload listener that rebuilds a static table of experience requirements per path and level from
 * one JSON resource; getRequiredExperience answers from that table between reloads.
 */
package com.example.wepu.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;

public class WeaponDataLoader implements SimpleSynchronousResourceReloadListener {
    /**
     * Maps a path name to a map from target level to the experience needed to reach it.
     */
    private static final Map<String, Map<Integer, Integer>> PATHS_DATA = new HashMap<>();

    @Override
    public class_2960 getFabricId() {
        return new class_2960("wepu", "weapon_levels");
    }

    @Override
    public void method_14491(class_3300 manager) {
        // Cleared first so data from a previous reload never survives; if the resource is absent,
        // the table stays empty and every lookup returns -1.
        PATHS_DATA.clear();
        class_2960 fileId = new class_2960("wepu", "weapon_levels/levels.json");

        manager.method_14486(fileId).ifPresent(resource -> {
            try (InputStreamReader reader = new InputStreamReader(resource.method_14482())) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

                // Each top-level key is a path holding an array of objects with integer LVL and
                // requisitos fields; a repeated LVL keeps its last value.
                for (String pathName : root.keySet()) {
                    JsonArray levelsArray = root.getAsJsonArray(pathName);
                    Map<Integer, Integer> levelMap = new HashMap<>();

                    for (JsonElement element : levelsArray) {
                        JsonObject obj = element.getAsJsonObject();
                        int lvl = obj.get("LVL").getAsInt();
                        int req = obj.get("requisitos").getAsInt();
                        levelMap.put(lvl, req);
                    }
                    PATHS_DATA.put(pathName, levelMap);
                }
            } catch (Exception e) {
                // Any parse or missing-field error is printed and stops reading, keeping only the
                // paths stored before it.
                e.printStackTrace();
            }
        });
    }

    public static int getRequiredExperience(String path, int currentLevel) {
        if (PATHS_DATA.containsKey(path)) {
            // Looks up the next level: for currentLevel 4 it returns the entry under LVL 5, or -1
            // when that entry is absent.
            return PATHS_DATA.get(path).getOrDefault(currentLevel + 1, -1);
        }
        return -1;
    }
}
