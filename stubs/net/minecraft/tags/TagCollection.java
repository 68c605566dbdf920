// Stand-in for Minecraft.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class TagCollection<T> {
    private final Map<ResourceLocation, Set<T>> tags = new HashMap<>();

    public ITag<T> func_199910_a(ResourceLocation id) {
        Set<T> values = tags.get(id);
        return values == null ? null : values::contains;
    }

    public void add(ResourceLocation id, T value) {
        tags.computeIfAbsent(id, key -> new HashSet<>()).add(value);
    }

    public void clear() {
        tags.clear();
    }
}
