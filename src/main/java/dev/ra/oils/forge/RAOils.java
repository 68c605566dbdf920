/*
 * Registers the mod's items through a DeferredRegister: one plain_oil Item and ten OilItem entries
 * named "<kind>_oil", such as fire_oil, whose full id ra_oils:fire_oil is what other code compares
 * kinds against.
 */
package dev.ra.oils.forge;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(RAOils.ID)
public final class RAOils {

    public static final String ID = "ra_oils";

    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, ID);

    static {
        ITEMS.register("plain_oil", () -> new Item(new Item.Properties()
                .func_200916_a(ItemGroup.field_78026_f)));
        for (String kind : new String[]{
                "poison", "undead", "arthropods", "animals", "sea", "universal",
                "fire", "frost", "weakness", "wither"}) {
            ITEMS.register(kind + "_oil", OilItem::new);
        }
    }

    /**
     * The static block has already queued every entry, so attaching ITEMS to the mod event bus
     * here registers them all.
     */
    public RAOils() {
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        OilConfig.register();
    }
}
