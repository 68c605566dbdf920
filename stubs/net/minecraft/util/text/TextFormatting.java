// Stand-in for Minecraft.
package net.minecraft.util.text;

/**
 * Only two of Minecraft's formatting codes are here.
 */
public enum TextFormatting {
    GRAY(0xAAAAAA), DARK_GRAY(0x555555);

    final int color;

    TextFormatting(int color) {
        this.color = color;
    }
}
