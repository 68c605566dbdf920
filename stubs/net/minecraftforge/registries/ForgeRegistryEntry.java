// Stand-in for Forge.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public abstract class ForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    @SuppressWarnings("unchecked")
    public final V setRegistryName(String namespace, String path) {
        // Renaming is allowed; Forge throws once set.
        registryName = new ResourceLocation(namespace, path);
        return (V) this;
    }

    public final ResourceLocation getRegistryName() {
        return registryName;
    }
}
