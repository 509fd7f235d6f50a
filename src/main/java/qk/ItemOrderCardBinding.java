/*
 * Inflates the order card layout and looks up its views once, so adapters read typed fields
 * instead of searching the tree on each bind. inflate always inflates the layout detached. It adds
 * the view to the parent itself only when asked. The constructor then casts the root to
 * ConstraintLayout.
 */
package qk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.business.core.broadorder.view.CheatTextView;
import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.TagFlowLayout;

/**
 * The view binding of sfc_item_order_card.xml.
 */
public final class ItemOrderCardBinding {
    /**
     * The inflated root, private and reached through getRoot, for adding to a parent or list item.
     */
    private final ConstraintLayout root;
    public final TextView tvTopRightTag;
    public final View cardItemTitleLayout;
    public final TextView tvMatchText;
    public final TextView tvDepartureTime;
    public final LinearLayout llFromAddress;
    public final TextView tvFromAddress;
    public final TextView tvFromDist;
    public final LinearLayout llToAddress;
    public final TextView tvToAddress;
    public final TextView tvToDist;
    public final TagFlowLayout tflTagFlowLayout;
    public final TextView tvPayPrice;
    public final CheatTextView tvInviteBtn;

    private ItemOrderCardBinding(ConstraintLayout root) {
        this.root = root;
        // Each generic findViewById result is cast to its field's type, so a layout view of
        // another class throws ClassCastException here. A missing id gives null, which fails only
        // where that field is used.
        tvTopRightTag = root.findViewById(R.id.tv_top_right_tag);
        cardItemTitleLayout = root.findViewById(R.id.card_item_title_layout);
        tvMatchText = root.findViewById(R.id.tv_match_text);
        tvDepartureTime = root.findViewById(R.id.tv_departure_time);
        llFromAddress = root.findViewById(R.id.ll_from_address);
        tvFromAddress = root.findViewById(R.id.tv_from_address);
        tvFromDist = root.findViewById(R.id.tv_from_dist);
        llToAddress = root.findViewById(R.id.ll_to_address);
        tvToAddress = root.findViewById(R.id.tv_to_address);
        tvToDist = root.findViewById(R.id.tv_to_dist);
        tflTagFlowLayout = root.findViewById(R.id.tfl_tag_flow_layout);
        tvPayPrice = root.findViewById(R.id.tv_pay_price);
        tvInviteBtn = root.findViewById(R.id.tv_invite_btn);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemOrderCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than parent,
        // which the cast below relies on.
        View view = inflater.inflate(R.layout.sfc_item_order_card, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException. With false, a null parent is allowed, but the root tag's
            // layout params are then not applied.
            parent.addView(view);
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ItemOrderCardBinding((ConstraintLayout) view);
    }
}
