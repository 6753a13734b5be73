// Stand-in for Minecraft's NbtList: a list of tags that all share one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    @Override
    public byte method_10711() { return 9; }

    byte elementType() { return items.isEmpty() ? 0 : items.get(0).method_10711(); }

    @Override
    public int size() { return items.size(); }

    @Override
    public class_2520 get(int i) { return items.get(i); }

    @Override
    public void add(int i, class_2520 element) {
        if (!items.isEmpty() && element.method_10711() != elementType())
            throw new UnsupportedOperationException("Trying to add tag of type " + element.method_10711() + " to list of " + elementType());
        items.add(i, element);
    }

    @Override
    public class_2520 remove(int i) { return items.remove(i); }

    /**
     * Throws when out of range, where Minecraft gives "", and gives "" for a non-string tag, where
     * Minecraft gives its text.
     */
    public String method_10608(int i) { return items.get(i) instanceof class_2519 s ? s.method_10714() : ""; }

    /**
     * Reads any number and throws when out of range; Minecraft needs an int tag, else gives 0.
     */
    public int method_10600(int i) { return items.get(i) instanceof class_2514 n ? n.method_10701() : 0; }

    public class_2520 method_10534(int i) { return items.get(i); }
}
