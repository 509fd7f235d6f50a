// Stand-in for the navigation engine's voice models (a renamed package); the project only passes it on.
package navidata;

public final class NaviModels {
    private NaviModels() {
    }

    public static class VoiceInfo {
        public String text;
    }
}
