// Stand-in for Minecraft.
package net.minecraft.tags;

import net.minecraft.item.Item;

public final class ItemTags {
    private static final TagCollection<Item> COLLECTION = new TagCollection<>();

    public static TagCollection<Item> func_199903_a() {
        return COLLECTION;
    }
}
