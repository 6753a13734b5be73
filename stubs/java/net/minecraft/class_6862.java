// Stand-in for Minecraft's TagKey: here it also holds the entries in the tag.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_6862<T> {
    final Set<T> entries = new HashSet<>();
}
