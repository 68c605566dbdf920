/*
 * Holds the oil application sound. Registration adds it on the mod bus, and play emits it at a
 * player on the server when the config allows. crafted, subscribed on the default bus, plays it
 * after a craft that produced a freshly coated weapon. Both right-click and crafting go through
 * play, so the application_sound_enabled setting covers both.
 */
package dev.ra.oils.forge;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RAOils.ID)
public final class OilSounds {
    public static final SoundEvent APPLY = new SoundEvent(new ResourceLocation(RAOils.ID, "oil_apply"))
            .setRegistryName(RAOils.ID, "oil_apply");

    /**
     * Registry events arrive on the mod bus, while the outer class subscribes on the default bus,
     * so registration sits in this nested class.
     */
    @Mod.EventBusSubscriber(modid = RAOils.ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        @SubscribeEvent
        public static void register(RegistryEvent.Register<SoundEvent> event) {
            event.getRegistry().register(APPLY);
        }
    }

    public static void play(PlayerEntity player) {
        // Calls on the client do nothing; the sound plays on the server only, and only while the
        // setting is on.
        if (!player.field_70170_p.field_72995_K && OilConfig.SOUND.get()) {
            player.field_70170_p.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
                    APPLY, SoundCategory.PLAYERS, 0.8f, 1.0f);
        }
    }

    // Plays the sound only for a freshly oiled weapon crafted from one oil and one weapon.
    @SubscribeEvent
    public static void crafted(PlayerEvent.ItemCraftedEvent event) {
        // The result's hits must equal maxHits, which means a coating was just applied; this
        // separates an oil-application craft from other crafts of coated weapons.
        if (event.getPlayer().field_70170_p.field_72995_K
                || WeaponOils.hits(event.getCrafting()) != WeaponOils.maxHits(event.getCrafting()))
            return;
        int oils = 0;
        int weapons = 0;
        for (int i = 0; i < event.getInventory().func_70302_i_(); i++) {
            ItemStack stack = event.getInventory().func_70301_a(i);
            if (stack.func_190926_b())
                continue;
            // An oil counts only if its registry name equals the kind of coating on the result, so
            // it must be the oil just applied.
            if (stack.func_77973_b() instanceof OilItem
                    && stack.func_77973_b().getRegistryName().toString()
                            .equals(WeaponOils.kind(event.getCrafting()))) {
                oils++;
            } else if (WeaponOils.supported(stack)) {
                weapons++;
            } else {
                // Any other item means a different recipe, so no sound plays.
                return;
            }
        }
        // Exactly one matching oil and one weapon are required.
        if (oils == 1 && weapons == 1)
            play(event.getPlayer());
    }
}
