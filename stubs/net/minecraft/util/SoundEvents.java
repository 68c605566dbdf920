// Stand-in for Minecraft.
package net.minecraft.util;

public final class SoundEvents {
    public static final SoundEvent field_187615_H = new SoundEvent(new ResourceLocation("entity.generic.splash"));
}
