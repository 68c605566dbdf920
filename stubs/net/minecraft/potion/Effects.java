// Stand-in for Minecraft.
package net.minecraft.potion;

public final class Effects {
    public static final Effect field_76436_u = new Effect();
    public static final Effect field_76421_d = new Effect();
    public static final Effect field_76437_t = new Effect();
    public static final Effect field_82731_v = new Effect();
}
