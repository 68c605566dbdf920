/*
 * Loads the mod on a dedicated server with the undead bonus set to 50 percent, then runs coating,
 * crafting, merging, washing, bottle restrictions, damage bonus, hit effects, tooltips and
 * data-pack tags through Host. JUnit makes a new instance for each test, so the player, world,
 * zombie and cow start fresh, while the loaded mod and config are shared. A weapon coated by
 * Game.coated starts at 20 hits, and each counted hit spends one.
 */
package dev.ra.oils.forge;

import static dev.ra.oils.forge.Game.coated;
import static dev.ra.oils.forge.Game.oil;
import static dev.ra.oils.forge.Game.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ra.oils.core.OilAppearance;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.CauldronBlock;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.TridentEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Effects;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.loading.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Jobs 3 to 10, run through the server side of the loaded mod.
class ServerJobsTest {
    private static final ItemStack EMPTY = ItemStack.field_190927_a;
    /**
     * The world comes from the player, so any sounds and blocks set during a test are seen through
     * both.
     */
    private final PlayerEntity player = Game.player(new World(false), EMPTY, EMPTY);
    private final World world = player.field_70170_p;
    /**
     * The zombie is a plain LivingEntity, so the test that needs it undead must set its attribute.
     */
    private final LivingEntity zombie = new LivingEntity(Game.entity("zombie"), world);
    private final LivingEntity cow = new AnimalEntity(Game.entity("cow"), world);

    @BeforeAll
    static void load() throws Exception {
        Game.load(Dist.DEDICATED_SERVER, null, "[undead]\nbonus_percent = 50.0\n");
    }

    private static CraftingInventory grid(ItemStack... stacks) {
        CraftingInventory grid = new CraftingInventory(2, 2);
        for (int i = 0; i < stacks.length; i++)
            grid.set(i, stacks[i]);
        return grid;
    }

    private void hold(ItemStack main, ItemStack off) {
        player.func_184611_a(Hand.MAIN_HAND, main);
        player.func_184611_a(Hand.OFF_HAND, off);
    }

    private float hit(ItemStack weapon, LivingEntity target) {
        hold(weapon, EMPTY);
        // 10 is the base damage, and the return value is the damage after the mod's change, so 15
        // means a 1.5 multiplier.
        return Host.attack(target, new DamageSource("player", player, player), 10F);
    }

    @Test
    void rightClickCoatsTheMainHandWeapon() {
        hold(stack("minecraft:iron_sword", 0), oil("undead", 0));
        // A full undead bottle coats the sword for 20 hits, spends one of its three uses, plays
        // the apply sound and shows a message.
        assertEquals(ActionResultType.SUCCESS, Host.rightClickItem(player));
        CompoundNBT oil = player.func_184614_ca().func_77978_p().func_74775_l(WeaponOils.KEY);
        assertEquals("ra_oils:undead_oil20", oil.func_74779_i("kind") + oil.func_74762_e("max_hits"));
        assertEquals(20, oil.func_74762_e("hits"));
        assertEquals(1, player.func_184592_cb().func_77952_i());
        assertEquals(OilSounds.APPLY, world.sounds.get(0));
        assertEquals("Weapon oiled for 20 hits", player.statusMessage.getString());
        // The same oil at full hits is refused; another replaces it, and a last use empties the hand.
        assertEquals(ActionResultType.PASS, Host.rightClickItem(player));
        // Damage 2 leaves one use, so coating with this bottle empties the off hand.
        player.func_184611_a(Hand.OFF_HAND, oil("fire", 2));
        assertEquals(ActionResultType.SUCCESS, Host.rightClickItem(player));
        assertEquals("ra_oils:fire_oil", WeaponOils.kind(player.func_184614_ca()));
        assertTrue(player.func_184592_cb().func_190926_b());

        hold(new ItemStack(Game.item("minecraft:iron_sword"), 2), oil("undead", 0));
        // The sword built with a second argument of 2 is refused, and the bottle stays at damage
        // 0.
        assertEquals(ActionResultType.PASS, Host.rightClickItem(player));
        assertEquals(0, player.func_184592_cb().func_77952_i());
    }

