package dev.ra.oils.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ra.oils.core.OilMobDefaults;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.Host;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadTest {
    @BeforeAll
    static void load() throws Exception {
        Game.load(Dist.CLIENT, "[oils]\nhits_per_application = 35\nparticles_enabled = false\n",
                "[undead]\nbonus_percent = 20000.0\nentities = [\"minecraft:zombie\", \"zombie\"]\n"
                        + "[animals]\nautomatic_detection = false\nexcluded_entities = [\"minecraft:cow\"]\n"
                        + "entities = [\"minecraft:cow\", \"minecraft:zombie\"]\n");
    }

    @Test
    void loadingRegistersEveryEntry() {
        Item plain = Game.item("ra_oils:plain_oil");
        assertFalse(plain instanceof OilItem);
        assertEquals(ItemGroup.field_78026_f, plain.getGroup());
        for (String kind : Arrays.asList("poison", "undead", "arthropods", "animals", "sea", "universal",
                "fire", "frost", "weakness", "wither")) {
            Item oil = Game.item("ra_oils:" + kind + "_oil");
            assertTrue(oil instanceof OilItem, kind);
            assertEquals(3, oil.getMaxDamage());
            assertEquals(ItemGroup.field_78026_f, oil.getGroup());
        }
        assertNotNull(ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("ra_oils:apply_oil")));
        assertNotNull(ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("ra_oils:merge_oil")));
        assertEquals(Arrays.asList(OilParticles.DROP, OilParticles.LANDING), Arrays.asList(
                ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("ra_oils:oil_drop")),
                ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("ra_oils:oil_landing"))));
        assertEquals(OilSounds.APPLY, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("ra_oils:oil_apply")));
        assertEquals(2, Host.MODS.get(0).getConfigs().size());
        assertEquals("ra_oils-oils.toml", Host.MODS.get(0).getConfigs().get(0).getFileName());
        assertEquals("ra_oils-oil-mobs.toml", Host.MODS.get(0).getConfigs().get(1).getFileName());
        assertEquals(2, Host.RECIPES.size());
        assertTrue(Minecraft.func_71410_x().field_71452_i.factories.containsKey(OilParticles.DROP));
        assertTrue(Minecraft.func_71410_x().field_71452_i.factories.containsKey(OilParticles.LANDING));
    }

    @Test
    void serverConfigIsReadAndCorrected() {
        assertEquals(35, OilConfig.HITS.get());
        assertFalse(OilConfig.PARTICLES.get());
        assertTrue(OilConfig.SOUND.get());
        // Out of range, and a list with an id without a colon: both fall back to the defaults.
        assertEquals(30.0, OilConfig.bonus("ra_oils:undead_oil"));
        assertEquals(OilMobDefaults.entities("undead"), OilConfig.CATEGORIES.get("undead").entities.get());
        assertEquals(10.0, OilConfig.bonus("ra_oils:universal_oil"));
    }

    @Test
    void targetWeighsExclusionsListAndDetection() {
        ResourceLocation cow = new ResourceLocation("minecraft:cow");
        ResourceLocation zombie = new ResourceLocation("minecraft:zombie");
        ResourceLocation pig = new ResourceLocation("minecraft:pig");
        // Excluded wins over both the list and native detection.
        assertFalse(OilConfig.target("animals", cow, true));
        // Listed counts with automatic detection off; unlisted does not, even when native.
        assertTrue(OilConfig.target("animals", zombie, false));
        assertFalse(OilConfig.target("animals", pig, true));
        // Automatic detection on: the native category, or a default entity.
        assertTrue(OilConfig.target("sea", new ResourceLocation("mod:shark"), true));
        assertTrue(OilConfig.target("undead", new ResourceLocation("minecraft:husk"), false));
        assertFalse(OilConfig.target("undead", pig, false));
        assertFalse(OilConfig.target("unknown", zombie, true));
        assertFalse(OilConfig.target("undead", null, true));
    }
}
