// Stand-in for Minecraft's Language: every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.stream.Stream;

public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> translations = new HashMap<>();

    public static class_2477 method_10517() {
        if (instance == null) instance = new class_2477();
        return instance;
    }

    private class_2477() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try { FileSystems.newFileSystem(uri, Map.of()); } catch (FileSystemAlreadyExistsException ignored) { }
                }
                try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
                    for (Path ns : namespaces.toList()) {
                        Path file = ns.resolve("lang/en_us.json");
                        if (!Files.exists(file)) continue;
                        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                            translations.putAll(new Gson().<Map<String, String>>fromJson(r, new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            // Fails on a lang file it cannot read, unlike Minecraft's fallback language, which
            // logs the error and keeps what it loaded.
            throw new IllegalStateException("cannot read the lang files", e);
        }
    }

    /** The translation of the key, or the key itself when there is none. */
    public String method_4679(String key) { return translations.getOrDefault(key, key); }

    /** Fills each %s of the translation with an argument; Text arguments give their string. */
    public String translate(String key, Object[] args) {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof class_2561 t ? t.getString() : args[i];
        try {
            // Accepts any Java format specifier, unlike Minecraft, which fills only %s and %n$s
            // and shows the raw translation for others.
            return String.format(method_4679(key), shown);
        } catch (IllegalFormatException e) {
            return method_4679(key);
        }
    }
}
