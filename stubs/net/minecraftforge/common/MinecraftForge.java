// Stand-in for Forge.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

public final class MinecraftForge {
    /**
     * Reassignable here; in Forge this field is final.
     */
    public static EventBus EVENT_BUS = new EventBus();
}
