// Stand-in for Minecraft.
package net.minecraft.item.crafting;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class SpecialRecipe {
    private final ResourceLocation id;

    public SpecialRecipe(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    public abstract boolean matches(CraftingInventory inv, World world);

    public abstract ItemStack getCraftingResult(CraftingInventory inv);

    /**
     * This is abstract here, while Minecraft gives a default that leaves each ingredient's
     * container item.
     */
    public abstract NonNullList<ItemStack> getRemainingItems(CraftingInventory inv);

    public abstract boolean func_194133_a(int width, int height);

    public abstract IRecipeSerializer<?> func_199559_b();
}
