package navutils;

/** How navigation reads the driver's position. */
final class NavConfig {
    /** A fix older than this is not used as the current position. */
    private static final int LOCATION_VALIDITY_SECONDS = 30;

    private NavConfig() {
    }

    /** The location SDK's latest fix is read directly, rather than through the location manager. */
    static boolean isNewLocationEnabled() {
        return true;
    }

    static int getLocationValiditySeconds() {
        return LOCATION_VALIDITY_SECONDS;
    }
}
