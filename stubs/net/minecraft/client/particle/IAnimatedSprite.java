// Stand-in for Minecraft.
package net.minecraft.client.particle;

import java.util.List;

import net.minecraft.util.ResourceLocation;

public class IAnimatedSprite {
    public final List<ResourceLocation> sprites;

    public IAnimatedSprite(List<ResourceLocation> sprites) {
        this.sprites = sprites;
    }

    /**
     * Minecraft indexes by age × (count − 1) / maxAge instead.
     */
    public ResourceLocation get(int age, int maxAge) {
        return sprites.get(Math.min(sprites.size() - 1, age * sprites.size() / Math.max(1, maxAge)));
    }
}
