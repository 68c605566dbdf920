// Stand-in for Minecraft.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;

public class World {
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    public World(boolean remote) {
        field_72995_K = remote;
    }

    public BlockState func_180495_p(BlockPos pos) {
        // Any unset position reads as air at any height, while Minecraft gives void air outside
        // the build limits.
        return blocks.getOrDefault(pos, new BlockState(Blocks.AIR));
    }

    public void setBlockState(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    // Inside the world border.
    public boolean func_175660_a(PlayerEntity player, BlockPos pos) {
        return Math.abs(pos.x) < 29_999_984 && Math.abs(pos.z) < 29_999_984;
    }

    public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category,
                              float volume, float pitch) {
        sounds.add(sound);
    }

    public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent sound,
                              SoundCategory category, float volume, float pitch) {
        sounds.add(sound);
    }
}
