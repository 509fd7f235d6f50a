// Stand-in for the navigation engine's states.
package com.didi.hawiinav.core.engine.car;

public final class CarNaviState {
    public static final int IDLE = 0;
    public static final int NAVIGATING = 1;
    public static final int ARRIVED = 2;

    private CarNaviState() {
    }

    public static class StateInfo {
        public final int state;
        public final long routeId;

        public StateInfo(int state, long routeId) {
            this.state = state;
            this.routeId = routeId;
        }
    }
}
