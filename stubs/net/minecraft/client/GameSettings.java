// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.settings.ParticleStatus;
import net.minecraft.client.settings.PointOfView;

public class GameSettings {
    public ParticleStatus field_74362_aa = ParticleStatus.ALL;
    public PointOfView pointOfView = PointOfView.FIRST_PERSON;

    public PointOfView func_243230_g() {
        return pointOfView;
    }
}
