// Stand-in for the navigation engine's settings (a renamed package).
package navisettings;

import java.util.Map;

public class EngineSettings {
    /** The car counts as arrived within this many metres of the last route point. */
    public final int arrivalRadius;

    public EngineSettings(Map<String, Object> params) {
        Object radius = params == null ? null : params.get("arrival_radius");
        arrivalRadius = radius instanceof Number ? ((Number) radius).intValue() : 30;
    }
}
