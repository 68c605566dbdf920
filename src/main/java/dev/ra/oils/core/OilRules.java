/*
 * Holds side-effect-free oil rules: hit counts are held to 0 to 100000, the uses left on a bottle
 * come from its item damage, and the damage multiplier comes from the oil kind, the bonus percent
 * and the target's category flags.
 */
package dev.ra.oils.core;

public final class OilRules {
    private OilRules() {
    }

    public static int clampHits(int hits) {
        return Math.max(0, Math.min(100_000, hits));
    }

    // Uses left of a three-use bottle.
    public static int remainingUses(int damage) {
        // Damage 1 leaves 2 uses; negative damage still caps at 3, and damage of 3 or more gives
        // 0.
        return Math.max(0, Math.min(3, 3 - damage));
    }

    // Universal oil counts against every target, a category oil against its category only.
    public static float multiplier(String oil, double bonusPercent, boolean undead, boolean arthropods,
                                   boolean animals, boolean sea) {
        boolean matches;
        switch (oil) {
        case "ra_oils:universal_oil":
            matches = true;
            break;
        case "ra_oils:undead_oil":
            matches = undead;
            break;
        case "ra_oils:arthropods_oil":
            matches = arthropods;
            break;
        case "ra_oils:animals_oil":
            matches = animals;
            break;
        case "ra_oils:sea_oil":
            matches = sea;
            break;
        default:
            matches = false;
        }
        // A bonus of 50 gives 1.5. An id other than the five listed, such as fire oil, always
        // gives 1.0.
        return matches ? (float) (1.0 + bonusPercent / 100.0) : 1.0f;
    }
}
