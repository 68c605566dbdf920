// Stand-in for Forge.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

public final class MinecraftForge {
    // The game bus; the loader starts a new one for each load.
    public static EventBus EVENT_BUS = new EventBus();
}
