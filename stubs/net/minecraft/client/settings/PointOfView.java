// Stand-in for Minecraft.
package net.minecraft.client.settings;

/**
 * Has no front-facing third-person value, unlike Minecraft.
 */
public enum PointOfView {
    FIRST_PERSON, THIRD_PERSON_BACK;

    public boolean func_243192_a() {
        return this == FIRST_PERSON;
    }
}
