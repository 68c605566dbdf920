/*
 * Holds fixed lists of vanilla entity ids, with the minecraft namespace added, for the undead,
 * arthropods, animals and sea categories, and decides whether an entity is a default target. Each
 * list is built once, when the class loads, as an unmodifiable list. entities hands back that
 * shared list, and automaticTarget checks it only after the native-category flag.
 */
package dev.ra.oils.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// The vanilla entities of each category, so the default lists cover them without detection.
public final class OilMobDefaults {
    private static final List<String> UNDEAD = ids("zombie", "zombie_villager", "husk", "drowned",
            "skeleton", "stray", "wither_skeleton", "wither", "phantom", "zombified_piglin", "zoglin",
            "skeleton_horse", "zombie_horse");
    private static final List<String> ARTHROPODS = ids("spider", "cave_spider", "silverfish",
            "endermite", "bee");
    private static final List<String> ANIMALS = ids("cow", "mooshroom", "pig", "sheep", "chicken",
            "rabbit", "horse", "donkey", "mule", "llama", "trader_llama", "wolf", "cat", "ocelot",
            "fox", "panda", "polar_bear", "parrot", "turtle", "hoglin", "strider", "bat");
    /**
     * The turtle is in both ANIMALS and SEA, so it is a default target of both categories.
     */
    private static final List<String> SEA = ids("cod", "salmon", "pufferfish", "tropical_fish",
            "squid", "dolphin", "guardian", "elder_guardian", "turtle");

    private OilMobDefaults() {
    }

    /**
     * Adds the namespace to each short name, so cow becomes minecraft:cow; the returned list
     * throws on any attempt to change it.
     */
    private static List<String> ids(String... names) {
        String[] ids = new String[names.length];
        for (int i = 0; i < names.length; i++)
            ids[i] = "minecraft:" + names[i];
        return Collections.unmodifiableList(Arrays.asList(ids));
    }

    public static List<String> entities(String category) {
        switch (category) {
        case "undead":
            return UNDEAD;
        case "arthropods":
            return ARTHROPODS;
        case "animals":
            return ANIMALS;
        case "sea":
            return SEA;
        default:
            // An unknown category gets an empty list, so automaticTarget then depends on the
            // native flag alone.
            return Collections.emptyList();
        }
    }

    public static boolean automaticTarget(String category, String entity, boolean nativeCategory) {
        return nativeCategory || entities(category).contains(entity);
    }
}
