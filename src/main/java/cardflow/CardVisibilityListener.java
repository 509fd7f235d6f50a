package cardflow;

import android.view.View;

/** Told when a map card is to be shown or hidden. */
public interface CardVisibilityListener {
    void show(View card);

    void hide();
}
