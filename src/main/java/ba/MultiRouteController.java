/*
 * Declares clicking a route line, listing route ids and registering a nested callback that is
 * notified, with no arguments, when routes change.
 */
package ba;

import java.util.List;

public interface MultiRouteController
{

    public abstract void clickMapLine(long l, int i);

    public abstract List<Long> getAllRouteIds();

    public abstract void setOnMultiRouteCallback(MultiRouteCallback multiroutecallback);

    public static interface MultiRouteCallback
    {

        public abstract void onMultiRouteChanged();
    }
}
