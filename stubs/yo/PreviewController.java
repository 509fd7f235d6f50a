// Stand-in for the camera preview engine: there is no camera here, so it keeps the flash state, draws a black frame
// and asks the page to redraw on a refresh.
package yo;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;

public class PreviewController {
    private final Activity activity;
    private boolean flashEnabled;
    private boolean released;

    public PreviewController(Activity activity) {
        this.activity = activity;
    }

    public void setFlashEnabled(boolean enabled) {
        flashEnabled = enabled;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    public void refresh() {
        if (!released) activity.getWindow().getDecorView().invalidate();
    }

    public void clear(boolean freeMemory) {
        refresh();
    }

    public void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
    }

    public void release() {
        released = true;
        flashEnabled = false;
    }

    public boolean isReleased() {
        return released;
    }
}
