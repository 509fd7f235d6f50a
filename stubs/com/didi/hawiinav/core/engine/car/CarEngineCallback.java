// Stand-in for the navigation engine's event callback.
package com.didi.hawiinav.core.engine.car;

public interface CarEngineCallback {
    void onStateChanged(CarNaviState.StateInfo stateInfo);
}
