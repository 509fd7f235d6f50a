// Stand-in for the navigation engine's route models (a renamed package); the project only passes it on.
package route;

public final class RouteModels {
    private RouteModels() {
    }

    public static class RouteTraffic {
    }

    public static class NextTurn {
    }

    public static class RouteRange {
    }

    public static class RouteSection {
    }

    public static class RouteSegment {
    }

    public static class SectionDetail {
    }
}
