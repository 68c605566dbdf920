// Stand-in for Minecraft.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public class PlayerEntity extends LivingEntity {
    public final Abilities field_71075_bZ = new Abilities();
    public final Inventory field_71071_by = new Inventory();
    public final Container field_71069_bz = new Container();
    public boolean spectator;
    public ITextComponent statusMessage;

    public PlayerEntity(World world) {
        super(ForgeRegistries.ENTITIES.getValue(new ResourceLocation("player")), world);
    }

    public boolean func_175149_v() {
        return spectator;
    }

    /**
     * This keeps only the last message and ignores the action-bar flag, while Minecraft's base
     * player does nothing here.
     */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        statusMessage = message;
    }

    public static class Abilities {
        public boolean field_75099_e = true;
    }

    // With no client to send them to, marking changes does nothing.
    public static class Inventory {
        public void func_70296_d() {
        }
    }

    public static class Container {
        public void func_75142_b() {
        }
    }
}
