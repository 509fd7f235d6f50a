package cardflow;

import android.view.View;

/** Joins a card type's input flow to the card view that shows it. */
public class FlowInputBinding {
    private final String type;
    private View view;

    public FlowInputBinding(String type) {
        this.type = type;
    }

    public void bindView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