    @Test
    void craftingCoatsACopyAndHandsTheOilBack() {
        CraftingInventory grid = grid(EMPTY, stack("minecraft:iron_axe", 0), EMPTY, oil("poison", 1));
        ItemStack result = Host.craft(player, grid);
        assertEquals("ra_oils:poison_oil/20", WeaponOils.kind(result) + "/" + WeaponOils.hits(result));
        // The axe's slot is used up, while the bottle stays in its slot with one more use spent,
        // damage 1 to 2.
        assertTrue(grid.func_70301_a(1).func_190926_b());
        assertEquals(2, grid.func_70301_a(3).func_77952_i());
        assertEquals(OilSounds.APPLY, world.sounds.get(0));
    }

    @Test
    void partlyUsedBottlesMerge() {
        // Each bottle at damage 1 has two uses, four in all: the result holds three, slot 0 keeps
        // one at damage 2, slot 2 is used up, and no sound plays.
        CraftingInventory grid = grid(oil("sea", 1), EMPTY, oil("sea", 1));
        ItemStack result = Host.craft(player, grid);
        assertEquals(0, result.func_77952_i());
        assertEquals(2, grid.func_70301_a(0).func_77952_i());
        assertTrue(grid.func_70301_a(2).func_190926_b() && world.sounds.isEmpty());
        // Neither a full bottle nor mixed kinds match.
        assertTrue(Host.craft(player, grid(oil("sea", 0), oil("sea", 1))).func_190926_b());
        assertTrue(Host.craft(player, grid(oil("sea", 1), oil("fire", 1))).func_190926_b());
    }

    @Test
    void cauldronWashesTheCoatingOff() {
        BlockPos pos = new BlockPos(1, 64, 1);
        BlockState full = new BlockState(Blocks.field_150383_bp).func_206870_a(CauldronBlock.field_176591_a, 3);
        world.setBlockState(pos, full);
        hold(coated("iron_sword", "frost"), EMPTY);
        RightClickBlock denied = new RightClickBlock(player, Hand.MAIN_HAND, pos);
        // When a handler has denied use of the block, the wash passes and all 20 hits stay.
        denied.setUseBlock(Event.Result.DENY);
        assertEquals(ActionResultType.PASS, Host.rightClickBlock(denied));
        assertEquals(20, WeaponOils.hits(player.func_184614_ca()));

        assertEquals(ActionResultType.SUCCESS, Host.rightClickBlock(new RightClickBlock(player, Hand.MAIN_HAND, pos)));
        assertEquals("", WeaponOils.kind(player.func_184614_ca()));
        // Washing takes the cauldron from level 3 to 2.
        assertEquals(2, world.func_180495_p(pos).func_177229_b(CauldronBlock.field_176591_a));
        assertEquals(SoundEvents.field_187615_H, world.sounds.get(0));

        // An empty cauldron, at level 0, cannot wash, so the coating stays.
        world.setBlockState(pos, full.func_206870_a(CauldronBlock.field_176591_a, 0));
        hold(coated("iron_sword", "frost"), EMPTY);
        assertEquals(ActionResultType.PASS, Host.rightClickBlock(new RightClickBlock(player, Hand.MAIN_HAND, pos)));
        assertEquals(20, WeaponOils.hits(player.func_184614_ca()));
    }

    @Test
    void bottlesRefuseEnchantingAndRepair() {
        ItemStack oil = oil("wither", 0);
        Item item = oil.func_77973_b();
        assertFalse(item.func_77616_k(oil) || item.canApplyAtEnchantingTable(oil, null)
                || item.isBookEnchantable(oil, EMPTY) || item.func_82789_a(oil, oil));
        // The container item is the same bottle one use further on, damage 0 to 1.
        assertEquals(1, item.getContainerItem(oil).func_77952_i());
    }

