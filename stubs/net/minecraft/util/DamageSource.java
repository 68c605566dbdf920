// Stand-in for Minecraft.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity immediateSource;
    private final Entity trueSource;

    public DamageSource(String type, Entity immediateSource, Entity trueSource) {
        this.type = type;
        this.immediateSource = immediateSource;
        this.trueSource = trueSource;
    }

    public String func_76355_l() {
        return type;
    }

    public Entity func_76364_f() {
        return immediateSource;
    }

    public Entity func_76346_g() {
        return trueSource;
    }
}
