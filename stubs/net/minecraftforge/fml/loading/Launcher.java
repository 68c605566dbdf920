// Stand-in for the game's start: loads the mod on each side and prints what it registered.
package net.minecraftforge.fml.loading;

import java.nio.file.Paths;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Launcher {
    // The argument is the server config folder.
    public static void main(String[] args) throws Exception {
        for (Dist dist : Dist.values()) {
            Host.load(dist, Paths.get(args[0]));
            System.out.println("== " + dist + " ==");
            for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
                for (Map.Entry<ResourceLocation, ?> entry : registry.getEntries().entrySet()) {
                    if (!entry.getKey().func_110624_b().equals("minecraft"))
                        System.out.println(registry.getType().getSimpleName() + " " + entry.getKey() + " ("
                                + entry.getValue().getClass().getSimpleName() + ")");
                }
            }
            if (dist == Dist.CLIENT)
                Minecraft.func_71410_x().field_71452_i.factories.keySet()
                        .forEach(type -> System.out.println("particle factory " + type.getRegistryName()));
            Host.RECIPES.forEach(recipe -> System.out.println("recipe " + recipe.getId()));
            for (ModLoadingContext mod : Host.MODS) {
                for (ModConfig config : mod.getConfigs()) {
                    System.out.println("config " + config.getType() + " " + Paths.get(args[0], config.getFileName()));
                    for (ForgeConfigSpec.ConfigValue<?> value : config.getSpec().getValues())
                        System.out.println("  " + String.join(".", value.getPath()) + " = " + value.get());
                }
            }
        }
    }
}
