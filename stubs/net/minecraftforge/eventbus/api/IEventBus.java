// Stand-in for Forge (net.minecraftforge): an event bus that hands each posted event to the listeners of its type.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Ignores priority and receiveCancelled, which Forge uses to order listeners and skip cancelled
 * events.
 */
public interface IEventBus {

    <T> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    void post(Object event);

    static IEventBus create() {
        List<Consumer<Object>> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            public <T> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
                listeners.add(event -> {
                    if (eventType.isInstance(event)) {
                        consumer.accept(eventType.cast(event));
                    }
                });
            }

            @Override
            public void post(Object event) {
                List.copyOf(listeners).forEach(listener -> listener.accept(event));
            }
        };
    }
}
