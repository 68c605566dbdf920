// Stand-in for Minecraft.
package net.minecraft.client.particle;

public enum IParticleRenderType {
    field_217602_b, field_217603_c
}
