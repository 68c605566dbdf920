// Stand-in for Minecraft.
package net.minecraft.item;

/**
 * It has no tier, damage or speed, unlike Minecraft's axe.
 */
public class AxeItem extends Item {
    public AxeItem(Properties properties) {
        super(properties);
    }
}
