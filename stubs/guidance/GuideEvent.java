// Stand-in for the navigation SDK's guidance event (a renamed package); the project only passes it on.
package guidance;

public final class GuideEvent {
    private GuideEvent() {
    }

    public static class GuideEventData {
    }
}
