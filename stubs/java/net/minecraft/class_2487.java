// Stand-in for Minecraft's NbtCompound: named tags; a missing key reads as 0, "" or an empty list.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override
    public byte method_10711() { return 10; }

    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }

    public void method_10582(String key, String value) { entries.put(key, class_2519.method_23256(value)); }

    public void method_10569(String key, int value) { entries.put(key, class_2497.method_23247(value)); }

    public void method_10567(String key, byte value) { entries.put(key, class_2481.method_23233(value)); }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    public boolean method_10573(String key, int type) {
        // Has no any-number type, unlike Minecraft, where type 99 matches every numeric tag.
        class_2520 element = entries.get(key);
        return element != null && element.method_10711() == type;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof class_2514 n ? n.method_10701() : 0;
    }

    public byte method_10571(String key) {
        return entries.get(key) instanceof class_2514 n ? n.method_10698() : 0;
    }

    /** The stored list when its elements are of the type (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int elementType) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.elementType() == elementType))
            return list;
        return new class_2499();
    }

    public void method_10551(String key) { entries.remove(key); }

    @Override
    public String toString() {
        // Never quotes keys, unlike Minecraft, which quotes keys outside its plain-key characters.
        return entries.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
