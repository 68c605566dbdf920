/*
 * Draws falling oil drops from coated weapons on the client. Setup registers two particle
 * factories on the mod bus and keeps their sprite sets in static fields that tick and Drop read
 * later. At the end of each client tick, tick counts down a per-hand timer for each nearby player;
 * when a timer runs out, emit spawns a Drop beside that hand, tinted by the oil kind. A Drop falls
 * until field_187132_l is set, then spawns one Landing and removes itself, and the Landing grows
 * and fades in place.
 */
package dev.ra.oils.forge.client;

import dev.ra.oils.core.OilAppearance;
import dev.ra.oils.forge.OilConfig;
import dev.ra.oils.forge.OilParticles;
import dev.ra.oils.forge.RAOils;
import dev.ra.oils.forge.WeaponOils;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.IAnimatedSprite;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.settings.ParticleStatus;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RAOils.ID, value = Dist.CLIENT)
public final class OilDropClient {

    private static IAnimatedSprite sprites;
    private static IAnimatedSprite landingSprites;
    /**
     * Weak keys let departed players be collected; each int[2] holds the ticks left for the main
     * hand (0) and the off hand (1).
     */
    private static final Map<PlayerEntity, int[]> waits = new WeakHashMap<>();

    @Mod.EventBusSubscriber(modid = RAOils.ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class Setup {
        @SubscribeEvent
        public static void factories(ParticleFactoryRegisterEvent e) {
            Minecraft.func_71410_x().field_71452_i.func_215234_a(OilParticles.DROP, atlas -> {
                sprites = atlas;
                // Factory-made particles get the fixed colour 0xE4BC42; emit constructs Drop
                // directly so it can choose a colour for each oil.
                return (type, world, x, y, z, vx, vy, vz) ->
                        new Drop(world, x, y, z, 0xE4BC42, atlas);
            });
            Minecraft.func_71410_x().field_71452_i.func_215234_a(OilParticles.LANDING, atlas -> {
                landingSprites = atlas;
                return (type, world, x, y, z, vx, vy, vz) ->
                        new Landing(world, x, y, z, 0xE4BC42, atlas);
            });
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        // Without a world or local player the timers are dropped, so the next world starts fresh.
        if (mc.field_71441_e == null || mc.field_71439_g == null) {
            waits.clear();
            return;
        }
        if (mc.func_147113_T() || sprites == null || !OilConfig.PARTICLES.get()) return;
        if (mc.field_71474_y.field_74362_aa == ParticleStatus.MINIMAL) return;

        int interval = mc.field_71474_y.field_74362_aa == ParticleStatus.DECREASED ? 2 : 1;
        for (PlayerEntity player : mc.field_71441_e.func_217369_A()) {
            // Players beyond 24*24 by func_70068_e from the local player get no drops.
            if (!player.func_70089_S() || player.func_175149_v() || player.func_82150_aj()
                    || player.func_70068_e(mc.field_71439_g) > 24D * 24D) {
                continue;
            }

            // Starting waits of 0 to 3 keep new players from dripping on the same tick.
            int[] remaining = waits.computeIfAbsent(player, p -> new int[]{
                    mc.field_71441_e.field_73012_v.nextInt(4), mc.field_71441_e.field_73012_v.nextInt(4)});
            for (int hand = 0; hand < 2; hand++) {
                ItemStack weapon = hand == 0 ? player.func_184614_ca() : player.func_184592_cb();
                if (WeaponOils.hits(weapon) <= 0) {
                    // Resetting to 0 makes a newly coated hand drip at once: the next tick turns 0
                    // into -1, which is not above 0.
                    remaining[hand] = 0;
                    continue;
                }

                if (--remaining[hand] > 0) continue;
                // The next wait is 14 to 22 ticks, or 28 to 44 at DECREASED; along is a fraction
                // from 0.10 to 0.90 that moves the spawn point forward and up.
                remaining[hand] = (14 + mc.field_71441_e.field_73012_v.nextInt(9)) * interval;
                double along = 0.10D + 0.80D * mc.field_71441_e.field_73012_v.nextDouble();
                emit(mc, player, weapon, hand == 0, along);
            }
        }
    }

    private static void emit(Minecraft mc, PlayerEntity player, ItemStack weapon,
                             boolean main, double along) {
        if (WeaponOils.hits(weapon) <= 0) return;

        // right holds for the main hand when the main arm is RIGHT and for the off hand otherwise,
        // so side puts the drop on the matching arm.
        boolean right = (player.func_184591_cq() == HandSide.RIGHT) == main;
        double side = right ? 1D : -1D;
        // Small random sideways offset so the drops don't line up.
        double jitter = (mc.field_71441_e.field_73012_v.nextDouble() - 0.5D) * 0.035D;
        Vector3d pos;
        // For the local player, the point moves 0.49 to 0.81 along the look vector and -0.34 to
        // -0.02 vertically as along runs from 0.10 to 0.90.
        if (player == mc.field_71439_g && mc.field_71474_y.func_243230_g().func_243192_a()) {
            Vector3d forward = player.func_70676_i(1F);
            double yaw = Math.toRadians(player.field_70177_z);
            Vector3d lateral = new Vector3d(-Math.cos(yaw), 0D, -Math.sin(yaw));
            pos = player.func_174824_e(1F)
                    .func_178787_e(forward.func_186678_a(0.45D + along * 0.40D))
                    .func_178787_e(lateral.func_186678_a(side * (0.30D + along * 0.08D) + jitter))
                    .func_72441_c(0D, -0.38D + along * 0.40D, 0D);
        } else {
            // Other players use field_70761_aq; lateral is perpendicular to forward, and the base
            // height is 0.70 when func_213453_ef is true, else 0.95.
            double yaw = Math.toRadians(player.field_70761_aq);
            Vector3d forward = new Vector3d(-Math.sin(yaw), 0D, Math.cos(yaw));
            Vector3d lateral = new Vector3d(-Math.cos(yaw), 0D, -Math.sin(yaw));
            pos = player.func_213303_ch().func_72441_c(0D, player.func_213453_ef() ? 0.70D : 0.95D, 0D)
                    .func_178787_e(lateral.func_186678_a(side * 0.40D + jitter))
                    .func_178787_e(forward.func_186678_a(0.15D + along * 0.55D))
                    .func_72441_c(0D, along * 0.30D, 0D);
        }
        int color = OilAppearance.color(WeaponOils.kind(weapon));
        if ("ra_oils:fire_oil".equals(WeaponOils.kind(weapon))) {
            color = mc.field_71441_e.field_73012_v.nextBoolean() ? 0xFFD43B : 0xF04D22;
        }

        mc.field_71452_i.func_78873_a(new Drop(mc.field_71441_e, pos.field_72450_a, pos.field_72448_b,
                pos.field_72449_c, color, sprites));
    }

    private static final class Drop extends SpriteTexturedParticle {

        private final int oilColor;
        private boolean landed;

        Drop(ClientWorld world, double x, double y, double z, int color, IAnimatedSprite atlas) {
            super(world, x, y, z);
            oilColor = color;
            field_187129_i = 0D;
            field_187130_j = -0.04D;
            field_187131_k = 0D;
            field_70544_f = 0.09F + field_187136_p.nextFloat() * 0.04F;
            field_70545_g = 0.5F;
            field_70547_e = 24;
            func_187115_a(0.08F, 0.08F);
            // Channels are split from 0xRRGGBB into 0..1 floats: 0xE4BC42 gives about 0.894, 0.737
            // and 0.259.
            func_70538_b(((color >> 16) & 0xFF) / 255F,
                    ((color >> 8) & 0xFF) / 255F, (color & 0xFF) / 255F);
            func_217568_a(atlas);
        }

        @Override
        public void func_189213_a() {
            super.func_189213_a();
            // landed guards against a second Landing from the same drop.
            if (field_187132_l && !landed) {
                landed = true;
                // The Landing sits 0.025 above the drop and is skipped if its sprites were never
                // registered, yet the drop is removed either way.
                if (landingSprites != null) {
                    Minecraft.func_71410_x().field_71452_i.func_78873_a(new Landing(field_187122_b,
                            field_187126_f, field_187127_g + 0.025D, field_187128_h, oilColor, landingSprites));
                }
                func_187112_i();
            }
        }

        @Override
        public IParticleRenderType func_217558_b() {
            return IParticleRenderType.field_217602_b;
        }
    }

    private static final class Landing extends SpriteTexturedParticle {

        private final float initialScale;

        Landing(ClientWorld world, double x, double y, double z,
                int color, IAnimatedSprite atlas) {
            super(world, x, y, z);
            field_187129_i = 0D;
            field_187130_j = 0D;
            field_187131_k = 0D;
            field_70545_g = 0F;
            initialScale = 0.11F + field_187136_p.nextFloat() * 0.04F;
            field_70544_f = initialScale;
            field_70547_e = 12 + field_187136_p.nextInt(7);
            func_70538_b(((color >> 16) & 0xFF) / 255F,
                    ((color >> 8) & 0xFF) / 255F, (color & 0xFF) / 255F);
            func_217568_a(atlas);
        }

        @Override
        public void func_189213_a() {
            // With zero velocity and no super call, the previous position is set to the current
            // one each tick.
            field_187123_c = field_187126_f;
            field_187124_d = field_187127_g;
            field_187125_e = field_187128_h;
            if (++field_70546_d >= field_70547_e) {
                func_187112_i();
                return;
            }
            // At age 6 of 12, progress is 0.5, so the scale is 1.225 times initialScale and
            // field_82339_as is 0.5.
            float progress = field_70546_d / (float) field_70547_e;
            field_70544_f = initialScale * (1F + 0.45F * progress);
            field_82339_as = 1F - progress;
        }

        @Override
        public IParticleRenderType func_217558_b() {
            return IParticleRenderType.field_217603_c;
        }
    }
}
