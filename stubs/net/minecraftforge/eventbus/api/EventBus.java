// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public class EventBus {
    private final List<Listener> listeners = new ArrayList<>();

    // Joins the static @SubscribeEvent methods of a class by their parameter type.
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

    public void addListener(Class<?> eventType, Type genericType, EventPriority priority, Consumer<Event> action) {
        listeners.add(new Listener(eventType, genericType, priority, action));
        listeners.sort(Comparator.comparing(listener -> listener.priority));
    }

    // Calls the listeners of the event's exact class in priority order; a cancelled event reaches
    // no later listener. Returns whether the event was cancelled.
    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (event.isCanceled())
                break;
            if (listener.eventType == event.getClass()
                    && (listener.genericType == null || listener.genericType == event.getGenericType()))
                listener.action.accept(event);
        }
        return event.isCanceled();
    }

    private static final class Listener {
        final Class<?> eventType;
        final Type genericType;
        final EventPriority priority;
        final Consumer<Event> action;

        Listener(Class<?> eventType, Type genericType, EventPriority priority, Consumer<Event> action) {
            this.eventType = eventType;
            this.genericType = genericType;
            this.priority = priority;
            this.action = action;
        }
    }
}
