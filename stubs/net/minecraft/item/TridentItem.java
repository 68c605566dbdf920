// Stand-in for Minecraft.
package net.minecraft.item;

/**
 * Right-click passes here instead of starting to charge a throw as in Minecraft.
 */
public class TridentItem extends Item {
    public TridentItem(Properties properties) {
        super(properties);
    }
}
