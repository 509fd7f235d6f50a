package com.didi.sdk.business.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the app's listeners of every kind; whoever fires an event asks it for the listeners of a type. */
public final class ListenerRegistry {

    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public static ListenerRegistry instance() {
        return INSTANCE;
    }

    /** Adds a listener once; adding it again changes nothing. */
    public void register(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addListener(Object listener) {
        register(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    public void removeListener(Object listener) {
        unregister(listener);
    }

    /** The listeners of the given type, in the order they were added. */
    public <T> List<T> getListeners(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Object l : listeners) {
            if (type.isInstance(l)) {
                out.add(type.cast(l));
            }
        }
        return out;
    }
}
