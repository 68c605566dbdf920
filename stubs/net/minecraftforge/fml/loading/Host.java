// Stand-in for Forge's loader and the game's actions.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.CraftingInventory;
import net.minecraft.item.AxeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.item.TridentItem;
import net.minecraft.item.crafting.SpecialRecipe;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagCollection;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Host {
    public static final List<ModLoadingContext> MODS = new ArrayList<>();
    public static final List<SpecialRecipe> RECIPES = new ArrayList<>();

    // The start: loads the mod on each side and prints what it registered and the config values
    // read from the folder that the argument names.
    public static void main(String[] args) throws Exception {
        for (Dist dist : Dist.values()) {
            load(dist, Paths.get(args[0]));
            System.out.println("== " + dist + " ==");
            for (ForgeRegistry<?> registry : ForgeRegistries.ALL)
                registry.getEntries().forEach((id, value) -> System.out.println(
                        registry.getType().getSimpleName() + " " + id + " " + value.getClass().getSimpleName()));
            for (ModLoadingContext mod : MODS) {
                for (ModConfig config : mod.getConfigs()) {
                    System.out.println(config.type + " config " + config.fileName);
                    for (ForgeConfigSpec.ConfigValue<?> value : config.spec.getValues())
                        System.out.println("  " + String.join(".", value.getPath()) + " = " + value.get());
                }
            }
        }
    }

    // Loads the mods found beside each META-INF/mods.toml as Forge would for the side.
    public static void load(Dist dist, Path configDir) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        MODS.clear();
        MinecraftForge.EVENT_BUS = new EventBus();
        ForgeRegistries.ALL.forEach(registry -> registry.getEntries().clear());
        // The game's own content that the mod and the tests refer to.
        Item.Properties tool = new Item.Properties().func_200918_c(250);
        ForgeRegistries.ITEMS.register(new SwordItem(tool).setRegistryName("minecraft", "iron_sword"));
        ForgeRegistries.ITEMS.register(new AxeItem(tool).setRegistryName("minecraft", "iron_axe"));
        ForgeRegistries.ITEMS.register(new TridentItem(tool).setRegistryName("minecraft", "trident"));
        ForgeRegistries.ITEMS.register(new Item(new Item.Properties()).setRegistryName("minecraft", "stick"));
        for (String entity : new String[] { "player", "trident", "zombie", "cow" })
            ForgeRegistries.ENTITIES.register(new EntityType<>().setRegistryName("minecraft", entity));

        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            List<Class<?>> classes = new ArrayList<>();
            Path root = Paths.get(url.toURI()).getParent().getParent();
            for (String name : files(root, ".class"))
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null)
                    continue;
                ModLoadingContext context = new ModLoadingContext();
                ModLoadingContext.setActive(context);
                type.getDeclaredConstructor().newInstance();
                MODS.add(context);
                for (Class<?> subscriber : classes) {
                    Mod.EventBusSubscriber sub = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                    if (sub != null && sub.modid().equals(mod.value()) && Arrays.asList(sub.value()).contains(dist))
                        (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS)
                                .register(subscriber);
                }
            }
        }
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL)
            MODS.forEach(mod -> mod.getModEventBus().post(new RegistryEvent.Register<>(registry)));
        for (ModLoadingContext mod : MODS) {
            for (ModConfig config : mod.getConfigs()) {
                Path file = configDir.resolve(config.fileName);
                // Only SERVER configs are read here; Forge also loads COMMON and CLIENT configs
                // from its config folder, and SERVER ones per world.
                if (config.type == ModConfig.Type.SERVER) {
                    // A missing file is parsed as empty text and no file is created, whereas Forge
                    // writes one with the defaults.
                    try (Reader reader = Files.exists(file) ? Files.newBufferedReader(file) : new StringReader("")) {
                        config.spec.load(new TomlParser().parse(reader));
                    }
                }
            }
        }
        loadData(loader);
        if (dist == Dist.CLIENT) {
            new Minecraft();
            MODS.forEach(mod -> mod.getModEventBus().post(new ParticleFactoryRegisterEvent()));
        }
    }

    // Recipes, tags and the English language from every folder of the loader (a data pack is one).
    public static void loadData(ClassLoader loader) throws Exception {
        RECIPES.clear();
        json(loader, "data", "recipes", (id, json) -> RECIPES.add(ForgeRegistries.RECIPE_SERIALIZERS
                .getValue(new ResourceLocation(json.get("type").getAsString())).read(id, json)));
        tags(loader, "items", ForgeRegistries.ITEMS, ItemTags.func_199903_a());
        tags(loader, "entity_types", ForgeRegistries.ENTITIES, EntityTypeTags.func_219762_a());
        TranslationTextComponent.LANGUAGE.clear();
        json(loader, "assets", "lang", (id, json) -> {
            // Only en_us is loaded; the game layers the selected language over it.
            if (id.func_110623_a().equals("en_us"))
                json.entrySet().forEach(entry -> TranslationTextComponent.LANGUAGE.put(entry.getKey(),
                        entry.getValue().getAsString()));
        });
    }

    private static <T> void tags(ClassLoader loader, String folder, ForgeRegistry<T> registry,
                                 TagCollection<T> collection) throws Exception {
        collection.clear();
        // Tag references among the values and the replace flag are not resolved as the game does.
        json(loader, "data", "tags/" + folder, (id, json) -> json.getAsJsonArray("values")
                .forEach(value -> collection.add(id, registry.getValue(new ResourceLocation(value.getAsString())))));
    }

    // Hands each <top>/<namespace>/<folder>/<path>.json to the action as <namespace>:<path>.
    private static void json(ClassLoader loader, String top, String folder,
                             BiConsumer<ResourceLocation, JsonObject> action) throws Exception {
        for (URL url : Collections.list(loader.getResources(top))) {
            if (!url.getProtocol().equals("file"))
                continue;
            Path root = Paths.get(url.toURI());
            for (String name : files(root, ".json")) {
                int slash = name.indexOf('/');
                if (name.startsWith(folder + "/", slash + 1)) {
                    try (Reader reader = Files.newBufferedReader(root.resolve(name))) {
                        action.accept(new ResourceLocation(name.substring(0, slash), name.substring(
                                slash + folder.length() + 2, name.length() - 5)), JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            }
        }
    }

    private static List<String> files(Path root, String suffix) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(file -> root.relativize(file).toString().replace(File.separatorChar, '/'))
                    .filter(name -> name.endsWith(suffix)).collect(Collectors.toList());
        }
    }

    // Right-click in the air: each non-empty hand in turn, until one succeeds.
    public static ActionResultType rightClickItem(PlayerEntity player) {
        for (Hand hand : Hand.values()) {
            if (player.func_184586_b(hand).func_190926_b())
                continue;
            PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
            ActionResultType result;
            if (MinecraftForge.EVENT_BUS.post(event)) {
                result = event.getCancellationResult();
            } else {
                ActionResult<ItemStack> use = player.func_184586_b(hand).func_77973_b()
                        .func_77659_a(player.field_70170_p, player, hand);
                player.func_184611_a(hand, use.getResult());
                result = use.getType();
            }
            if (result == ActionResultType.SUCCESS)
                return result;
        }
        return ActionResultType.PASS;
    }

    // Right-click on a block; no block here has a use of its own.
    public static ActionResultType rightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // useBlock and useItem are never consulted and the held item gets no use on the block,
        // unlike the game.
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : ActionResultType.PASS;
    }

    // The first recipe that matches gives the result and what stays in the grid.
    public static ItemStack craft(PlayerEntity player, CraftingInventory grid) {
        for (SpecialRecipe recipe : RECIPES) {
            if (!recipe.matches(grid, player.field_70170_p))
                continue;
            ItemStack result = recipe.getCraftingResult(grid);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, grid));
            NonNullList<ItemStack> remaining = recipe.getRemainingItems(grid);
            for (int i = 0; i < grid.func_70302_i_(); i++) {
                if (!grid.func_70301_a(i).func_190926_b())
                    grid.func_70301_a(i).func_190920_e(grid.func_70301_a(i).func_190916_E() - 1);
                // A remaining item replaces the slot's stack even if items are left in it; the
                // game merges it or hands it to the player instead.
                if (!remaining.get(i).func_190926_b() || grid.func_70301_a(i).func_190926_b())
                    grid.set(i, remaining.get(i));
            }
            return result;
        }
        return ItemStack.field_190927_a;
    }

    // Returns the damage dealt after both events.
    public static float attack(LivingEntity target, DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(target, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt))
            return 0F;
        // The game applies armor, potion and absorption reductions between the two events; none
        // are applied here.
        LivingDamageEvent damage = new LivingDamageEvent(target, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage))
            return 0F;
        // Health is not clamped at zero as the game's setHealth does.
        target.health -= damage.getAmount();
        return damage.getAmount();
    }

    public static List<ITextComponent> tooltip(ItemStack stack, PlayerEntity player) {
        List<ITextComponent> lines = new ArrayList<>();
        ResourceLocation id = stack.func_77973_b().getRegistryName();
        // Custom names and rarity colour are ignored; the game uses the stack's display name.
        lines.add(new TranslationTextComponent("item." + id.func_110624_b() + "." + id.func_110623_a()));
        // The tooltip flag is null here, where the game passes a normal or advanced flag.
        stack.func_77973_b().func_77624_a(stack, player.field_70170_p, lines, null);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines;
    }

    public static void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // Only field_71452_i ticks between the phases here, while the game ticks the whole client.
        Minecraft.func_71410_x().field_71452_i.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
