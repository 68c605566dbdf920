// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class EventBus {
    private final List<Map.Entry<EventPriority, Consumer<Event>>> listeners = new ArrayList<>();

    // Joins a class's static @SubscribeEvent methods by their parameter type.
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || !Modifier.isStatic(method.getModifiers()))
                continue;
            Type parameter = method.getGenericParameterTypes()[0];
            Type generic = parameter instanceof ParameterizedType
                    ? ((ParameterizedType) parameter).getActualTypeArguments()[0] : null;
            addListener(method.getParameterTypes()[0],
                    generic instanceof ParameterizedType ? ((ParameterizedType) generic).getRawType() : generic,
                    subscribe.priority(), event -> {
                        try {
                            method.invoke(null, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e.getCause());
                        }
                    });
        }
    }

    // The action sees only events of that exact class and generic type.
    public void addListener(Class<?> eventType, Type genericType, EventPriority priority, Consumer<Event> action) {
        listeners.add(new AbstractMap.SimpleEntry<>(priority, event -> {
            // Forge also delivers subclass events to a listener; this stub does not.
            if (event.getClass() == eventType && (genericType == null || genericType == event.getGenericType()))
                action.accept(event);
        }));
        listeners.sort(Map.Entry.comparingByKey());
    }

    // Calls the listeners in priority order until one cancels the event; says whether one did.
    public boolean post(Event event) {
        for (Map.Entry<EventPriority, Consumer<Event>> listener : new ArrayList<>(listeners)) {
            // Stopping here drops Forge's receiveCanceled listeners, which still run on canceled
            // events.
            if (event.isCanceled())
                break;
            listener.getValue().accept(event);
        }
        return event.isCanceled();
    }
}
