// Stand-in for Minecraft.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;

public class LivingEntity extends Entity {
    public CreatureAttribute attribute = CreatureAttribute.UNDEFINED;
    public float health = 20F;
    public float field_70761_aq;
    public HandSide primaryHand = HandSide.RIGHT;
    public final Map<Effect, EffectInstance> effects = new HashMap<>();
    private final ItemStack[] hands = { ItemStack.field_190927_a, ItemStack.field_190927_a };

    public LivingEntity(EntityType<?> type, World world) {
        super(type, world);
    }

    @Override
    public boolean func_70089_S() {
        return health > 0F;
    }

    public CreatureAttribute func_70668_bt() {
        return attribute;
    }

    /**
     * This always stores the effect and returns true, replacing any of the same kind, while
     * Minecraft can refuse an effect (undead take no poison) and merges it with an existing one.
     */
    public boolean func_195064_c(EffectInstance effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public HandSide func_184591_cq() {
        return primaryHand;
    }

    public ItemStack func_184586_b(Hand hand) {
        return hands[hand.ordinal()];
    }

    public void func_184611_a(Hand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public ItemStack func_184614_ca() {
        return func_184586_b(Hand.MAIN_HAND);
    }

    public ItemStack func_184592_cb() {
        return func_184586_b(Hand.OFF_HAND);
    }
}
