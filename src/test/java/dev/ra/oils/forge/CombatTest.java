package dev.ra.oils.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ra.oils.core.OilAppearance;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.TridentEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.Host;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CombatTest {
    private final World world = new World(false);

    @BeforeAll
    static void load() throws Exception {
        Game.load(Dist.DEDICATED_SERVER, null, "[undead]\nbonus_percent = 50.0\n");
    }

    private LivingEntity mob(String type) {
        LivingEntity mob = type.equals("cow") ? new AnimalEntity(ForgeRegistries.ENTITIES.getValue(
                new ResourceLocation(type)), world) : new LivingEntity(ForgeRegistries.ENTITIES.getValue(
                new ResourceLocation(type)), world);
        if (type.equals("zombie"))
            mob.attribute = CreatureAttribute.field_223223_b_;
        return mob;
    }

    private float hit(PlayerEntity player, LivingEntity target) {
        return Host.attack(target, new DamageSource("player", player, player), 10F);
    }

    @Test
    void bonusDependsOnOilAndTarget() {
        PlayerEntity player = Game.player(world, Game.coated("minecraft:iron_sword", "ra_oils:undead_oil"),
                ItemStack.field_190927_a);
        assertEquals(15F, hit(player, mob("zombie")), 1e-4);
        assertEquals(10F, hit(player, mob("cow")));
        player.func_184611_a(net.minecraft.util.Hand.MAIN_HAND, Game.coated("minecraft:iron_axe", "ra_oils:universal_oil"));
        assertEquals(11F, hit(player, mob("cow")), 1e-4);
        // Only a player's own melee hit counts.
        LivingEntity zombie = mob("zombie");
        assertEquals(10F, Host.attack(zombie, new DamageSource("mob", player, player), 10F));
        assertEquals(19, WeaponOils.hits(player.func_184614_ca()));
    }

    @Test
    void hitsApplyEffectsAndSpendTheCoating() {
        PlayerEntity player = Game.player(world, Game.coated("minecraft:iron_sword", "ra_oils:fire_oil"),
                ItemStack.field_190927_a);
        LivingEntity cow = mob("cow");
        hit(player, cow);
        assertEquals(40, cow.fireTicks);
        assertEquals(19, WeaponOils.hits(player.func_184614_ca()));
        assertEquals(20, WeaponOils.maxHits(player.func_184614_ca()));

        player.func_184611_a(net.minecraft.util.Hand.MAIN_HAND, Game.coated("minecraft:iron_sword", "ra_oils:poison_oil"));
        player.func_184614_ca().func_77978_p().func_74775_l(WeaponOils.KEY).func_74768_a("hits", 1);
        hit(player, cow);
        assertEquals(100, cow.effects.get(Effects.field_76436_u).duration);
        assertEquals(0, cow.effects.get(Effects.field_76436_u).amplifier);
        assertEquals(0, WeaponOils.hits(player.func_184614_ca()));
        assertEquals("", WeaponOils.kind(player.func_184614_ca()));
    }

    @Test
    void thrownTridentSpendsItsOwnCoating() {
        PlayerEntity player = Game.player(world, ItemStack.field_190927_a, ItemStack.field_190927_a);
        TridentEntity trident = new TridentEntity(world, Game.coated("minecraft:trident", "ra_oils:undead_oil"));
        assertEquals(15F, Host.attack(mob("zombie"), new DamageSource("trident", trident, player), 10F), 1e-4);
        CompoundNBT saved = new CompoundNBT();
        trident.func_213281_b(saved);
        assertEquals(19, WeaponOils.hits(ItemStack.func_199557_a(saved.func_74775_l("Trident"))));
    }

    @Test
    void tooltipsShowTheCoatingAndTheBottle() {
        PlayerEntity player = Game.player(world, ItemStack.field_190927_a, ItemStack.field_190927_a);
        ItemStack sword = Game.coated("minecraft:iron_sword", "ra_oils:undead_oil");
        WeaponOils.hit(sword);
        List<ITextComponent> lines = Host.tooltip(sword, player);
        assertEquals("Undead Oil", lines.get(1).getString());
        assertEquals(OilAppearance.color("ra_oils:undead_oil"), lines.get(1).getStyle().getColor().getRgb());
        assertEquals("+50% damage against undead", lines.get(2).getString());
        assertEquals("Hits left: 19 / 20", lines.get(3).getString());

        lines = Host.tooltip(Game.stack("ra_oils:undead_oil", 1), player);
        assertEquals(4, lines.size());
        assertEquals("Undead Oil", lines.get(0).getString());
        assertEquals("Uses left: 2", lines.get(1).getString());
        assertEquals("Coating: +50% damage against undead", lines.get(2).getString());
        for (ITextComponent line : lines)
            assertFalse(line.getString().contains("ra_oils."), line.getString());
    }

    @Test
    void dataPackTagsAddWeaponsAndExcludeMobs() throws Exception {
        Path pack = Files.createTempDirectory("pack");
        Files.createDirectories(pack.resolve("data/ra_oils/tags/items"));
        Files.createDirectories(pack.resolve("data/ra_oils/tags/entity_types"));
        Files.write(pack.resolve("data/ra_oils/tags/items/oil_weapons.json"),
                "{\"values\": [\"minecraft:stick\"]}".getBytes("UTF-8"));
        Files.write(pack.resolve("data/ra_oils/tags/entity_types/oil_exclude_undead.json"),
                "{\"values\": [\"minecraft:zombie\"]}".getBytes("UTF-8"));
        assertFalse(WeaponOils.supported(Game.stack("minecraft:stick", 0)));
        Host.loadData(new URLClassLoader(new URL[] { pack.toUri().toURL() }, getClass().getClassLoader()));
        try {
            PlayerEntity player = Game.player(world, Game.coated("minecraft:stick", "ra_oils:undead_oil"),
                    ItemStack.field_190927_a);
            assertTrue(WeaponOils.supported(player.func_184614_ca()));
            assertEquals(10F, hit(player, mob("zombie")));
        } finally {
            Host.loadData(getClass().getClassLoader());
        }
    }
}
