/*
 * Holds the view inflated from item_hot_map_label, whose root is itself the TextView; the private
 * constructor leaves inflate as the only way to make one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.core.statedetection.R;

/**
 * The view binding of item_hot_map_label.xml.
 */
public final class ItemHotMapLabelBinding {
    private final TextView root;

    private ItemHotMapLabelBinding(TextView root) {
        this.root = root;
    }

    public TextView getRoot() {
        return root;
    }

    public static ItemHotMapLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new view rather than the parent, which the cast
        // needs; addView then attaches it by hand, and a null parent with attachToParent true
        // throws NullPointerException.
        View v = inflater.inflate(R.layout.item_hot_map_label, parent, false);
        if (attachToParent) parent.addView(v);
        return new ItemHotMapLabelBinding((TextView) v);
    }
}
