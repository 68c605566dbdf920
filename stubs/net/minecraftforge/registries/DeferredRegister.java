// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.EventPriority;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public void register(String name, Supplier<? extends T> supplier) {
        // Returns nothing and a repeated name replaces the earlier supplier; Forge returns a
        // RegistryObject and throws on duplicates.
        entries.put(name, supplier);
    }

    public void register(EventBus bus) {
        bus.addListener(RegistryEvent.Register.class, registry.getType(), EventPriority.NORMAL, event ->
                entries.forEach((name, supplier) -> {
                    T value = supplier.get();
                    ((ForgeRegistryEntry<?>) value).setRegistryName(modid, name);
                    registry.register(value);
                }));
    }
}
