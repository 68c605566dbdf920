// Stand-in for Minecraft.
package net.minecraft.item;

/**
 * It has no tier or attack damage, unlike Minecraft's sword.
 */
public class SwordItem extends Item {
    public SwordItem(Properties properties) {
        super(properties);
    }
}
