/*
 * Inflates the state-detection item row and keeps its root LinearLayout and its title, content and
 * button TextViews, each looked up once by id.
 */
package ql;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.statedetection.R;

/**
 * The view binding of ralbe_ra_item.xml.
 */
public final class RalbeRaItemBinding {
    private final LinearLayout root;
    public final TextView txTitle;
    public final TextView txContent;
    public final TextView btSetting;

    private RalbeRaItemBinding(LinearLayout root) {
        this.root = root;
        txTitle = root.findViewById(R.id.tx_title);
        txContent = root.findViewById(R.id.tx_content);
        btSetting = root.findViewById(R.id.bt_setting);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static RalbeRaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.ralbe_ra_item, parent, false);
        // The row is inflated detached and added by hand, so the returned binding wraps the row
        // itself, not parent. parent must be non-null when attaching.
        if (attachToParent) parent.addView(v);
        return new RalbeRaItemBinding((LinearLayout) v);
    }
}
