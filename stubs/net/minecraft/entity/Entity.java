// Stand-in for Minecraft.
package net.minecraft.entity;

import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class Entity {
    public World field_70170_p;
    private final EntityType<?> type;
    public double x;
    public double y;
    public double z;
    public float field_70177_z;
    public boolean invisible;
    public boolean crouching;
    public int fireTicks;

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
    }

    public EntityType<?> func_200600_R() {
        return type;
    }

    /**
     * This is always true here, while Minecraft's entity turns false once removed.
     */
    public boolean func_70089_S() {
        return true;
    }

    public boolean func_82150_aj() {
        return invisible;
    }

    public boolean func_213453_ef() {
        return crouching;
    }

    public void func_70015_d(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }

    public double func_226277_ct_() {
        return x;
    }

    public double func_226278_cu_() {
        return y;
    }

    public double func_226281_cx_() {
        return z;
    }

    public Vector3d func_213303_ch() {
        return new Vector3d(x, y, z);
    }

    public double func_70068_e(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    /**
     * The eye height is fixed at 1.62 and partial ticks are ignored, while Minecraft uses each
     * entity's eye height and interpolates.
     */
    public Vector3d func_174824_e(float partialTicks) {
        return new Vector3d(x, y + 1.62D, z);
    }

    // Looking level, along the yaw.
    public Vector3d func_70676_i(float partialTicks) {
        return new Vector3d(-Math.sin(Math.toRadians(field_70177_z)), 0D, Math.cos(Math.toRadians(field_70177_z)));
    }
}
