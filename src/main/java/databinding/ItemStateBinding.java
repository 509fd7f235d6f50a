/*
 * Inflates item_state and binds its title text, content text and setting view to fields, with
 * inflate as the only entry point.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.statedetection.R;

/**
 * The view binding of item_state.xml.
 */
public final class ItemStateBinding {
    private final LinearLayout root;
    public final TextView txTitle;
    public final TextView txContent;
    /**
     * findViewById is generic, so the view with id bt_setting must be a TextView or a subclass
     * such as Button; any other type throws ClassCastException on this assignment.
     */
    public final TextView btSetting;

    private ItemStateBinding(LinearLayout root) {
        this.root = root;
        txTitle = root.findViewById(R.id.tx_title);
        txContent = root.findViewById(R.id.tx_content);
        btSetting = root.findViewById(R.id.bt_setting);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.item_state, parent, false);
        if (attachToParent) parent.addView(v);
        return new ItemStateBinding((LinearLayout) v);
    }
}
