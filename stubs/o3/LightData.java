// Stand-in for the navigation engine's traffic lights of a route (a renamed package).
package o3;

import java.util.ArrayList;
import java.util.List;

public class LightData {
    public final List<Item> items = new ArrayList<>();

    public static class Item {
        public int startIndex;
        public int endIndex;
        public int lightValue;
        public boolean lightOn;

        public int getStartIndex() {
            return startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public int getLightValue() {
            return lightValue;
        }

        public boolean isLightOn() {
            return lightOn;
        }
    }

    /** The first light, or null. */
    public Item getLight() {
        return getLight(0);
    }

    public Item getLight(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
