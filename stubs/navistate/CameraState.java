// Stand-in for the navigation engine's camera state (a renamed package).
package navistate;

public class CameraState {
    private int pitchMode;
    private int viewMode;

    public CameraState(int pitchMode, int viewMode) {
        this.pitchMode = pitchMode;
        this.viewMode = viewMode;
    }

    public int getPitchMode() {
        return pitchMode;
    }

    public int getViewMode() {
        return viewMode;
    }
}
