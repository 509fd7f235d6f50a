/*
 * Inflates item_low_deal_rate_status and resolves its twenty-one child views into public final
 * fields in one pass, so the caller fills titles, data texts, icons and the bottom row straight
 * from the fields. The fields are declared in groups, each led by a LinearLayout field, and are
 * assigned in that same order. inflate is the only entry point: it builds the LinearLayout root,
 * attaches it when asked, and passes it to the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.didi.sdk.tools.widgets.NetImageView;

import com.didi.sdk.business.core.statedetection.R;

/**
 * The view binding of item_low_deal_rate_status.xml.
 */
public final class ItemLowDealRateStatusBinding {
    /**
     * Kept private; getRoot is the only way out, and it is the view a caller adds to a container
     * or hands to a list.
     */
    private final LinearLayout root;
    public final TextView txTitle;
    public final TextView txContent;
    public final NetImageView ivIcon;
    public final LinearLayout llDetailContentOne;
    public final TextView txDataTitle;
    public final TextView txDataContent;
    public final TextView txDataFirst;
    public final TextView txDataLast;
    public final LinearLayout llDetailContentTwo;
    public final TextView txDataTitleTwoLeft;
    public final TextView txDataContentTwoLeft;
    public final TextView txDataTwoLeft;
    public final TextView txDataTwoLeftLast;
    public final TextView txDataTitleTwoRight;
    public final TextView txDataContentTwoRight;
    public final TextView txDataTwoRight;
    public final TextView txDataTwoRightLast;
    public final LinearLayout llContentBottom;
    public final TextView txBottomContent;
    public final TextView txBottomSee;
    public final ImageView ivMore;

    /**
     * Every lookup searches the whole tree under root, so each id must be unique in the layout;
     * with a duplicated id, findViewById returns the first match it meets and the other view is
     * never bound.
     */
    private ItemLowDealRateStatusBinding(LinearLayout root) {
        this.root = root;
        txTitle = root.findViewById(R.id.tx_title);
        txContent = root.findViewById(R.id.tx_content);
        ivIcon = root.findViewById(R.id.iv_icon);
        llDetailContentOne = root.findViewById(R.id.ll_detail_content_one);
        txDataTitle = root.findViewById(R.id.tx_data_title);
        txDataContent = root.findViewById(R.id.tx_data_content);
        txDataFirst = root.findViewById(R.id.tx_data_first);
        txDataLast = root.findViewById(R.id.tx_data_last);
        llDetailContentTwo = root.findViewById(R.id.ll_detail_content_two);
        txDataTitleTwoLeft = root.findViewById(R.id.tx_data_title_two_left);
        txDataContentTwoLeft = root.findViewById(R.id.tx_data_content_two_left);
        txDataTwoLeft = root.findViewById(R.id.tx_data_two_left);
        txDataTwoLeftLast = root.findViewById(R.id.tx_data_two_left_last);
        txDataTitleTwoRight = root.findViewById(R.id.tx_data_title_two_right);
        txDataContentTwoRight = root.findViewById(R.id.tx_data_content_two_right);
        txDataTwoRight = root.findViewById(R.id.tx_data_two_right);
        txDataTwoRightLast = root.findViewById(R.id.tx_data_two_right_last);
        llContentBottom = root.findViewById(R.id.ll_content_bottom);
        txBottomContent = root.findViewById(R.id.tx_bottom_content);
        txBottomSee = root.findViewById(R.id.tx_bottom_see);
        ivMore = root.findViewById(R.id.iv_more);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemLowDealRateStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Same pattern as the other bindings: the parent supplies layout params, the return stays
        // the inflated view, and attachToParent true with a null parent throws
        // NullPointerException.
        View v = inflater.inflate(R.layout.item_low_deal_rate_status, parent, false);
        if (attachToParent) parent.addView(v);
        return new ItemLowDealRateStatusBinding((LinearLayout) v);
    }
}
