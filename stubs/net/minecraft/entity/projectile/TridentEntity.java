// Stand-in for Minecraft.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public class TridentEntity extends Entity {
    private ItemStack thrownStack;

    public TridentEntity(World world, ItemStack stack) {
        super(ForgeRegistries.ENTITIES.getValue(new ResourceLocation("trident")), world);
        thrownStack = stack.func_77946_l();
    }

    public void func_213281_b(CompoundNBT nbt) {
        nbt.func_218657_a("Trident", thrownStack.func_77955_b(new CompoundNBT()));
    }

    /**
     * Without a Trident tag the stack becomes empty here, while Minecraft keeps the one it had.
     */
    public void func_70037_a(CompoundNBT nbt) {
        thrownStack = ItemStack.func_199557_a(nbt.func_74775_l("Trident"));
    }
}
