// Stand-in for Minecraft.
package net.minecraft.util;

public enum HandSide {
    LEFT, RIGHT
}
