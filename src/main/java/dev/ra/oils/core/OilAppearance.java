/*
 * Maps an oil id to a packed 0xRRGGBB colour, with one fixed colour for each listed kind; any
 * other id, plain oil's among them, gets the default.
 */
package dev.ra.oils.core;

public final class OilAppearance {
    private OilAppearance() {
    }

    // 0xRRGGBB for an oil id such as "ra_oils:fire_oil".
    public static int color(String kind) {
        switch (kind) {
        case "ra_oils:poison_oil":
            return 0x5DA130;
        case "ra_oils:undead_oil":
            return 0xD8D2B0;
        case "ra_oils:arthropods_oil":
            return 0x7A4B2A;
        case "ra_oils:animals_oil":
            return 0xC8824A;
        case "ra_oils:sea_oil":
            return 0x2E86C1;
        case "ra_oils:universal_oil":
            return 0xB38CFF;
        case "ra_oils:fire_oil":
            return 0xF04D22;
        case "ra_oils:frost_oil":
            return 0xA6E3FF;
        case "ra_oils:weakness_oil":
            return 0x74808C;
        case "ra_oils:wither_oil":
            return 0x2C2630;
        default:
            // Plain oil's colour, as the particle factories use it.
            return 0xE4BC42;
        }
    }
}
