// Stand-in for Minecraft.
package net.minecraft.entity;

public enum CreatureAttribute {
    UNDEFINED, field_223223_b_, field_223224_c_, field_203100_e
}
