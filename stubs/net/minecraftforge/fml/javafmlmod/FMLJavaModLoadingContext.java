// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private final IEventBus modEventBus = new Bus();

    /**
     * Returns one shared instance, and so one bus, for every caller; Forge returns the context of
     * the mod currently loading.
     */
    public static FMLJavaModLoadingContext get() { return INSTANCE; }

    public IEventBus getModEventBus() { return modEventBus; }

    private static class Bus implements IEventBus {
        private final List<Consumer<Object>> listeners = new ArrayList<>();

        @Override
        @SuppressWarnings("unchecked")
        public <T> void addListener(Consumer<T> listener) {
            Class<?> eventType = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
            listeners.add(event -> {
                if (eventType.isInstance(event)) ((Consumer<Object>) listener).accept(event);
            });
        }

        @Override
        public void post(Object event) { listeners.forEach(listener -> listener.accept(event)); }
    }
}
