// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<T> {
    private final Class<?> type;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public ForgeRegistry(Class<?> type) {
        this.type = type;
    }

    public Class<?> getType() {
        return type;
    }

    public void register(T value) {
        ResourceLocation name = ((ForgeRegistryEntry<?>) value).getRegistryName();
        if (name == null || entries.putIfAbsent(name, value) != null)
            throw new IllegalArgumentException("Cannot register " + name);
    }

    public T getValue(ResourceLocation name) {
        // Unknown names give null; Forge's defaulted registries, such as items, give their default
        // entry.
        return entries.get(name);
    }

    public Map<ResourceLocation, T> getEntries() {
        return entries;
    }
}
