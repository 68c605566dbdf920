/*
 * Drives the client side of the loaded mod tick by tick and checks the drips that come off a
 * coated weapon. Each test calls drips, which loads the mod, builds a world and a player, runs the
 * setup and returns the tick on which each new drop appeared. The drops, marks and faded fields
 * build up across every drips call made in one test instance, and the assertions read them
 * afterwards.
 */
package dev.ra.oils.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ra.oils.core.OilAppearance;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.particle.SpriteTexturedParticle;
import net.minecraft.client.settings.ParticleStatus;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.Host;
import org.junit.jupiter.api.Test;

class ClientDripTest {
    private final List<SpriteTexturedParticle> drops = new ArrayList<>();
    /**
     * A set, because a landing mark stays in the particle list for many ticks but must be counted
     * once; its size is compared with the number of drops.
     */
    private final Set<SpriteTexturedParticle> marks = new LinkedHashSet<>();
    /**
     * Lowest alpha seen on any mark.
     */
    private float faded = 1F;

    // Loads the client, puts the local player on a stone floor with a sword coated with the oil (none
    // when null) and runs the setup; ticks 60 times, then without the sword until no particle is
    // left. Returns the ticks on which a drop appeared.
    private List<Integer> drips(String oils, String oil, Consumer<Minecraft> setup) throws Exception {
        Game.load(Dist.CLIENT, oils, null);
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = new ClientWorld();
        // Lays a 3 by 3 stone floor at y 63, from -1 to 1 in x and z, under the player placed at y
        // 64.
        for (int i = 0; i < 9; i++)
            mc.field_71441_e.setBlockState(new BlockPos(i % 3 - 1, 63, i / 3 - 1), new BlockState(Blocks.STONE));
        mc.field_71439_g = Game.player(mc.field_71441_e, oil == null ? Game.stack("minecraft:iron_sword", 0)
                : Game.coated("iron_sword", oil), ItemStack.field_190927_a);
        mc.field_71439_g.y = 64;
        mc.field_71441_e.players.add(mc.field_71439_g);
        setup.accept(mc);
        List<Integer> ticks = new ArrayList<>();
        // Runs at least 60 ticks, then carries on until every particle has died, so the marks from
        // late drops can finish fading.
        for (int tick = 0; tick < 60 || !mc.field_71452_i.particles.isEmpty(); tick++) {
            // Emptying the main hand at tick 60 stops new drips, which lets the loop end.
            if (tick == 60)
                mc.field_71441_e.players.get(0).func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
            Host.clientTick();
            for (SpriteTexturedParticle particle : mc.field_71452_i.particles) {
                if (particle.func_217558_b() == IParticleRenderType.field_217603_c) {
                    marks.add(particle);
                    faded = Math.min(faded, particle.field_82339_as);
                } else if (particle.field_70546_d == 0) {
                    ticks.add(tick);
                    drops.add(particle);
                }
            }
        }
        return ticks;
    }

    @Test
    void coatedWeaponDripsAndEachDropLeavesAFadingMark() throws Exception {
        List<Integer> ticks = drips(null, "sea", mc -> { });
        // The first drop must come within 4 ticks, and each later gap must be 14 to 22 ticks.
        assertTrue(ticks.get(0) < 4, ticks.toString());
        for (int i = 1; i < ticks.size(); i++)
            assertTrue(ticks.get(i) - ticks.get(i - 1) >= 14 && ticks.get(i) - ticks.get(i - 1) <= 22, ticks.toString());
        // Sea oil's blue byte scaled to 0 to 1, so the drop carries its oil's tint.
        assertEquals((OilAppearance.color("ra_oils:sea_oil") & 0xFF) / 255F, drops.get(0).blue);
        assertEquals("ra_oils:oil_drop", drops.get(0).sprite.toString());
        assertEquals(drops.size(), marks.size());
        assertEquals("ra_oils:oil_landing", marks.iterator().next().sprite.toString());
        // At least one mark must fade below 0.2 alpha before the loop ends.
        assertTrue(faded < 0.2F);
    }

    @Test
    void noDripsWhenUncoatedDisabledMinimalOrFar() throws Exception {
        assertTrue(drips(null, null, mc -> { }).isEmpty());
        assertTrue(drips("[oils]\nparticles_enabled = false\n", "fire", mc -> { }).isEmpty());
        assertTrue(drips(null, "fire", mc -> mc.field_71474_y.field_74362_aa = ParticleStatus.MINIMAL).isEmpty());
        // The local player is someone else, 64 blocks below.
        assertTrue(drips(null, "fire", mc -> mc.field_71439_g = Game.player(mc.field_71441_e,
                ItemStack.field_190927_a, ItemStack.field_190927_a)).isEmpty());
    }
}
