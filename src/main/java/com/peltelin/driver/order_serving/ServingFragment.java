package com.peltelin.driver.order_serving;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import ug.ServingView;

/**
 * The serving view: the current order and its status, or the message of the scene that the page
 * was opened for.
 */
public class ServingFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        return inflater.inflate(R.layout.serving_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        bind(getView());
    }

    void bind(View v) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        Bundle args = getArguments();
        String msg = args == null ? null : args.getString(ServingView.PARAMS_MSG);
        ((TextView) v.findViewById(R.id.serving_order)).setText(order == null ? "" : order.mOrderId);
        ((TextView) v.findViewById(R.id.serving_status)).setText(msg != null ? msg
                : getString(order == null ? R.string.serving_no_order : statusText(order.status)));
    }

    private static int statusText(int status) {
        switch (status) {
            case NOrderInfo.STATUS_PICKUP: return R.string.serving_status_pickup;
            case NOrderInfo.STATUS_WAIT: return R.string.serving_status_wait;
            case NOrderInfo.STATUS_CHARGE: return R.string.serving_status_charge;
            default: return R.string.serving_status_end;
        }
    }
}
