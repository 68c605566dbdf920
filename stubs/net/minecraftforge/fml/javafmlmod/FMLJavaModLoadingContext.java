// Stand-in for Forge.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.fml.ModLoadingContext;

public final class FMLJavaModLoadingContext {
    /**
     * Forge returns its own type here.
     */
    public static ModLoadingContext get() {
        return ModLoadingContext.get();
    }
}
