package z3;

import com.didi.hawiinav.core.engine.car.CarEngineCore;

import java.util.HashMap;
import java.util.Map;

/** Gives the navigation session its engine core and the engine's settings. */
public class NaviEngineProvider {
    private final Map<String, Object> settingsParams = new HashMap<>();
    private CarEngineCore engineCore;

    public synchronized CarEngineCore getEngineCore() {
        if (engineCore == null) {
            engineCore = new CarEngineCore();
        }
        return engineCore;
    }

    public synchronized boolean isReady() {
        return engineCore != null;
    }

    /** Params for navisettings.EngineSettings, such as "arrival_radius" in metres. */
    public Map<String, Object> getSettingsParams() {
        return settingsParams;
    }
}
