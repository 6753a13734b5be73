// Stand-in for Minecraft's PlayerInventory: keeps the stacks offered to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    public final List<class_1799> stacks = new ArrayList<>();

    public void method_7398(class_1799 stack) { stacks.add(stack); }
}
