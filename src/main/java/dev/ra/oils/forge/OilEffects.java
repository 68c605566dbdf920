/*
 * Decides which mob categories a target belongs to and what each oil does on a hit. category
 * combines a tag exclusion, the config lists and nativeCategory's attribute and class checks.
 * multiplier passes the four category results with the configured bonus to OilRules. potion and
 * apply add the status effect or fire for the oils that have one.
 */
package dev.ra.oils.forge;

import dev.ra.oils.core.OilRules;

import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.passive.AmbientEntity;
import net.minecraft.entity.passive.AnimalEntity;
import net.minecraft.entity.passive.WaterMobEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.ITag;
import net.minecraft.util.ResourceLocation;

public final class OilEffects {
    private static boolean tagged(LivingEntity target, String name) {
        // The tag is looked up as <mod id>:<name> on every call, and a missing tag counts as not
        // tagged.
        ITag<EntityType<?>> tag = EntityTypeTags.func_219762_a().func_199910_a(new ResourceLocation(RAOils.ID, name));
        return tag != null && tag.func_230235_a_(target.func_200600_R());
    }

    public static boolean category(LivingEntity target, String name) {
        // Membership in the oil_exclude_<name> tag rejects the target before the config is read,
        // so it overrides even the entities list.
        if (tagged(target, "oil_exclude_" + name))
            return false;
        return OilConfig.target(name, target.func_200600_R().getRegistryName(), nativeCategory(target, name));
    }

    private static boolean nativeCategory(LivingEntity target, String name) {
        CreatureAttribute attr = target.func_70668_bt();
        switch (name) {
        case "undead":
            return attr == CreatureAttribute.field_223223_b_;
        case "arthropods":
            return attr == CreatureAttribute.field_223224_c_;
        case "animals":
            // Animals excludes the undead and arthropod attributes, so an animal class with either
            // attribute counts only for that category.
            return attr != CreatureAttribute.field_223223_b_ && attr != CreatureAttribute.field_223224_c_
                    && (target instanceof AnimalEntity || target instanceof AmbientEntity);
        case "sea":
            // Sea accepts either the field_203100_e attribute or any WaterMobEntity.
            return attr == CreatureAttribute.field_203100_e || target instanceof WaterMobEntity;
        default:
            return false;
        }
    }

    public static float multiplier(String oil, boolean undead, boolean arthropods, boolean animals, boolean sea) {
        return OilRules.multiplier(oil, OilConfig.bonus(oil), undead, arthropods, animals, sea);
    }

    public static float multiplier(String oil, LivingEntity target) {
        // Each category is checked independently, so one target can count for several;
        // OilRules.multiplier decides how the flags combine.
        return multiplier(oil, category(target, "undead"), category(target, "arthropods"),
                category(target, "animals"), category(target, "sea"));
    }

    public static EffectInstance potion(String oil) {
        switch (oil) {
        case "ra_oils:poison_oil":
            // Each effect lasts 100 ticks; frost and wither use amplifier 1, and the others use 0.
            return new EffectInstance(Effects.field_76436_u, 100, 0);
        case "ra_oils:frost_oil":
            return new EffectInstance(Effects.field_76421_d, 100, 1);
        case "ra_oils:weakness_oil":
            return new EffectInstance(Effects.field_76437_t, 100, 0);
        case "ra_oils:wither_oil":
            return new EffectInstance(Effects.field_82731_v, 100, 1);
        default:
            return null;
        }
    }

    public static void apply(String oil, LivingEntity target) {
        if ("ra_oils:fire_oil".equals(oil))
            target.func_70015_d(2);
        EffectInstance effect = potion(oil);
        if (effect != null)
            target.func_195064_c(effect);
    }
}
