/*
 * Crafting recipe that coats a supported weapon with oil. inputs scans the grid for exactly one
 * oil bottle and one weapon that WeaponOils accepts. matches and getCraftingResult each rerun that
 * scan rather than sharing state. The result is a copy of the weapon passed through
 * WeaponOils.apply, and getRemainingItems leaves OilItem.spent of each bottle in its slot. The
 * serializer is registered as "apply_oil" under the mod ID on the mod event bus.
 */
package dev.ra.oils.forge;

import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.item.crafting.SpecialRecipeSerializer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RAOils.ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ApplyOilRecipe extends SpecialRecipe {
    /**
     * The serializer builds instances through the constructor that takes only the recipe ID, so
     * the recipe carries no data of its own.
     */
    public static final SpecialRecipeSerializer<ApplyOilRecipe> SERIALIZER =
            new SpecialRecipeSerializer<>(ApplyOilRecipe::new);

    @SubscribeEvent
    public static void register(RegistryEvent.Register<IRecipeSerializer<?>> event) {
        // Recipe files refer to this serializer by the name set here.
        event.getRegistry().register(SERIALIZER.setRegistryName(RAOils.ID, "apply_oil"));
    }

    public ApplyOilRecipe(ResourceLocation id) {
        super(id);
    }

    // Exactly one oil and one supported weapon, or null when the grid does not match.
    private ItemStack[] inputs(CraftingInventory inv) {
        ItemStack weapon = ItemStack.field_190927_a;
        ItemStack oil = ItemStack.field_190927_a;

        // Each non-empty slot must be the first oil or the first supported weapon; a second oil, a
        // second weapon or any other item ends the scan with null. The oil branch is tested first,
        // so a stack that is both an OilItem and supported counts as oil while no oil has been
        // seen.
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack stack = inv.func_70301_a(i);
            if (stack.func_190926_b())
                continue;
            if (stack.func_77973_b() instanceof OilItem && oil.func_190926_b()) {
                oil = stack;
            } else if (WeaponOils.supported(stack) && weapon.func_190926_b()) {
                weapon = stack;
            } else {
                return null;
            }
        }
        // A grid with no oil, or with an oil that canApply rejects for the weapon, gives null. A
        // grid holding only an oil passes the empty default weapon to canApply.
        return oil.func_190926_b() || !WeaponOils.canApply(weapon, (OilItem) oil.func_77973_b())
                ? null : new ItemStack[] { weapon, oil };
    }

    @Override
    public boolean matches(CraftingInventory inv, World world) {
        return inputs(inv) != null;
    }

    @Override
    public ItemStack getCraftingResult(CraftingInventory inv) {
        ItemStack[] input = inputs(inv);
        if (input == null)
            return ItemStack.field_190927_a;
        // Copying leaves the weapon in the grid unchanged; only the copy that becomes the output
        // is coated.
        ItemStack result = input[0].func_77946_l();
        WeaponOils.apply(result, (OilItem) input[1].func_77973_b());
        return result;
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInventory inv) {
        NonNullList<ItemStack> remaining = NonNullList.func_191197_a(
                inv.func_70302_i_(), ItemStack.field_190927_a);
        // Non-oil slots stay empty, so the weapon is consumed, and a bottle on its last use leaves
        // nothing behind.
        for (int i = 0; i < remaining.size(); i++) {
            if (inv.func_70301_a(i).func_77973_b() instanceof OilItem) {
                remaining.set(i, OilItem.spent(inv.func_70301_a(i)));
            }
        }
        return remaining;
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        // The grid needs at least two slots for the two inputs: 1x2 passes, 1x1 does not.
        return width * height >= 2;
    }

    @Override
    public IRecipeSerializer<?> func_199559_b() {
        return SERIALIZER;
    }
}
