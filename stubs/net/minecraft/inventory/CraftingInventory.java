// Stand-in for Minecraft.
package net.minecraft.inventory;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class CraftingInventory {
    private final ItemStack[] slots;

    /**
     * It takes no container to notify of changes, unlike Minecraft's crafting grid.
     */
    public CraftingInventory(int width, int height) {
        slots = new ItemStack[width * height];
        Arrays.fill(slots, ItemStack.field_190927_a);
    }

    public int func_70302_i_() {
        return slots.length;
    }

    public ItemStack func_70301_a(int index) {
        return slots[index];
    }

    public void set(int index, ItemStack stack) {
        slots[index] = stack;
    }
}
