/*
 * Inflates item_hot_map_recommend and looks up each of its child views once, so a caller fills the
 * row through the public fields instead of calling findViewById again. inflate creates the
 * LinearLayout root, adds it to the parent when asked, and hands it to the private constructor,
 * which does every lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.didi.sdk.tools.widgets.NetImageView;

import com.didi.sdk.business.core.statedetection.R;

/**
 * The view binding of item_hot_map_recommend.xml.
 */
public final class ItemHotMapRecommendBinding {
    private final LinearLayout root;
    public final TextView locationTv;
    public final TextView tvDistanceDesc;
    public final LinearLayout llLabels;
    public final LinearLayout llRecommend;
    public final NetImageView ivRfIcon;
    public final TextView tvRfText;
    public final TextView tvRfHighlightText;
    public final NetImageView ivRfGuideIcon;
    public final TextView tvNaviBtn;
    public final View line;

    /**
     * Each lookup searches only this root's tree; an id absent from the layout leaves its field
     * null instead of failing here, so the gap shows only when a caller uses that field.
     */
    private ItemHotMapRecommendBinding(LinearLayout root) {
        this.root = root;
        locationTv = root.findViewById(R.id.location_tv);
        tvDistanceDesc = root.findViewById(R.id.tv_distance_desc);
        llLabels = root.findViewById(R.id.ll_labels);
        llRecommend = root.findViewById(R.id.ll_recommend);
        ivRfIcon = root.findViewById(R.id.iv_rf_icon);
        tvRfText = root.findViewById(R.id.tv_rf_text);
        tvRfHighlightText = root.findViewById(R.id.tv_rf_highlight_text);
        ivRfGuideIcon = root.findViewById(R.id.iv_rf_guide_icon);
        tvNaviBtn = root.findViewById(R.id.tv_navi_btn);
        line = root.findViewById(R.id.line);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemHotMapRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still lets the inflater give the root layout params
        // from the parent, while the returned view stays the LinearLayout the cast expects.
        View v = inflater.inflate(R.layout.item_hot_map_recommend, parent, false);
        if (attachToParent) parent.addView(v);
        return new ItemHotMapRecommendBinding((LinearLayout) v);
    }
}
