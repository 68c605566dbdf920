// Stand-in for Minecraft.
package net.minecraft.entity;

import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * It carries no factory or size, unlike Minecraft's entity type.
 */
public class EntityType<T> extends ForgeRegistryEntry<EntityType<?>> {
}
