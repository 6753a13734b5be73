// Stand-in for Minecraft's client I18n: translates a key with arguments through the loaded language.
package net.minecraft;

public final class class_1074 {
    public static String method_4662(String key, Object... args) {
        return class_2477.method_10517().translate(key, args);
    }
}