    @Test
    void bonusDependsOnOilAndTarget() {
        // Makes the zombie undead, so the configured 50 percent applies: 10 × 1.5 = 15.
        zombie.attribute = CreatureAttribute.field_223223_b_;
        assertEquals(15F, hit(coated("iron_sword", "undead"), zombie), 1e-4);
        assertEquals(10F, hit(player.func_184614_ca(), cow));
        // Universal oil matches the cow, and 11 shows that its bonus here works out to 10 percent.
        assertEquals(11F, hit(coated("iron_axe", "universal"), cow), 1e-4);
        // Only a player's own melee hit counts, and only it spends a hit.
        assertEquals(10F, Host.attack(zombie, new DamageSource("mob", player, player), 10F));
        // The universal axe is still held: its one counted hit took it from 20 to 19, and the hit
        // from the mob source spent nothing.
        assertEquals(19, WeaponOils.hits(player.func_184614_ca()));
    }

    @Test
    void hitsApplyEffectsAndSpendTheCoating() {
        hit(coated("iron_sword", "fire"), cow);
        assertEquals(40, cow.fireTicks);
        assertEquals(19, WeaponOils.hits(player.func_184614_ca()));
        ItemStack poisoned = coated("iron_sword", "poison");
        // With one hit left, the next hit spends the last one and removes the coating; with no
        // other tag data left, the stack then has no tag at all.
        poisoned.func_77978_p().func_74775_l(WeaponOils.KEY).func_74768_a("hits", 1);
        hit(poisoned, cow);
        assertEquals(100, cow.effects.get(Effects.field_76436_u).duration);
        assertFalse(poisoned.func_77942_o());

        // For a thrown trident the trident is the source and the player the owner; the hit is
        // spent from the trident's own stack, read back from its saved Trident tag.
        TridentEntity trident = new TridentEntity(world, coated("trident", "undead"));
        Host.attack(zombie, new DamageSource("trident", trident, player), 10F);
        CompoundNBT saved = new CompoundNBT();
        trident.func_213281_b(saved);
        assertEquals(19, WeaponOils.hits(ItemStack.func_199557_a(saved.func_74775_l("Trident"))));
    }

    @Test
    void tooltipsShowTheCoatingAndTheBottle() {
        ItemStack sword = coated("iron_sword", "undead");
        // Spends one hit first, so the tooltip shows 19 of 20.
        WeaponOils.hit(sword);
        List<ITextComponent> lines = Host.tooltip(sword, player);
        assertEquals("Undead Oil", lines.get(1).getString());
        assertEquals(OilAppearance.color("ra_oils:undead_oil"), lines.get(1).getStyle().getColor().getRgb());
        assertEquals("+50% damage against undead", lines.get(2).getString());
        assertEquals("Hits left: 19 / 20", lines.get(3).getString());

        lines = Host.tooltip(oil("undead", 1), player);
        // A bottle at damage 1 shows two uses, then the bonus it would give as a coating.
        assertEquals("Uses left: 2", lines.get(1).getString());
        assertEquals("Coating: +50% damage against undead", lines.get(2).getString());
    }

    @Test
    void dataPackTagsAddWeaponsAndExcludeMobs() throws Exception {
        // The data pack in the test resources' pack/ folder tags the stick and the zombie.
        Host.loadData(new URLClassLoader(new URL[] { getClass().getResource("/pack/") }, getClass().getClassLoader()));
        try {
            assertTrue(WeaponOils.supported(stack("minecraft:stick", 0)));
            assertEquals(10F, hit(coated("iron_sword", "undead"), zombie));
        } finally {
            // Runs in finally, so the pack's tags do not leak into other tests even when an
            // assertion fails.
            Host.loadData(getClass().getClassLoader());
        }
        assertFalse(WeaponOils.supported(stack("minecraft:stick", 0)));
    }
}
