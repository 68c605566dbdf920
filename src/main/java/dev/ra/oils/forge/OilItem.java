/*
 * Oil bottle item whose use count is tracked as damage. spent advances the damage by one and
 * serves as both the crafting container item and the result of an off-hand use. Enchanting and
 * repair are refused, and the tooltip shows remaining uses, the oil's effect with its configured
 * bonus, and a usage hint. Right-clicking in the off hand coats the main-hand weapon through
 * WeaponOils, plays OilSounds and reports the configured hit count.
 */
package dev.ra.oils.forge;

import dev.ra.oils.core.OilRules;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

public class OilItem extends Item {
    public OilItem() {
        super(new Properties().func_200916_a(ItemGroup.field_78026_f).func_200918_c(3).setNoRepair());
    }

    // One use less, or an empty stack once the bottle is used up.
    public static ItemStack spent(ItemStack input) {
        // With func_77958_k at 3, damage 0 becomes 1 and 1 becomes 2, while damage 2 gives an
        // empty stack because 2 + 1 >= 3.
        if (input.func_77952_i() + 1 >= input.func_77958_k())
            return ItemStack.field_190927_a;
        // The copy keeps the bottle's other NBT and has its count forced to 1.
        ItemStack result = input.func_77946_l();
        result.func_190920_e(1);
        result.func_196085_b(input.func_77952_i() + 1);
        return result;
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        // Always true, so crafts that use the default remaining-item handling leave spent(stack)
        // in the bottle's slot.
        return true;
    }

    @Override
    public ItemStack getContainerItem(ItemStack stack) {
        return spent(stack);
    }

    @Override
    public boolean func_77616_k(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return false;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return false;
    }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) {
        return false;
    }

    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> lines, ITooltipFlag flag) {
        // OilRules derives the remaining uses from the damage value.
        lines.add(new TranslationTextComponent("tooltip.ra_oils.oil_uses",
                OilRules.remainingUses(stack.func_77952_i()))
                        .func_240699_a_(TextFormatting.GRAY));
        // The effect text key is effect.ra_oils.<item path>, and it is given the bonus text that
        // OilConfig looks up by the full registry name.
        lines.add(new TranslationTextComponent("effect.ra_oils." + getRegistryName().func_110623_a(),
                OilConfig.bonusText(getRegistryName().toString()))
                        .func_240699_a_(TextFormatting.GRAY));
        lines.add(new TranslationTextComponent("tooltip.ra_oils.oil_apply")
                .func_240699_a_(TextFormatting.DARK_GRAY));
    }

    // Used from the off hand, coats the weapon held in the main hand.
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack oil = player.func_184586_b(hand);
        // Only the off hand triggers this, and only when canApply accepts the main-hand item;
        // otherwise the action passes and the oil is unchanged.
        if (hand == Hand.OFF_HAND && WeaponOils.canApply(player.func_184614_ca(), this)) {
            // Coating, using up the bottle and the message happen on the server only, while both
            // sides return success.
            if (!world.field_72995_K) {
                WeaponOils.apply(player.func_184614_ca(), this);
                // The off-hand slot receives the bottle one use further on, or an empty stack once
                // it is used up.
                player.func_184611_a(hand, spent(oil));
                OilSounds.play(player);
                player.func_146105_b(new TranslationTextComponent("message.ra_oils.oiled",
                        OilConfig.HITS.get()), true);
            }
            // Reading the hand again returns the spent bottle rather than the original stack.
            return ActionResult.func_226248_a_(player.func_184586_b(hand));
        }
        return ActionResult.func_226250_c_(oil);
    }
}
