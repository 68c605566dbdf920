// Stand-in for Minecraft.
package net.minecraft.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.util.ResourceLocation;

/**
 * Only the JSON read is here, while Minecraft's serializer also reads and writes network buffers.
 */
public interface IRecipeSerializer<T extends SpecialRecipe> {
    T read(ResourceLocation id, JsonObject json);
}
