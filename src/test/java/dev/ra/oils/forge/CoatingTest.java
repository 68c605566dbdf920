package dev.ra.oils.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.CauldronBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.loading.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CoatingTest {
    private final World world = new World(false);

    @BeforeAll
    static void load() throws Exception {
        Game.load(Dist.DEDICATED_SERVER, null, null);
    }

    private static CraftingInventory grid(ItemStack... stacks) {
        CraftingInventory grid = new CraftingInventory(3, 3);
        for (int i = 0; i < stacks.length; i++)
            grid.set(i, stacks[i]);
        return grid;
    }

    @Test
    void rightClickCoatsTheMainHandWeapon() {
        PlayerEntity player = Game.player(world, Game.stack("minecraft:iron_sword", 0),
                Game.stack("ra_oils:undead_oil", 0));
        assertEquals(ActionResultType.SUCCESS, Host.rightClickItem(player));
        CompoundNBT oil = player.func_184614_ca().func_77978_p().func_74775_l(WeaponOils.KEY);
        assertEquals("ra_oils:undead_oil", oil.func_74779_i("kind"));
        assertEquals(20, oil.func_74762_e("hits"));
        assertEquals(20, oil.func_74762_e("max_hits"));
        assertEquals(1, player.func_184592_cb().func_77952_i());
        assertEquals(OilSounds.APPLY, world.sounds.get(0));
        assertEquals("Weapon oiled for 20 hits", player.statusMessage.getString());

        // The same oil at full hits is refused; a different one replaces the coating, and its
        // last use empties the hand.
        assertEquals(ActionResultType.PASS, Host.rightClickItem(player));
        assertEquals(1, player.func_184592_cb().func_77952_i());
        player.func_184611_a(Hand.OFF_HAND, Game.stack("ra_oils:fire_oil", 2));
        assertEquals(ActionResultType.SUCCESS, Host.rightClickItem(player));
        assertEquals("ra_oils:fire_oil", WeaponOils.kind(player.func_184614_ca()));
        assertTrue(player.func_184592_cb().func_190926_b());

        PlayerEntity two = Game.player(world, new ItemStack(Game.item("minecraft:iron_sword"), 2),
                Game.stack("ra_oils:undead_oil", 0));
        assertEquals(ActionResultType.PASS, Host.rightClickItem(two));
        assertFalse(two.func_184614_ca().func_77942_o());
        assertEquals(0, two.func_184592_cb().func_77952_i());
    }

    @Test
    void craftingCoatsACopyAndHandsTheOilBack() {
        CraftingInventory grid = grid(ItemStack.field_190927_a, Game.stack("minecraft:iron_axe", 0),
                ItemStack.field_190927_a, Game.stack("ra_oils:poison_oil", 1));
        ItemStack result = Host.craft(Game.player(world, ItemStack.field_190927_a, ItemStack.field_190927_a), grid);
        assertEquals("ra_oils:poison_oil", WeaponOils.kind(result));
        assertEquals(20, WeaponOils.hits(result));
        assertTrue(grid.func_70301_a(1).func_190926_b());
        assertEquals(2, grid.func_70301_a(3).func_77952_i());
        assertEquals(OilSounds.APPLY, world.sounds.get(0));
    }

    @Test
    void partlyUsedBottlesMerge() {
        PlayerEntity player = Game.player(world, ItemStack.field_190927_a, ItemStack.field_190927_a);
        CraftingInventory grid = grid(Game.stack("ra_oils:sea_oil", 1), ItemStack.field_190927_a,
                Game.stack("ra_oils:sea_oil", 1));
        ItemStack result = Host.craft(player, grid);
        assertEquals(Game.item("ra_oils:sea_oil"), result.func_77973_b());
        assertEquals(0, result.func_77952_i());
        assertEquals(2, grid.func_70301_a(0).func_77952_i());
        assertTrue(grid.func_70301_a(2).func_190926_b());
        assertTrue(world.sounds.isEmpty());

        assertTrue(Host.craft(player, grid(Game.stack("ra_oils:sea_oil", 0), Game.stack("ra_oils:sea_oil", 1)))
                .func_190926_b());
        assertTrue(Host.craft(player, grid(Game.stack("ra_oils:sea_oil", 1), Game.stack("ra_oils:fire_oil", 1)))
                .func_190926_b());
        assertTrue(Host.craft(player, grid(Game.stack("ra_oils:sea_oil", 2))).func_190926_b());
    }

    @Test
    void cauldronWashesTheCoatingOff() {
        BlockPos pos = new BlockPos(1, 64, 1);
        BlockState full = new BlockState(Blocks.field_150383_bp).func_206870_a(CauldronBlock.field_176591_a, 3);
        world.setBlockState(pos, full);
        PlayerEntity player = Game.player(world, Game.coated("minecraft:iron_sword", "ra_oils:frost_oil"),
                ItemStack.field_190927_a);
        PlayerInteractEvent.RightClickBlock denied = new PlayerInteractEvent.RightClickBlock(player, Hand.MAIN_HAND, pos);
        denied.setUseBlock(Event.Result.DENY);
        assertEquals(ActionResultType.PASS, Host.rightClickBlock(denied));
        assertEquals(20, WeaponOils.hits(player.func_184614_ca()));

        assertEquals(ActionResultType.SUCCESS,
                Host.rightClickBlock(new PlayerInteractEvent.RightClickBlock(player, Hand.MAIN_HAND, pos)));
        assertEquals(0, WeaponOils.hits(player.func_184614_ca()));
        assertEquals("", WeaponOils.kind(player.func_184614_ca()));
        assertEquals(2, world.func_180495_p(pos).func_177229_b(CauldronBlock.field_176591_a));
        assertEquals(SoundEvents.field_187615_H, world.sounds.get(0));

        world.setBlockState(pos, full.func_206870_a(CauldronBlock.field_176591_a, 0));
        player.func_184611_a(Hand.MAIN_HAND, Game.coated("minecraft:iron_sword", "ra_oils:frost_oil"));
        assertEquals(ActionResultType.PASS,
                Host.rightClickBlock(new PlayerInteractEvent.RightClickBlock(player, Hand.MAIN_HAND, pos)));
        assertEquals(20, WeaponOils.hits(player.func_184614_ca()));
    }

    @Test
    void bottlesRefuseEnchantingAndRepair() {
        ItemStack oil = Game.stack("ra_oils:wither_oil", 0);
        Item item = oil.func_77973_b();
        assertFalse(item.func_77616_k(oil));
        assertFalse(item.canApplyAtEnchantingTable(oil, null));
        assertFalse(item.isBookEnchantable(oil, ItemStack.field_190927_a));
        assertFalse(item.isRepairable(oil));
        assertFalse(item.func_82789_a(oil, Game.stack("ra_oils:wither_oil", 0)));
        assertTrue(item.hasContainerItem(oil));
        assertEquals(1, item.getContainerItem(oil).func_77952_i());
        assertTrue(item.getContainerItem(Game.stack("ra_oils:wither_oil", 2)).func_190926_b());
    }
}
