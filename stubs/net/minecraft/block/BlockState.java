// Stand-in for Minecraft.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

public final class BlockState {
    private final Block block;
    private final Map<String, Integer> properties;

    public BlockState(Block block) {
        this(block, new HashMap<>());
    }

    private BlockState(Block block, Map<String, Integer> properties) {
        this.block = block;
        this.properties = properties;
    }

    public Block func_177230_c() {
        return block;
    }

    public int func_177229_b(String property) {
        Integer value = properties.get(property);
        if (value == null)
            throw new IllegalArgumentException("No property " + property);
        return value;
    }

    /**
     * Adds a property the state lacks; Minecraft throws for it instead.
     */
    public BlockState func_206870_a(String property, int value) {
        Map<String, Integer> changed = new HashMap<>(properties);
        changed.put(property, value);
        return new BlockState(block, changed);
    }
}
