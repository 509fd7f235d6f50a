/*
 * Callback for three route outcomes: cleared, error with message, loaded with route info.
 */
package ba;

public interface RouteErrorListener {
    void onRouteCleared();

    void onRouteError(String errorMsg);

    void onRouteLoaded(RouteInfo routeInfo);
}
