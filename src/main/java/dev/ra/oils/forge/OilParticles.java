/*
 * Declares the oil drop and oil landing particle types and registers both under the mod ID on the
 * mod event bus.
 */
package dev.ra.oils.forge;

import net.minecraft.particles.BasicParticleType;
import net.minecraft.particles.ParticleType;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RAOils.ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class OilParticles {
    /**
     * Both instances exist from class load, so register can name them oil_drop and oil_landing.
     */
    public static final BasicParticleType DROP = new BasicParticleType(false);
    public static final BasicParticleType LANDING = new BasicParticleType(false);

    @SubscribeEvent
    public static void register(RegistryEvent.Register<ParticleType<?>> event) {
        event.getRegistry().register(DROP.setRegistryName(RAOils.ID, "oil_drop"));
        event.getRegistry().register(LANDING.setRegistryName(RAOils.ID, "oil_landing"));
    }
}
