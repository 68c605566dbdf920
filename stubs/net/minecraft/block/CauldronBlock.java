// Stand-in for Minecraft.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class CauldronBlock extends Block {
    public static final String field_176591_a = "level";

    /**
     * Skips the comparator update that Minecraft makes here.
     */
    public void func_176590_a(World world, BlockPos pos, BlockState state, int level) {
        world.setBlockState(pos, state.func_206870_a(field_176591_a, Math.max(0, Math.min(3, level))));
    }
}
