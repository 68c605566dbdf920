// Stand-in for Minecraft.
package net.minecraft.tags;

import net.minecraft.entity.EntityType;

public final class EntityTypeTags {
    private static final TagCollection<EntityType<?>> COLLECTION = new TagCollection<>();

    public static TagCollection<EntityType<?>> func_219762_a() {
        return COLLECTION;
    }
}
