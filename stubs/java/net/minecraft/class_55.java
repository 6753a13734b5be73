// Stand-in for Minecraft's LootPool builder: conditions, a roll count and weighted entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A roll here uses only the roll count and the plain weights, unlike Minecraft, which adds bonus
 * rolls and scales entry weights by quality and luck.
 */
public final class class_55 {
    public static class_56 method_347() { return new class_56(); }

    public static final class class_56 {
        private class_5658 rolls = class_44.method_32448(1);
        private final List<class_219> conditions = new ArrayList<>();
        private final List<class_77> entries = new ArrayList<>();

        public class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_356(class_219 condition) {
            conditions.add(condition);
            return this;
        }

        public class_56 method_351(class_77 entry) {
            entries.add(entry);
            return this;
        }

        /** Checks the conditions once, then gives one weighted entry per roll. */
        public void roll(class_5819 random, Consumer<class_1799> out) {
            for (class_219 c : conditions) if (!c.test(random)) return;
            int total = entries.stream().mapToInt(e -> e.weight).sum();
            for (int n = rolls.method_366(random); n > 0 && total > 0; n--) {
                int pick = random.method_43048(total);
                for (class_77 e : entries) {
                    if ((pick -= e.weight) < 0) {
                        out.accept(new class_1799(e.item));
                        break;
                    }
                }
            }
        }
    }
}
