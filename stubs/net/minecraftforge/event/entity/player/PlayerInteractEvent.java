// Stand-in for Forge.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PlayerInteractEvent extends PlayerEvent {
    private final Hand hand;
    private final BlockPos pos;
    private ActionResultType cancellationResult = ActionResultType.PASS;

    PlayerInteractEvent(PlayerEntity player, Hand hand, BlockPos pos) {
        super(player);
        this.hand = hand;
        this.pos = pos;
    }

    public Hand getHand() {
        return hand;
    }

    public BlockPos getPos() {
        return pos;
    }

    public World getWorld() {
        return getPlayer().field_70170_p;
    }

    public ItemStack getItemStack() {
        return getPlayer().func_184586_b(hand);
    }

    public ActionResultType getCancellationResult() {
        return cancellationResult;
    }

    public void setCancellationResult(ActionResultType result) {
        cancellationResult = result;
    }

    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(PlayerEntity player, Hand hand) {
            // The position is null here; Forge passes the player's block position.
            super(player, hand, null);
        }
    }

    /**
     * Canceling leaves useBlock and useItem as they were; Forge sets both to DENY.
     */
    public static class RightClickBlock extends PlayerInteractEvent {
        private Result useBlock = Result.DEFAULT;
        private Result useItem = Result.DEFAULT;

        public RightClickBlock(PlayerEntity player, Hand hand, BlockPos pos) {
            super(player, hand, pos);
        }

        public Result getUseBlock() {
            return useBlock;
        }

        public void setUseBlock(Result result) {
            useBlock = result;
        }

        public Result getUseItem() {
            return useItem;
        }

        public void setUseItem(Result result) {
            useItem = result;
        }
    }
}
