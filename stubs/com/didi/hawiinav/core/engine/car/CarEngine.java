// Stand-in for the navigation engine's event type.
package com.didi.hawiinav.core.engine.car;

public final class CarEngine {
    private CarEngine() {
    }

    public static class Event {
        public final int type;
        public final String data;

        public Event(int type, String data) {
            this.type = type;
            this.data = data;
        }
    }
}
