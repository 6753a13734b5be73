// Stand-in for Minecraft's World: block states by position, entities, dropped items and time.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
    public final boolean field_9236;
    public final class_5819 random = new class_5819();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_1799> drops = new ArrayList<>();
    public long time;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_8109 damageSources = new class_8109();

    public class_1937(boolean isClient) { this.field_9236 = isClient; }

    /**
     * Has no height limit, unlike Minecraft, where positions outside the world read as void air.
     */
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) return blocks.remove(pos) != null;
        return blocks.put(pos, state) != state;
    }

    /** Replaces the block with air, dropping its item when asked; false if there was none. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        // Sends none of the particles, sound or game event that Minecraft's breakBlock does, and
        // always leaves air, even where a fluid was.
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        method_8501(pos, class_2246.field_10124.method_9564());
        if (drop) class_2248.method_9511(state, this, pos, null, breaker, class_1799.field_8037);
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e)))
                found.add(type.cast(e));
        }
        return found;
    }

    public class_8109 method_48963() { return damageSources; }

    public long method_8510() { return time; }
}
