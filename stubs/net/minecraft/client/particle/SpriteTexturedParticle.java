// Stand-in for Minecraft.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.block.Blocks;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

public abstract class SpriteTexturedParticle {
    public final ClientWorld field_187122_b;
    public double field_187123_c, field_187124_d, field_187125_e;
    public double field_187126_f, field_187127_g, field_187128_h;
    public double field_187129_i, field_187130_j, field_187131_k;
    public boolean field_187132_l;
    public final Random field_187136_p = new Random();
    public int field_70546_d, field_70547_e;
    public float field_70544_f, field_70545_g, field_82339_as = 1F;
    public float red = 1F, green = 1F, blue = 1F;
    public ResourceLocation sprite;
    public boolean alive = true;

    protected SpriteTexturedParticle(ClientWorld world, double x, double y, double z) {
        field_187122_b = world;
        field_187123_c = field_187126_f = x;
        field_187124_d = field_187127_g = y;
        field_187125_e = field_187128_h = z;
    }

    // Falls by its gravity; a non-air block below stops it on top, on the ground.
    public void func_189213_a() {
        field_187123_c = field_187126_f;
        field_187124_d = field_187127_g;
        field_187125_e = field_187128_h;
        if (field_70546_d++ >= field_70547_e) {
            func_187112_i();
            return;
        }
        field_187130_j -= 0.04D * field_70545_g;
        field_187126_f += field_187129_i;
        field_187128_h += field_187131_k;
        double y = field_187127_g + field_187130_j;
        // Checks only the block at the centre's new point, unlike Minecraft, which sweeps the
        // particle's box against block shapes.
        field_187132_l = field_187130_j < 0D && field_187122_b.func_180495_p(new BlockPos((int) Math.floor(field_187126_f),
                (int) Math.floor(y), (int) Math.floor(field_187128_h))).func_177230_c() != Blocks.AIR;
        field_187127_g = field_187132_l ? Math.floor(y) + 1D : y;
        field_187129_i *= 0.98D;
        // Landing only zeroes vertical speed here; in Minecraft, a grounded particle also keeps
        // just 0.7 of its horizontal speed each tick.
        field_187130_j = field_187132_l ? 0D : field_187130_j * 0.98D;
        field_187131_k *= 0.98D;
    }

    public void func_187112_i() {
        alive = false;
    }

    // Its size plays no part here: a particle meets blocks at its centre.
    public void func_187115_a(float width, float height) {
    }

    public void func_70538_b(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void func_217568_a(IAnimatedSprite sprites) {
        sprite = sprites.get(field_70546_d, field_70547_e);
    }

    public abstract IParticleRenderType func_217558_b();
}
