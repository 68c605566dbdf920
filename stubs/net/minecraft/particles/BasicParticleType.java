// Stand-in for Minecraft.
package net.minecraft.particles;

public class BasicParticleType extends ParticleType<BasicParticleType> {
    /**
     * The flag is dropped, while Minecraft keeps it as the type's always-show setting.
     */
    public BasicParticleType(boolean alwaysShow) {
    }
}
