/*
 * Writes optional config text into a new temporary folder and passes it to Host.load. The other
 * helpers then look items and entities up in the Forge registries to build stacks, oil bottles,
 * coated weapons and players. load must run first, because those lookups read what loading
 * registered.
 */
package dev.ra.oils.forge;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.Host;
import net.minecraftforge.registries.ForgeRegistries;

// Loads the mod through the stand-in loader and builds the tests' inputs.
final class Game {
    static void load(Dist dist, String oils, String mobs) throws Exception {
        // Each call gets a new folder, so configs from an earlier load do not carry over; a null
        // text leaves that file absent.
        Path dir = Files.createTempDirectory("serverconfig");
        if (oils != null)
            Files.write(dir.resolve("ra_oils-oils.toml"), oils.getBytes("UTF-8"));
        if (mobs != null)
            Files.write(dir.resolve("ra_oils-oil-mobs.toml"), mobs.getBytes("UTF-8"));
        Host.load(dist, dir);
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    static EntityType<?> entity(String id) {
        return ForgeRegistries.ENTITIES.getValue(new ResourceLocation(id));
    }

    static ItemStack stack(String id, int damage) {
        ItemStack stack = new ItemStack(item(id));
        // Damage of 0 or less skips the call and leaves the new stack as it was built.
        if (damage > 0)
            stack.func_196085_b(damage);
        return stack;
    }

    static ItemStack oil(String kind, int damage) {
        return stack("ra_oils:" + kind + "_oil", damage);
    }

    // The weapon ("minecraft:" + name), coated by the mod with the kind of oil.
    static ItemStack coated(String weapon, String kind) {
        ItemStack stack = stack("minecraft:" + weapon, 0);
        // The cast fails for any id whose item is not an OilItem, and plain oil is one of these.
        WeaponOils.apply(stack, (OilItem) item("ra_oils:" + kind + "_oil"));
        return stack;
    }

    static PlayerEntity player(World world, ItemStack main, ItemStack off) {
        PlayerEntity player = new PlayerEntity(world);
        player.func_184611_a(Hand.MAIN_HAND, main);
        player.func_184611_a(Hand.OFF_HAND, off);
        return player;
    }
}
