/*
 * Lets a player strip an oil coating from a supported weapon by right-clicking a CauldronBlock
 * whose field_176591_a property is above zero. useCauldron filters the RightClickBlock event, asks
 * canWash, and then cancels the event with SUCCESS on both sides. Only when the world's
 * field_72995_K flag is false does it call wash. wash removes the WeaponOils.KEY compound and
 * returns the state one step lower, and that lower value goes to the cauldron's func_176590_a,
 * followed by inventory and container updates and a sound.
 */
package dev.ra.oils.forge;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.CauldronBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RAOils.ID)
public final class OilWashing {

    /**
     * hits above zero is only possible when func_77942_o() is true, so wash reaches func_77978_p()
     * only for stacks that carry the coating.
     */
    public static boolean canWash(ItemStack weapon, BlockState state) {
        return state.func_177230_c() == Blocks.field_150383_bp
                && state.func_177229_b(CauldronBlock.field_176591_a) > 0
                && WeaponOils.supported(weapon)
                && WeaponOils.hits(weapon) > 0;
    }

    public static BlockState wash(ItemStack weapon, BlockState state) {
        // Repeating the check makes wash return the state unchanged for a caller that skipped
        // canWash.
        if (!canWash(weapon, state)) {
            return state;
        }
        weapon.func_77978_p().func_82580_o(WeaponOils.KEY);
        return state.func_206870_a(CauldronBlock.field_176591_a,
                state.func_177229_b(CauldronBlock.field_176591_a) - 1);
    }

    /**
     * LOWEST priority lets other handlers deny first; any DENY result or a failed flag or
     * func_175660_a check leaves the click alone.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void useCauldron(PlayerInteractEvent.RightClickBlock e) {
        if (e.getUseBlock() == Event.Result.DENY
                || e.getUseItem() == Event.Result.DENY
                || !e.getPlayer().field_71075_bZ.field_75099_e
                || !e.getWorld().func_175660_a(e.getPlayer(), e.getPos())) {
            return;
        }

        BlockState state = e.getWorld().func_180495_p(e.getPos());
        ItemStack weapon = e.getItemStack();
        if (!canWash(weapon, state)) {
            return;
        }

        e.setCanceled(true);
        e.setCancellationResult(ActionResultType.SUCCESS);
        if (e.getWorld().field_72995_K) {
            return;
        }

        BlockState washed = wash(weapon, state);
        ((CauldronBlock) state.func_177230_c()).func_176590_a(
                e.getWorld(), e.getPos(), state, washed.func_177229_b(CauldronBlock.field_176591_a));
        e.getPlayer().field_71071_by.func_70296_d();
        e.getPlayer().field_71069_bz.func_75142_b();
        e.getWorld().func_184133_a(null, e.getPos(),
                SoundEvents.field_187615_H, SoundCategory.BLOCKS, 0.8F, 1F);
    }
}
