/*
 * Single-method callback for CarEngine events, registered through NaviEngine.setEngineListener.
 */
package i3;

import com.didi.hawiinav.core.engine.car.CarEngine;

public interface EngineListener {
    void onEvent(CarEngine.Event carEvent);
}
