// Stand-in for Minecraft.
package net.minecraft.client.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

/**
 * Players are added by hand to a public list, unlike Minecraft's client world.
 */
public class ClientWorld extends World {
    public final List<PlayerEntity> players = new ArrayList<>();

    public ClientWorld() {
        super(true);
    }

    public List<PlayerEntity> func_217369_A() {
        return players;
    }
}
