/*
 * Stores an oil coating on a weapon stack as a compound under KEY holding kind, hits and max_hits,
 * and drives its life through Forge events. use applies an off-hand OilItem to the main-hand
 * stack, and bonus scales hurt damage by the coating's multiplier. damage applies the oil's
 * effect, spends one hit and writes the stack back into a thrown trident, and tooltip shows the
 * name, effect and remaining hits. hits, maxHits and kind return a default when func_77942_o() is
 * false, so they can be asked about any stack.
 */
package dev.ra.oils.forge;

import dev.ra.oils.core.OilAppearance;
import dev.ra.oils.core.OilRules;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.TridentEntity;
import net.minecraft.item.AxeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.item.TridentItem;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tags.ITag;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.Color;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RAOils.ID)
public final class WeaponOils {

    public static final String KEY = "ra_oils_oil";

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void use(PlayerInteractEvent.RightClickItem e) {
        PlayerEntity p = e.getPlayer();
        ItemStack oil = p.func_184592_cb();

        // Only a main-hand click counts, with the oil held by func_184592_cb and the target weapon
        // by func_184614_ca.
        if (e.getHand() != Hand.MAIN_HAND
                || !(oil.func_77973_b() instanceof OilItem)
                || !canApply(p.func_184614_ca(), (OilItem) oil.func_77973_b())) {
            return;
        }

        ((OilItem) oil.func_77973_b()).func_77659_a(e.getWorld(), p, Hand.OFF_HAND);
        e.setCanceled(true);
        e.setCancellationResult(ActionResultType.SUCCESS);
    }

    /**
     * Accepts a single-item stack that is a sword, axe or trident, or that is in the
     * ra_oils:oil_weapons item tag; a null tag leaves only the three classes.
     */
    public static boolean supported(ItemStack stack) {
        Item item = stack.func_77973_b();
        ITag<Item> tag = ItemTags.func_199903_a().func_199910_a(
                new ResourceLocation(RAOils.ID, "oil_weapons"));
        return !stack.func_190926_b() && stack.func_190916_E() == 1
                && (item instanceof SwordItem
                || item instanceof AxeItem
                || item instanceof TridentItem
                || (tag != null && tag.func_230235_a_(item)));
    }

    public static int hits(ItemStack stack) {
        return stack.func_77942_o()
                ? OilRules.clampHits(stack.func_77978_p().func_74775_l(KEY).func_74762_e("hits")) : 0;
    }

    /**
     * No tag or a stored value of 0 or less falls back to 20, and larger values are capped: 0
     * gives 20, 35 gives 35, 250000 gives 100000.
     */
    public static int maxHits(ItemStack stack) {
        int stored = stack.func_77942_o()
                ? stack.func_77978_p().func_74775_l(KEY).func_74762_e("max_hits") : 0;
        return stored > 0 ? Math.min(100000, stored) : 20;
    }

    public static String kind(ItemStack stack) {
        return stack.func_77942_o() ? stack.func_77978_p().func_74775_l(KEY).func_74779_i("kind") : "";
    }

    /**
     * The same oil can be reapplied only while hits are below the configured HITS, but a different
     * oil can replace the coating on any supported weapon: with HITS 20, a fresh fire coating
     * refuses more fire oil until one hit is spent.
     */
    public static boolean canApply(ItemStack weapon, OilItem oil) {
        return supported(weapon)
                && (hits(weapon) < OilConfig.HITS.get()
                || !kind(weapon).equals(oil.getRegistryName().toString()));
    }

    /**
     * A new compound replaces anything under KEY, so the old kind and counts are discarded and
     * HITS becomes both current and maximum.
     */
    public static void apply(ItemStack weapon, OilItem oil) {
        CompoundNBT data = new CompoundNBT();
        data.func_74778_a("kind", oil.getRegistryName().toString());
        data.func_74768_a("hits", OilConfig.HITS.get());
        data.func_74768_a("max_hits", OilConfig.HITS.get());
        weapon.func_196082_o().func_218657_a(KEY, data);
    }

