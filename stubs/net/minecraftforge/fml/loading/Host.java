// Stand-in for Forge 36's loader and the game's actions, written for this mod's calls.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    private Host() {
    }

    /**
     * Finds each mod through its META-INF/mods.toml, constructs its @Mod class, joins its
     * subscribers for the side, posts the registry events, then loads the SERVER configs from the
     * folder and the data and language from the classpath. A client also gets its particle
     * factories.
     */
    public static void load(Dist dist, Path configDir) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        MODS.clear();
        MinecraftForge.EVENT_BUS = new EventBus();
        ForgeRegistries.ALL.forEach(registry -> registry.getEntries().clear());
        bootstrap();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            List<String> declared = new ArrayList<>();
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                for (UnmodifiableConfig mod : new TomlParser().parse(reader).<List<UnmodifiableConfig>>get("mods"))
                    declared.add(mod.get("modId"));
            }
            List<Class<?>> classes = new ArrayList<>();
            Path root = Paths.get(url.toURI()).getParent().getParent();
            for (Path file : files(root, ".class")) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod == null || !declared.contains(mod.value()))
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
                Path file = configDir.resolve(config.getFileName());
                if (config.getType() != ModConfig.Type.SERVER)
                    continue;
                try (Reader reader = Files.exists(file) ? Files.newBufferedReader(file) : new StringReader("")) {
                    config.getSpec().load(new TomlParser().parse(reader));
                }
            }
        }
        loadData(loader);
        if (dist == Dist.CLIENT) {
            new Minecraft();
            MODS.forEach(mod -> mod.getModEventBus().post(new ParticleFactoryRegisterEvent()));
        }
    }

    // The game's own content that the mod and the tests refer to.
    private static void bootstrap() {
        ForgeRegistries.ITEMS.register(new SwordItem(new Item.Properties().func_200918_c(250))
                .setRegistryName("minecraft", "iron_sword"));
        ForgeRegistries.ITEMS.register(new AxeItem(new Item.Properties().func_200918_c(250))
                .setRegistryName("minecraft", "iron_axe"));
        ForgeRegistries.ITEMS.register(new TridentItem(new Item.Properties().func_200918_c(250))
                .setRegistryName("minecraft", "trident"));
        ForgeRegistries.ITEMS.register(new Item(new Item.Properties()).setRegistryName("minecraft", "stick"));
        for (String entity : new String[] { "player", "trident", "zombie", "husk", "spider", "cow", "squid" })
            ForgeRegistries.ENTITIES.register(new EntityType<>().setRegistryName("minecraft", entity));
    }

    /**
     * Reads the recipes and the item and entity type tags under data/, and the English language
     * under assets/, from every folder of the class loader; a data pack is one more folder.
     */
    public static void loadData(ClassLoader loader) throws Exception {
        RECIPES.clear();
        json(loader, "data", "recipes", (id, json) -> RECIPES.add(ForgeRegistries.RECIPE_SERIALIZERS
                .getValue(new ResourceLocation(json.get("type").getAsString())).read(id, json)));
        tags(loader, "items", ForgeRegistries.ITEMS, ItemTags.func_199903_a());
        tags(loader, "entity_types", ForgeRegistries.ENTITIES, EntityTypeTags.func_219762_a());
        TranslationTextComponent.LANGUAGE.clear();
        json(loader, "assets", "lang", (id, json) -> {
            if (id.func_110623_a().equals("en_us"))
                json.entrySet().forEach(e -> TranslationTextComponent.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        });
    }

    private static <T> void tags(ClassLoader loader, String folder, ForgeRegistry<T> registry,
                                 TagCollection<T> collection) throws Exception {
        collection.clear();
        json(loader, "data", "tags/" + folder, (id, json) -> json.getAsJsonArray("values")
                .forEach(value -> collection.add(id, registry.getValue(new ResourceLocation(value.getAsString())))));
    }

    // Calls the action with <namespace>:<path> for each <top>/<namespace>/<folder>/<path>.json.
    private static void json(ClassLoader loader, String top, String folder,
                             BiConsumer<ResourceLocation, JsonObject> action) throws Exception {
        for (URL url : Collections.list(loader.getResources(top))) {
            if (!url.getProtocol().equals("file"))
                continue;
            Path root = Paths.get(url.toURI());
            for (Path file : files(root, ".json")) {
                Path relative = root.relativize(file);
                Path rest = relative.subpath(1, relative.getNameCount());
                if (!rest.startsWith(folder))
                    continue;
                String path = rest.subpath(Paths.get(folder).getNameCount(), rest.getNameCount()).toString();
                try (Reader reader = Files.newBufferedReader(file)) {
                    action.accept(new ResourceLocation(relative.getName(0).toString(), path.replace('\\', '/')
                            .substring(0, path.length() - 5)), JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        }
    }

    private static List<Path> files(Path root, String suffix) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(file -> file.toString().endsWith(suffix)).collect(Collectors.toList());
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
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : ActionResultType.PASS;
    }

    // Takes the result of the first recipe that matches, then leaves what the recipe hands back.
    public static ItemStack craft(PlayerEntity player, CraftingInventory grid) {
        for (SpecialRecipe recipe : RECIPES) {
            if (!recipe.matches(grid, player.field_70170_p))
                continue;
            ItemStack result = recipe.getCraftingResult(grid);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, grid));
            NonNullList<ItemStack> remaining = recipe.getRemainingItems(grid);
            for (int i = 0; i < grid.func_70302_i_(); i++) {
                grid.func_70301_a(i).func_190920_e(grid.func_70301_a(i).func_190916_E() - 1);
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
        LivingDamageEvent damage = new LivingDamageEvent(target, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage))
            return 0F;
        target.health -= damage.getAmount();
        return damage.getAmount();
    }

    public static List<ITextComponent> tooltip(ItemStack stack, PlayerEntity player) {
        List<ITextComponent> lines = new ArrayList<>();
        ResourceLocation id = stack.func_77973_b().getRegistryName();
        lines.add(new TranslationTextComponent("item." + id.func_110624_b() + "." + id.func_110623_a()));
        stack.func_77973_b().func_77624_a(stack, player.field_70170_p, lines, null);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines;
    }

    public static void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        Minecraft.func_71410_x().field_71452_i.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
