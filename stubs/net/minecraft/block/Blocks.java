// Stand-in for Minecraft.
package net.minecraft.block;

public final class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final CauldronBlock field_150383_bp = new CauldronBlock();
}
