package dev.ra.oils.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.ra.oils.core.OilRules;

import org.junit.jupiter.api.Test;

class RulesTest {
    @Test
    void hitsAndUsesStayInRange() {
        assertEquals(0, OilRules.clampHits(-5));
        assertEquals(7, OilRules.clampHits(7));
        assertEquals(100_000, OilRules.clampHits(250_000));
        assertEquals(3, OilRules.remainingUses(0));
        assertEquals(1, OilRules.remainingUses(2));
        assertEquals(0, OilRules.remainingUses(5));
        assertEquals(3, OilRules.remainingUses(-1));
    }

    @Test
    void multiplierMatchesOilAndCategory() {
        assertEquals(1.3f, OilRules.multiplier("ra_oils:undead_oil", 30, true, false, false, false), 1e-6);
        assertEquals(1.0f, OilRules.multiplier("ra_oils:undead_oil", 30, false, true, true, true));
        assertEquals(1.5f, OilRules.multiplier("ra_oils:arthropods_oil", 50, false, true, false, false));
        assertEquals(1.0f, OilRules.multiplier("ra_oils:arthropods_oil", 50, true, false, false, false));
        assertEquals(1.25f, OilRules.multiplier("ra_oils:animals_oil", 25, false, false, true, false));
        assertEquals(1.0f, OilRules.multiplier("ra_oils:animals_oil", 25, false, false, false, true));
        assertEquals(2.0f, OilRules.multiplier("ra_oils:sea_oil", 100, false, false, false, true));
        assertEquals(1.0f, OilRules.multiplier("ra_oils:sea_oil", 100, false, false, true, false));
        assertEquals(1.1f, OilRules.multiplier("ra_oils:universal_oil", 10, false, false, false, false), 1e-6);
        assertEquals(1.0f, OilRules.multiplier("ra_oils:fire_oil", 30, true, true, true, true));
        assertEquals(1.0f, OilRules.multiplier("", 30, true, true, true, true));
    }
}
