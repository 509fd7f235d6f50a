package com.peltelin.driver.order_serving;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.navigation.DefaultNavigationView;
import com.didi.nav.sdk.common.navigation.NavigationView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.map.widgets.MapRoadConditionsView;
import com.peltelin.driver.order_serving.serving.component.map.widgets.SimpleNavCardView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.DriverPhoneHelper;

import java.util.Arrays;
import java.util.Map;

import naviinfo.NaviListener;
import naviinfo.RouteInfo;
import naviroute.NaviRoute;
import navstate.NaviStateModel.NaviStatus;
import ug.ServingView;
import z3.NaviEngineFactory;
import z3.NaviEngineWrapper;

/**
 * The serving view: the current order and its status, or the message of the scene that the page
 * was opened for, and the button that calls the passenger through a protected number.
 */
public class ServingFragment extends Fragment {

    /** Keys of the order data (startOrder's Bundle) that the nav card and the route read. */
    public static final String KEY_FROM = "from_name", KEY_TO = "to_name";

    final NaviEngineWrapper navi = new NaviEngineWrapper();
    /** The navigation view over the map area while a route is driven (the fallback view: it draws nothing). */
    NavigationView navView;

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
        View call = v.findViewById(R.id.serving_call);
        call.setVisibility(order != null && order.isServing() ? View.VISIBLE : View.GONE);
        call.setOnClickListener(b -> DriverPhoneHelper.requestVirtualPhone(getActivity(), order.mOrderId));
        SimpleNavCardView card = v.findViewById(R.id.serving_nav_card);
        Map<String, String> data = order == null ? java.util.Collections.emptyMap() : order.extra;
        card.setFromAdd(data.get(KEY_FROM));
        card.setToAdd(data.get(KEY_TO));
        card.setNaviText(data.containsKey("to_lat") ? getString(R.string.serving_start_navi) : "");
        card.setNaviButtonListener(b -> startNavi(data, v.findViewById(R.id.serving_road_conditions)));
    }

    /** Drives from the pickup to the destination; the passed points move the car on the road bar. */
    private void startNavi(Map<String, String> d, MapRoadConditionsView bar) {
        NaviRoute route = new NaviRoute(d.hashCode(), Arrays.asList(point(d, "from"), point(d, "to")));
        navi.initSession(new NaviEngineFactory(), requireContext());
        navi.startNav(route, true);
        if (navView == null) navView = new DefaultNavigationView(requireContext());
        NavigationView nv = navView;
        nv.showNaviView((ViewGroup) bar.getParent(), 0, "serving", 0, 0, null, true, 0, false, true, false, null,
                false, false);
        nv.setNavStarted(true);
        nv.updateNaviStatus(navi.isRunning() ? NaviStatus.NAVIGATING : NaviStatus.IDLE);
        if (navi.isRunning()) bar.show(); // the engine starts in startNav, before a listener can be set
        navi.setListener(new NaviListener() {
            public void onNaviStarted(NaviRoute r) { bar.show(); nv.updateNaviStatus(NaviStatus.NAVIGATING); }
            public void onRouteInfoUpdated(RouteInfo info) {
                bar.setCarPercent(info.passedIndex);
                nv.setRouteProgress(true, info.passedIndex);
            }
            public void onArrived(NaviRoute r) { bar.setCarPercent(1f); nv.updateNaviStatus(NaviStatus.ARRIVED); }
            public void onNaviStopped() { bar.resetCar(); nv.setNavStarted(false); nv.hideNaviView(); }
        });
        bar.setCarPercent(navi.getRouteInfo() == null ? 0f : navi.getRouteInfo().passedIndex);
    }

    private static LatLng point(Map<String, String> d, String end) {
        return new LatLng(Double.parseDouble(d.get(end + "_lat")), Double.parseDouble(d.get(end + "_lng")));
    }

    @Override
    public void onDestroy() {
        navi.stopNav();
        if (navView != null) navView.onDestroy();
        super.onDestroy();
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
