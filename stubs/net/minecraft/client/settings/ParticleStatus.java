// Stand-in for Minecraft.
package net.minecraft.client.settings;

public enum ParticleStatus {
    ALL, DECREASED, MINIMAL
}
