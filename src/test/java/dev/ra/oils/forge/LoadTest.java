/*
 * Loads the mod once on the client with custom oils and oil-mob config text, then checks
 * registration, config reading and correction, target choice and the rules. The config sets 35
 * hits and turns particles off. It gives undead an out-of-range bonus and a list holding an id
 * with no namespace. For animals it turns detection off, excludes the cow and lists both the cow
 * and the zombie. Every test reads this one loaded state.
 */
package dev.ra.oils.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ra.oils.core.OilMobDefaults;
import dev.ra.oils.core.OilRules;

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
        // Plain oil is registered but is not an OilItem, so the loop below exempts it from the
        // three-use check.
        assertFalse(Game.item("ra_oils:plain_oil") instanceof OilItem);
        for (String kind : "plain poison undead arthropods animals sea universal fire frost weakness wither".split(" ")) {
            Item oil = Game.item("ra_oils:" + kind + "_oil");
            assertTrue(kind.equals("plain") || oil instanceof OilItem && oil.maxDamage == 3, kind);
            assertEquals(ItemGroup.field_78026_f, oil.group);
        }
        // These compare whole key lists, so one extra registered entry fails them.
        assertEquals("[ra_oils:apply_oil, ra_oils:merge_oil]", ForgeRegistries.RECIPE_SERIALIZERS.getEntries().keySet().toString());
        assertEquals("[ra_oils:oil_drop, ra_oils:oil_landing]", ForgeRegistries.PARTICLE_TYPES.getEntries().keySet().toString());
        assertEquals("[ra_oils:oil_apply]", ForgeRegistries.SOUND_EVENTS.getEntries().keySet().toString());
        assertEquals("ra_oils-oils.toml", Host.MODS.get(0).getConfigs().get(0).fileName);
        assertEquals("ra_oils-oil-mobs.toml", Host.MODS.get(0).getConfigs().get(1).fileName);
        // Every registered particle type must have a client factory.
        assertTrue(Minecraft.func_71410_x().field_71452_i.factories.keySet().containsAll(
                ForgeRegistries.PARTICLE_TYPES.getEntries().values()));
    }

    @Test
    void serverConfigIsReadAndCorrected() {
        assertEquals(35, OilConfig.HITS.get());
        assertFalse(OilConfig.PARTICLES.get());
        // Out of range, and a list with an id without a colon: both fall back to the defaults.
        assertEquals(30.0, OilConfig.bonus("ra_oils:undead_oil"));
        assertEquals(OilMobDefaults.entities("undead"), OilConfig.CATEGORIES.get("undead").entities.get());
    }

    @Test
    void targetWeighsExclusionsListAndDetection() {
        // Excluded wins over the list; listed counts with automatic detection off, native does not.
        assertFalse(OilConfig.target("animals", new ResourceLocation("minecraft:cow"), true));
        assertTrue(OilConfig.target("animals", new ResourceLocation("minecraft:zombie"), false));
        // The pig is native to animals, but detection is off and the list does not name it, so it
        // is not a target.
        assertFalse(OilConfig.target("animals", new ResourceLocation("minecraft:pig"), true));
        // Automatic detection on: the native category, or a default entity.
        assertTrue(OilConfig.target("sea", new ResourceLocation("mod:shark"), true));
        // The husk is in the undead defaults, so it counts even with the native flag false.
        assertTrue(OilConfig.target("undead", new ResourceLocation("minecraft:husk"), false));
        assertFalse(OilConfig.target("undead", new ResourceLocation("minecraft:pig"), false));
    }

    @Test
    void rulesClampAndMultiply() {
        assertEquals(0, OilRules.clampHits(-5));
        // 250000 is cut to the 100000 cap, just as -5 above is raised to 0.
        assertEquals(100_000, OilRules.clampHits(250_000));
        assertEquals(0, OilRules.remainingUses(5));
        // Undead oil against a target that is not undead stays at 1.0, though the other flags are
        // true.
        assertEquals(1.0f, OilRules.multiplier("ra_oils:undead_oil", 30, false, true, true, true));
        assertEquals(1.5f, OilRules.multiplier("ra_oils:arthropods_oil", 50, false, true, false, false));
        assertEquals(2.0f, OilRules.multiplier("ra_oils:sea_oil", 100, false, false, false, true));
        // Fire oil matches no category, so even all flags true give 1.0.
        assertEquals(1.0f, OilRules.multiplier("ra_oils:fire_oil", 30, true, true, true, true));
    }
}
