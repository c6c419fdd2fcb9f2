/*
 * Boots the mod once inside the stub game so tests can inspect what it registered and rendered. It
 * first checks that mods.toml names the id from the mod class's @Mod annotation, then constructs
 * the mod. Next it posts registry, layer-definition and renderer events on the mod bus. Finally it
 * asks each registered renderer provider for a renderer, using a context built from the collected
 * layers. The results stay in the public static maps below, which the tests read after calling
 * load.
 */
package com.dalmevan.dbr_additional_forms;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/** Does the part of Forge and the game, not the mod's; once per JVM, as the registers are static. */
public class ExampleHost {
    /**
     * Handed to each RegisterEvent that load posts. The linked map keeps insertion order, and the
     * tests compare both key order and value order.
     */
    public static final Map<ResourceLocation, Object> REGISTERED = new LinkedHashMap<>();
    /**
     * Posted once to collect layer definitions; its layers map later backs the renderer context,
     * so it must be filled before renderers are baked.
     */
    public static final EntityRenderersEvent.RegisterLayerDefinitions LAYERS = new EntityRenderersEvent.RegisterLayerDefinitions();
    /**
     * Holds one renderer per entity type, built once from the providers collected during load;
     * tests look renderers up by type.
     */
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();
    private static boolean loaded;

    /**
     * Synchronized together with the loaded flag so concurrent callers boot only once. The flag is
     * set only at the end, so a load that throws is attempted again on the next call.
     */
    public static synchronized void load() throws IOException {
        if (loaded) return;
        // Fails with a NullPointerException if the resource is not on the classpath, because
        // getResourceAsStream then gives null.
        String toml = new String(ExampleHost.class.getResourceAsStream("/META-INF/mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        String modId = Dbr_additional_forms.class.getAnnotation(Mod.class).value();
        // Matches the exact text modId="<id>" with no spaces around the equals sign.
        if (!toml.contains("modId=\"" + modId + "\"")) throw new IllegalStateException("META-INF/mods.toml does not name the mod " + modId);

        // Constructed before any event is posted, since the bus delivers each event only to
        // listeners already registered.
        new Dbr_additional_forms();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Posts entity types, then items, then creative tabs; the registration test expects
        // REGISTERED keys in that order.
        for (Registries.Key<?> key : List.of(ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS, Registries.f_279569_)) {
            bus.post(new RegisterEvent(key, REGISTERED));
        }
        bus.post(LAYERS);
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        bus.post(renderers);
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(LAYERS.layers);
        // Calls each provider once with the shared context; no renderer is created again on later
        // load calls.
        renderers.renderers.forEach((type, provider) -> RENDERERS.put(type, provider.m_174009_(context)));
        loaded = true;
    }

    public static void main(String[] args) throws IOException {
        load();
        REGISTERED.forEach((id, object) -> System.out.println("registered " + id + " -> " + object));
        RENDERERS.forEach((type, renderer) -> System.out.println("renderer for " + type + " -> " + renderer));
    }
}
