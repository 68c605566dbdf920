// Stand-in for Minecraft.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/**
 * Extends LivingEntity directly here; in Minecraft it extends MobEntity.
 */
public class AmbientEntity extends LivingEntity {
    public AmbientEntity(EntityType<?> type, World world) {
        super(type, world);
    }
}
