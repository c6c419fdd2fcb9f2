/*
 * Sets the mod up at load time. The constructor takes the mod event bus and passes it to
 * Modtransformations.register so the deferred registers attach to it. It then adds two listeners:
 * one ties the nimbus entity type to NimbusRenderer, and one ties NimbusModel.LAYER_LOCATION to
 * the model's layer builder.
 */
package com.dalmevan.dbr_additional_forms;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("dragonblock_additions")
public class Dbr_additional_forms {
    public static final String MODID = "dragonblock_additions";

    public Dbr_additional_forms() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        Modtransformations.register(modEventBus);

        // Li registriamo sul modEventBus, non sul Forge Bus!
        modEventBus.addListener(this::registerEntityRenderers);
        modEventBus.addListener(this::registerLayerDefinitions);
    }

    private void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference is the factory that takes the renderer context. That renderer
        // looks up the layer registered below, so both listeners have to fire on this same bus.
        event.registerEntityRenderer(Modtransformations.NIMBUS_ENTITY.get(), NimbusRenderer::new);
    }

    // Registriamo il blueprint matematico del modello 3D
    private void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(NimbusModel.LAYER_LOCATION, NimbusModel::createBodyLayer);
    }
}