    /**
     * The last hit removes the whole compound instead of storing 0, so kind and max_hits go with
     * it: 2 becomes 1, and 1 clears the coating.
     */
    public static void hit(ItemStack stack) {
        int remaining = hits(stack);
        if (remaining <= 0) {
            return;
        }
        if (remaining == 1) {
            stack.func_77978_p().func_82580_o(KEY);
        } else {
            stack.func_77978_p().func_74775_l(KEY).func_74768_a("hits", remaining - 1);
        }
    }

    /**
     * The trident branch returns a stack rebuilt from saved data, separate from the one inside the
     * entity, which is why damage writes its changes back.
     */
    private static ItemStack weapon(DamageSource source) {
        // A thrown trident keeps its item stack in its saved data.
        if (source.func_76364_f() instanceof TridentEntity) {
            CompoundNBT data = new CompoundNBT();
            ((TridentEntity) source.func_76364_f()).func_213281_b(data);
            return ItemStack.func_199557_a(data.func_74775_l("Trident"));
        }
        // Counts only when func_76364_f and func_76346_g are the same PlayerEntity and
        // func_76355_l is "player"; anything else yields ItemStack.field_190927_a.
        if (source.func_76364_f() instanceof PlayerEntity
                && source.func_76364_f() == source.func_76346_g()
                && "player".equals(source.func_76355_l())) {
            return ((PlayerEntity) source.func_76346_g()).func_184614_ca();
        }
        return ItemStack.field_190927_a;
    }

    @SubscribeEvent(priority = EventPriority.LOW)
    public static void bonus(LivingHurtEvent e) {
        if (e.getEntityLiving().field_70170_p.field_72995_K || e.getAmount() <= 0) return;
        ItemStack weapon = weapon(e.getSource());
        if (hits(weapon) > 0) {
            e.setAmount(e.getAmount() * OilEffects.multiplier(kind(weapon), e.getEntityLiving()));
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void damage(LivingDamageEvent e) {
        if (e.getEntityLiving().field_70170_p.field_72995_K || e.getAmount() <= 0) return;
        ItemStack weapon = weapon(e.getSource());
        if (hits(weapon) <= 0) return;

        // kind is read before hit, because spending the final hit deletes the compound that holds
        // it.
        OilEffects.apply(kind(weapon), e.getEntityLiving());
        hit(weapon);
        // Write the updated stack back into the thrown trident.
        if (e.getSource().func_76364_f() instanceof TridentEntity) {
            TridentEntity trident = (TridentEntity) e.getSource().func_76364_f();
            CompoundNBT data = new CompoundNBT();
            trident.func_213281_b(data);
            data.func_218657_a("Trident", weapon.func_77955_b(new CompoundNBT()));
            trident.func_70037_a(data);
        }
    }

    /**
     * Keys come from the stored id: kind ra_oils:fire_oil gives item.ra_oils.fire_oil and
     * coating_effect.ra_oils.fire_oil; when func_208304_a returns null nothing is added.
     */
    @SubscribeEvent
    public static void tooltip(ItemTooltipEvent e) {
        int remaining = hits(e.getItemStack());
        if (remaining == 0) {
            return;
        }
        ResourceLocation id = ResourceLocation.func_208304_a(kind(e.getItemStack()));
        if (id == null) {
            return;
        }

        e.getToolTip().add(new TranslationTextComponent(
                        "item." + id.func_110624_b() + "." + id.func_110623_a())
                .func_230530_a_(Style.field_240709_b_.func_240718_a_(
                        Color.func_240743_a_(
                                OilAppearance.color(kind(e.getItemStack()))))));
        e.getToolTip().add(new TranslationTextComponent(
                        "coating_effect.ra_oils." + id.func_110623_a(), OilConfig.bonusText(id.toString()))
                .func_240699_a_(TextFormatting.GRAY));
        e.getToolTip().add(new TranslationTextComponent(
                        "tooltip.ra_oils.oil_hits",
                        remaining, maxHits(e.getItemStack()))
                .func_240699_a_(TextFormatting.GRAY));
    }
}
