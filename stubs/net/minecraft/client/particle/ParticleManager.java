// Stand-in for Minecraft.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.particles.ParticleType;
import net.minecraft.util.ResourceLocation;

public class ParticleManager {
    public final Map<ParticleType<?>, Factory> factories = new HashMap<>();
    public final List<SpriteTexturedParticle> particles = new ArrayList<>();

    // Builds the factory with the sprites that assets/<namespace>/particles/<name>.json lists.
    public void func_215234_a(ParticleType<?> type, SpriteFactory factory) {
        ResourceLocation id = type.getRegistryName();
        // Reads sprites at registration and throws when the file is missing; Minecraft reads
        // definitions on resource reload.
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(
                "assets/" + id.func_110624_b() + "/particles/" + id.func_110623_a() + ".json");
        if (in == null)
            throw new IllegalStateException("No particle definition for " + id);
        List<ResourceLocation> sprites = new ArrayList<>();
        for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("textures"))
            sprites.add(new ResourceLocation(texture.getAsString()));
        factories.put(type, factory.create(new IAnimatedSprite(sprites)));
    }

    public void func_78873_a(SpriteTexturedParticle particle) {
        // Adds the particle at once, where Minecraft queues it until its next tick.
        particles.add(particle);
    }

    public void tick() {
        for (SpriteTexturedParticle particle : new ArrayList<>(particles))
            particle.func_189213_a();
        particles.removeIf(particle -> !particle.alive);
    }

    public interface Factory {
        SpriteTexturedParticle create(ParticleType<?> type, ClientWorld world, double x, double y, double z,
                                      double motionX, double motionY, double motionZ);
    }

    public interface SpriteFactory {
        Factory create(IAnimatedSprite sprites);
    }
}
