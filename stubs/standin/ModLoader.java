// Stand-in for Forge's mod loader (not Forge's code): finds the mod by META-INF/mods.toml and @Mod, builds it, registers its subscribers and posts the loading events.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

final class ModLoader {
    /** The stand-in's own classes share the class folder with the mod; the scan skips them. */
    private static final List<String> STAND_IN = List.of("net/minecraft/", "net/minecraftforge/", "com/mojang/", "standin/");
    /** Registries are filled in this order, so later entries can use earlier ones. */
    private static final List<String> REGISTRIES = List.of("sound_event", "block", "entity_type", "item", "creative_mode_tab");

    final String modId;
    final Object mod;
    final IEventBus modBus = new EventBus();
    final ServerAdvancementManager advancements = new ServerAdvancementManager();

    ModLoader(Minecraft minecraft) throws Exception {
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path: there is no mod to load");
        Path root = toml.getProtocol().equals("jar")
                ? FileSystems.newFileSystem(URI.create(toml.toString().substring(0, toml.toString().indexOf("!/"))), Map.of()).getPath("/")
                : Path.of(toml.toURI()).getParent().getParent();
        // Only the first modId in mods.toml is read, so a file that lists several mods loads just
        // the first one; Forge loads every mod entry in the file.
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
        if (!id.find()) throw new IllegalStateException("mods.toml names no modId");
        modId = id.group(1);

        List<Class<?>> classes = scan(root);
        FMLEnvironment.dist = net.minecraftforge.api.distmarker.Dist.CLIENT;
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        Vanilla.bootstrap();
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        mod = modClass.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId)) || !Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }

        // Only these five registries get a RegisterEvent, posted in list order; Forge fires
        // RegisterEvent once for every registry.
        for (String registry : REGISTRIES) modBus.post(new RegisterEvent(ForgeRegistry.named(new ResourceLocation(registry))));
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());

        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        modBus.post(keys);
        minecraft.keyMappings.addAll(keys.getMappings());
        RegisterGuiOverlaysEvent overlays = new RegisterGuiOverlaysEvent();
        modBus.post(overlays);
        overlays.getOverlays().forEach((name, overlay) -> minecraft.overlays.put(modId + ":" + name, overlay));
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        renderers.getRenderers().forEach((type, provider) -> minecraft.renderers.put(type, provider.create(new EntityRendererProvider.Context())));

        // Only en_us translations are read, once, while the loader is built; the game reads the
        // chosen language's files each time resources reload.
        loadData(root);
    }

    private static List<Class<?>> scan(Path root) throws IOException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = root.relativize(p).toString().replace('\\', '/');
                if (!name.endsWith(".class") || name.equals("module-info.class") || STAND_IN.stream().anyMatch(name::startsWith)) continue;
                try {
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException | LinkageError e) {
                    // A class that cannot load is not one the loader looks at.
                }
            }
        }
        return classes;
    }

    /** Translations from assets/<ns>/lang/en_us.json and advancements from data/<ns>/advancements. */
    private void loadData(Path root) throws IOException {
        for (Path ns : list(root.resolve("assets"))) {
            Path lang = ns.resolve("lang/en_us.json");
            if (!Files.exists(lang)) continue;
            for (Map.Entry<String, com.google.gson.JsonElement> e : json(lang).entrySet()) Language.getInstance().put(e.getKey(), e.getValue().getAsString());
        }
        for (Path ns : list(root.resolve("data"))) {
            Path dir = ns.resolve("advancements");
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    String rel = dir.relativize(p).toString().replace('\\', '/');
                    if (!rel.endsWith(".json")) continue;
                    String nsName = ns.getFileName().toString().replace("/", "");
                    ResourceLocation advId = new ResourceLocation(nsName, rel.substring(0, rel.length() - 5));
                    advancements.add(new Advancement(advId, new ArrayList<>(json(p).getAsJsonObject("criteria").keySet())));
                }
            }
        }
    }

    private static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(Files::isDirectory).toList();
        }
    }

    private static JsonObject json(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
