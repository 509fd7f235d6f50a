/*
 * Maps generic route labels to display names. Names that match none of the three numbered labels
 * and do not contain ALTERNATIVE_ROUTE pass through unchanged.
 */
package i3;

public class RouteNameUtil {
    public static final String ROUTE_FIRST = "路线一";
    public static final String ROUTE_SECOND = "路线二";
    public static final String ROUTE_THIRD = "路线三";
    public static final String CURRENT_ROUTE = "当前路线";
    public static final String ALTERNATIVE_ROUTE = "备选";

    public static boolean isKnownRouteName(String routeName) {
        // routeName must not be null when it equals none of the three labels, since contains is
        // then called on it.
        return ROUTE_FIRST.equals(routeName) || ROUTE_SECOND.equals(routeName) || ROUTE_THIRD.equals(routeName) || routeName.contains(ALTERNATIVE_ROUTE);
    }

    public static String getDisplayName(boolean isCurrent, int index, String routeName) {
        if (!isKnownRouteName(routeName))
            return routeName;

        if (isCurrent) {
            return CURRENT_ROUTE;
        } else {
            // Index 0 gives ROUTE_FIRST and 2 gives ROUTE_THIRD. Any other index below 3, such as
            // 1, gives ROUTE_SECOND, and 3 or more keeps routeName.
            if (index == 0)
                return ROUTE_FIRST;
            else if (index == 2)
                return ROUTE_THIRD;
            else if (index < 3)
                return ROUTE_SECOND;
            else
                return routeName;
        }
    }
}
