package ba;

/** Traffic lights along a route. */
public interface RouteLightInfo {
    interface Light {
        int getStartIndex();

        int getEndIndex();

        int getLightValue();

        boolean isLightOn();
    }
}
