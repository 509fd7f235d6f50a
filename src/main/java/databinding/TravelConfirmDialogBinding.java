/*
 * Inflates travel_confirm_dialog without a parent and exposes its two RecyclerViews, the seat
 * title and two nested groups. Title and Bottom each search inside the view found by layout_title
 * or layout_bottom, so their ids resolve within that sub-tree rather than the whole layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.sfc.R;

/**
 * The view binding of travel_confirm_dialog.xml.
 */
public final class TravelConfirmDialogBinding {
    private final LinearLayout root;
    public final Title layoutTitle;
    public final RecyclerView rvCarList;
    public final TextView tvSeatTitle;
    public final RecyclerView rvSeatList;
    public final Bottom layoutBottom;

    public static final class Title {
        public final TextView tvTitle;
        public final ImageView ivClose;

        /**
         * A layout without layout_title passes null here, and the first lookup throws
         * NullPointerException.
         */
        Title(View root) {
            tvTitle = root.findViewById(R.id.tv_title);
            ivClose = root.findViewById(R.id.iv_close);
        }
    }

    public static final class Bottom {
        public final TextView tvConfirm;

        Bottom(View root) {
            tvConfirm = root.findViewById(R.id.tv_confirm);
        }
    }

    private TravelConfirmDialogBinding(LinearLayout root) {
        this.root = root;
        layoutTitle = new Title(root.findViewById(R.id.layout_title));
        rvCarList = root.findViewById(R.id.rv_car_list);
        tvSeatTitle = root.findViewById(R.id.tv_seat_title);
        rvSeatList = root.findViewById(R.id.rv_seat_list);
        layoutBottom = new Bottom(root.findViewById(R.id.layout_bottom));
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static TravelConfirmDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater cannot turn the root's layout_ attributes into layout
        // params, so the root comes back without them and the container it is later added to
        // decides its size.
        return new TravelConfirmDialogBinding((LinearLayout) inflater.inflate(R.layout.travel_confirm_dialog, null, false));
    }
}
