/*
 * Combines two or more partly used bottles of the same oil into one. merged checks the grid and
 * computes the result, and matches, getCraftingResult and getRemainingItems each recompute it from
 * the same grid. Every input must be a single oil stack with damage 1 or 2, so it holds 1 or 2 of
 * 3 uses. The uses are summed and capped at 3 in the output, and getRemainingItems hands back any
 * uses beyond the cap as extra bottles in the input slots.
 */
package dev.ra.oils.forge;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.item.crafting.SpecialRecipeSerializer;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RAOils.ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MergeOilRecipe extends SpecialRecipe {
    public static final SpecialRecipeSerializer<MergeOilRecipe> SERIALIZER = new SpecialRecipeSerializer<>(MergeOilRecipe::new);

    @SubscribeEvent
    public static void register(RegistryEvent.Register<IRecipeSerializer<?>> event) {
        event.getRegistry().register(SERIALIZER.setRegistryName(RAOils.ID, "merge_oil"));
    }

    public MergeOilRecipe(ResourceLocation id) {
        super(id);
    }

    // Item NBT without the damage value, so bottles differing only in uses compare equal.
    private static CompoundNBT metadata(ItemStack stack) {
        // The tag is copied before "Damage" is removed, so the input stack's own NBT is not
        // modified.
        CompoundNBT tag = stack.func_77942_o() ? stack.func_77978_p().func_74737_b() : new CompoundNBT();
        tag.func_82580_o("Damage");
        return tag;
    }

    private ItemStack merged(CraftingInventory inventory) {
        ItemStack first = ItemStack.field_190927_a;
        int bottles = 0;
        int uses = 0;
        for (int i = 0; i < inventory.func_70302_i_(); ++i) {
            ItemStack stack = inventory.func_70301_a(i);
            if (stack.func_190926_b())
                continue;
            // Full bottles with damage 0, stacks of more than one, and items whose func_77958_k is
            // not 3 all reject the whole grid.
            if (!(stack.func_77973_b() instanceof OilItem) || stack.func_190916_E() != 1 || stack.func_77958_k() != 3
                    || stack.func_77952_i() < 1 || stack.func_77952_i() > 2)
                return ItemStack.field_190927_a;
            if (first.func_190926_b()) {
                first = stack;
            } else if (stack.func_77973_b() != first.func_77973_b() || !metadata(stack).equals(metadata(first))) {
                return ItemStack.field_190927_a;
            }
            ++bottles;
            // Each bottle adds 3 minus its damage: damage 1 gives 2 uses, damage 2 gives 1.
            uses += 3 - stack.func_77952_i();
        }
        // A single partial bottle does not match.
        if (bottles < 2)
            return ItemStack.field_190927_a;
        ItemStack result = first.func_77946_l();
        result.func_190920_e(1);
        // Damage is 3 minus the capped sum. For example, two bottles with 2 uses each sum to 4,
        // which is capped to 3, giving damage 0.
        result.func_196085_b(3 - Math.min(3, uses));
        return result;
    }

    @Override
    public boolean matches(CraftingInventory inventory, World world) {
        return !merged(inventory).func_190926_b();
    }

    @Override
    public ItemStack getCraftingResult(CraftingInventory inventory) {
        return merged(inventory);
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInventory inventory) {
        NonNullList<ItemStack> remaining = NonNullList.func_191197_a(inventory.func_70302_i_(), ItemStack.field_190927_a);
        ItemStack result = merged(inventory);
        if (result.func_190926_b()) {
            return remaining;
        }

        // Uses that do not fit into the merged bottle are handed back as partial bottles.
        int excess = -(3 - result.func_77952_i());
        for (int i = 0; i < inventory.func_70302_i_(); ++i) {
            ItemStack stack = inventory.func_70301_a(i);
            if (!stack.func_190926_b()) {
                excess += 3 - stack.func_77952_i();
            }
        }
        // Leftover uses fill copies of the input bottles from the first occupied slot on, at most
        // 3 per bottle. With excess 1, that slot gets a copy at damage 2 and the other slots stay
        // empty.
        for (int i = 0; i < inventory.func_70302_i_() && excess > 0; ++i) {
            ItemStack source = inventory.func_70301_a(i);
            if (!source.func_190926_b()) {
                int uses = Math.min(3, excess);
                ItemStack rest = source.func_77946_l();
                rest.func_190920_e(1);
                rest.func_196085_b(3 - uses);
                remaining.set(i, rest);
                excess -= uses;
            }
        }
        return remaining;
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // Two slots are the fewest that can hold the two required bottles.
        return width * height >= 2;
    }

    @Override
    public IRecipeSerializer<?> func_199559_b() {
        return SERIALIZER;
    }
}
