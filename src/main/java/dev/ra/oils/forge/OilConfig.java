/*
 * Builds two server configs with ForgeConfigSpec. The general file holds hits per coating,
 * particles and sound; the mob file holds one Category per oil type plus a universal bonus. Both
 * specs are built in the static initializer, so the value handles exist once the class loads, and
 * register attaches them to their files. target decides from the lists and automatic detection
 * whether an entity ID counts for a category, and bonus maps an oil's registry name to its
 * configured percent.
 */
package dev.ra.oils.forge;

import dev.ra.oils.core.OilMobDefaults;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public final class OilConfig {
    public static final ForgeConfigSpec GENERAL_SPEC;
    public static final ForgeConfigSpec MOBS_SPEC;
    public static final ForgeConfigSpec.IntValue HITS;
    public static final ForgeConfigSpec.BooleanValue PARTICLES;
    public static final ForgeConfigSpec.BooleanValue SOUND;
    public static final ForgeConfigSpec.DoubleValue UNIVERSAL_BONUS;
    /**
     * LinkedHashMap keeps insertion order (undead, arthropods, animals, sea), which is the order
     * bonus checks them in.
     */
    public static final Map<String, Category> CATEGORIES = new LinkedHashMap<>();

    static {
        ForgeConfigSpec.Builder general = new ForgeConfigSpec.Builder();
        general.push("oils");
        HITS = general.comment("Hits granted by a new oil coating. Existing coatings retain their remaining hits.")
                .defineInRange("hits_per_application", 20, 1, 100_000);
        PARTICLES = general.comment("Show oil drops and landing particles for players on this server.")
                .define("particles_enabled", true);
        SOUND = general.comment("Play the application sound for right-click and crafting.")
                .define("application_sound_enabled", true);
        general.pop();
        GENERAL_SPEC = general.build();

        ForgeConfigSpec.Builder mobs = new ForgeConfigSpec.Builder();
        // Each Category pushes and pops its own section named after the category, so the four
        // categories' identical keys do not clash.
        for (String name : new String[] { "undead", "arthropods", "animals", "sea" }) {
            CATEGORIES.put(name, new Category(mobs, name));
        }
        // The universal section follows the categories on the same builder and has only a bonus,
        // with no entity lists.
        mobs.push("universal");
        UNIVERSAL_BONUS = mobs.comment("Universal oil damage bonus against all living targets, in percent.")
                .defineInRange("bonus_percent", 10.0, 0.0, 10_000.0);
        mobs.pop();
        MOBS_SPEC = mobs.build();
    }

    public static void register() {
        // Both files are SERVER configs, so the values come from the server side.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, GENERAL_SPEC, "ra_oils-oils.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, MOBS_SPEC, "ra_oils-oil-mobs.toml");
    }

    public static final class Category {
        public final ForgeConfigSpec.BooleanValue automatic;
        public final ForgeConfigSpec.DoubleValue bonus;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> entities;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> excluded;

        /**
         * Default entity IDs come from OilMobDefaults for this category's name, and the excluded
         * list starts empty.
         */
        Category(ForgeConfigSpec.Builder builder, String name) {
            builder.push(name);
            this.bonus = builder.comment("Damage bonus for this oil, in percent.")
                    .defineInRange("bonus_percent", 30.0, 0.0, 10_000.0);
            this.automatic = builder.comment("Also detect native mob categories/classes. Disable to use only the entities list.")
                    .define("automatic_detection", true);
            this.entities = builder.comment("Additional target entity IDs (modid:entity). Unknown IDs are harmless when a mod is absent.")
                    .defineList("entities", OilMobDefaults.entities(name),
                            value -> OilConfig.validId(value));
            this.excluded = builder.comment("Excluded entity IDs. Exclusions override both the entities list and automatic detection.")
                    .defineList("excluded_entities", Collections.emptyList(),
                            value -> OilConfig.validId(value));
            builder.pop();
        }
    }

    private static boolean validId(Object value) {
        // The colon check requires an explicit namespace such as modid:entity, in addition to
        // func_208304_a accepting the string.
        return value instanceof String && ((String) value).contains(":")
                && ResourceLocation.func_208304_a((String) value) != null;
    }

    /**
     * Returns false for an unknown category or a null id. Otherwise the excluded list wins first,
     * then the entities list, and only then automatic detection through
     * OilMobDefaults.automaticTarget, if it is enabled. For example, an ID in both excluded and
     * entities is not a target.
     */
    public static boolean target(String category, ResourceLocation id, boolean nativeCategory) {
        Category config = CATEGORIES.get(category);
        if (config == null || id == null)
            return false;
        String entity = id.toString();
        if (config.excluded.get().contains(entity))
            return false;
        return config.entities.get().contains(entity)
                || config.automatic.get()
                        && OilMobDefaults.automaticTarget(category, entity, nativeCategory);
    }

    public static double bonus(String oil) {
        // Only the exact name "ra_oils:universal_oil" reads the universal bonus. Category oils
        // match as "ra_oils:<category>_oil", for example "ra_oils:sea_oil", and any other name
        // gets 0.
        if ("ra_oils:universal_oil".equals(oil))
            return UNIVERSAL_BONUS.get();
        for (Map.Entry<String, Category> entry : CATEGORIES.entrySet()) {
            if (("ra_oils:" + entry.getKey() + "_oil").equals(oil))
                return entry.getValue().bonus.get();
        }
        return 0.0;
    }

    public static String bonusText(String oil) {
        // Gives tooltip text such as "30" for 30.0 and "12.5" for 12.5; toPlainString avoids the
        // "3E+1" form that stripTrailingZeros alone would print.
        return BigDecimal.valueOf(bonus(oil)).stripTrailingZeros().toPlainString();
    }
}
