/*
 * Shows the current order from OrderCache on each resume: its id, its status or a scene message
 * from the arguments, a call button and a button that moves the order on, both only while the
 * order is served. Moving on goes through the serving controller and then redraws. While the
 * passenger is waited for, the drunk-passenger question is requested once per order. A
 * departure-change push listener lives from onCreate to onDestroy and, after the server accepts a
 * change, shows the departure card through CardManager. The nav card's button starts navigation,
 * and the stop of that navigation undoes what startNavi set up.
 */
package com.peltelin.driver.order_serving;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.map.outer.model.LatLng;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didi.nav.sdk.common.navigation.DefaultNavigationView;
import com.didi.nav.sdk.common.navigation.NavigationView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.modifydeparture.api.ModifyDepartureBiz;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;
import com.peltelin.driver.order_serving.serving.component.map.widgets.MapRoadConditionsView;
import com.peltelin.driver.order_serving.serving.component.map.widgets.SimpleNavCardView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.DriverPhoneHelper;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ba.LocationInfo;
import cardflow.CardVisibilityListener;
import cardflow.FlowInputConfig;
import cardflow.FlowState;
import i3.BriefVoicePkg;
import i3.NaviConfig;
import j3.LocationSwitchState;
import naviinfo.NaviListener;
import naviinfo.RouteInfo;
import naviroute.NaviRoute;
import navstate.NaviStateModel.NaviStatus;
import o4.CardManager;
import pushlistener.CommonPushListener;
import sg.PushApi;
import ug.ServingManager;
import ug.ServingView;
import z3.NaviEngineProvider;
import z3.NaviEngineWrapper;
import java.util.Collections;

/**
 * The serving view: the current order and its status, or the message of the scene that the page
 * was opened for, the button that calls the passenger through a protected number, the button that
 * moves the order on, the drunk-passenger question while the passenger is waited for, the
 * departure card after a departure change, and the navigation from the pickup to the destination.
 */
public class ServingFragment extends Fragment {

    /** Keys of the order data (startOrder's Bundle) that the nav card and the route read. */
    public static final String KEY_FROM = "from_name", KEY_TO = "to_name";
    /** The driver's answers to the drunk-passenger question. */
    static final String ANSWER_DRUNK = "1", ANSWER_NOT_DRUNK = "2";
    /**
     * Card key shared by registering, showing and, in moveOn, hiding the departure card.
     */
    private static final String DEPARTURE_CARD = "departure_rec_type";

    /**
     * Started in startNavi and stopped in onDestroy.
     */
    final NaviEngineWrapper navi = new NaviEngineWrapper();
    /** The navigation view over the map area while a route is driven (the fallback view: it draws nothing). */
    NavigationView navView;
    /** While a route is driven: the car's style from the fixes' quality, shown by the road bar's car. */
    LocationSwitchState carStyle;
    /** The order whose drunk-passenger question was asked. */
    private String drunkAsked;
    /**
     * Posts to the main looper so that changeDeparture touches views on the main thread, whatever
     * thread delivers the push.
     */
    private final CommonPushListener departureChange = new CommonPushListener() {
        @Override
        public int msgType() {
            return PushApi.PushType.TYPE_CHANGE_DEPARTURE_IN_SERVING;
        }

        @Override
        public void onMessage(String msg) {
            new Handler(Looper.getMainLooper()).post(() -> changeDeparture(msg));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        // Registered for the fragment's life rather than its view's, so changeDeparture checks
        // getView before using it; onDestroy removes it.
        DiPushCenter.INSTANCE.addCommonListener(departureChange);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        return inflater.inflate(R.layout.serving_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each resume, so changes made while the page was away appear on return.
        bind(getView());
    }

    void bind(View v) {
        show(v, OrderCache.getInstance().getCurrentOrder());
    }

    private void show(View v, NOrderInfo order) {
        Bundle args = getArguments();
        // The scene message put by the page's opener; when present it replaces the status text.
        String msg = args == null ? null : args.getString(ServingView.PARAMS_MSG);
        // False when there is no order. The call and next buttons are then gone, and that is what
        // keeps their listeners, which are set in every case, from reaching a null order.
        boolean serving = order != null && order.isServing();
        ((TextView) v.findViewById(R.id.serving_order)).setText(order == null ? "" : order.mOrderId);
        ((TextView) v.findViewById(R.id.serving_status)).setText(msg != null ? msg
                : getString(order == null ? R.string.serving_no_order : statusText(order.status)));
        View call = v.findViewById(R.id.serving_call);
        call.setVisibility(serving ? View.VISIBLE : View.GONE);
        call.setOnClickListener(b -> DriverPhoneHelper.requestVirtualPhone(getActivity(), order.mOrderId));
        Button next = v.findViewById(R.id.serving_next);
        next.setVisibility(serving ? View.VISIBLE : View.GONE);
        // The text only changes while serving; a hidden button keeps its old text.
        if (serving) next.setText(nextText(order.status));
        next.setOnClickListener(b -> moveOn(v, order));
        SimpleNavCardView card = v.findViewById(R.id.serving_nav_card);
        // order.extra holds the order data as strings; with no order the map is empty and every
        // lookup below yields null.
        Map<String, String> data = order == null ? Collections.emptyMap() : order.extra;
        card.setFromAdd(data.get(KEY_FROM));
        card.setToAdd(data.get(KEY_TO));
        // Navigation needs all four coordinates that point parses; without them, or when not
        // serving, the nav text stays empty.
        boolean bothEnds = data.keySet().containsAll(Arrays.asList("from_lat", "from_lng", "to_lat", "to_lng"));
        card.setNaviText(serving && bothEnds ? getString(R.string.serving_start_navi) : "");
        // The road bar goes along so that startNavi can place the navigation view in its parent
        // and move its car.
        card.setNaviButtonListener(b -> startNavi(data, v.findViewById(R.id.serving_road_conditions)));
        // Runs on every redraw; askDrunk itself keeps the request from repeating.
        askDrunk(v, order);
    }

    /** The driver moves the order on: arrived, passenger aboard (charging starts), ended. */
    private void moveOn(View v, NOrderInfo order) {
        // PICKUP goes to WAIT, WAIT to CHARGE, and any other status to END; e.g. an order waiting
        // for the passenger moves to CHARGE.
        int next = order.status == NOrderInfo.STATUS_PICKUP ? NOrderInfo.STATUS_WAIT
                : order.status == NOrderInfo.STATUS_WAIT ? NOrderInfo.STATUS_CHARGE : NOrderInfo.STATUS_END;
        // The status goes as its decimal string, the form the controller parses back.
        ServingManager.getInstance().getService().updateStatus(String.valueOf(next), null);
        // Relies on the statuses' numeric order: from charging on, the departure card no longer
        // shows.
        if (next >= NOrderInfo.STATUS_CHARGE) CardManager.getInstance().updateCardVisibility(DEPARTURE_CARD, false);
        // Redraws with the same object, so the new status appears when the controller changed that
        // object in the cache.
        show(v, order);
    }

    /** While the passenger is waited for, the server may ask whether the passenger is drunk; the driver answers here. */
    private void askDrunk(View v, NOrderInfo order) {
        View box = v.findViewById(R.id.serving_drunk);
        // Outside the waiting status the box is hidden and nothing is asked.
        if (order == null || order.status != NOrderInfo.STATUS_WAIT) {
            box.setVisibility(View.GONE);
            return;
        }
        // drunkAsked is set before the request and kept on failure, so this fragment asks about
        // each order at most once, even when the request fails.
        if (order.mOrderId.equals(drunkAsked)) return;
        String oid = drunkAsked = order.mOrderId;
        DrunkReportHelper.Companion.requestWhenWaitPassenger(oid, new DrunkReportHelper.RequestReportInfoCallback() {
            @Override
            public void onRequestSucceeded(@NonNull DrunkReportInfo.Data info) {
                ((TextView) v.findViewById(R.id.serving_drunk_text)).setText(info.getTitle());
                box.setVisibility(View.VISIBLE);
                // Tracked only when the question actually shows.
                ServingOmegaUtil.trackDrunkCardSwitch(oid);
                v.findViewById(R.id.serving_drunk_yes).setOnClickListener(b -> {
                    ServingOmegaUtil.Companion.trackDrunkClickOk(oid);
                    answerDrunk(v, oid, info.getQuestionId(), ANSWER_DRUNK);
                });
                v.findViewById(R.id.serving_drunk_no).setOnClickListener(b -> {
                    ServingOmegaUtil.Companion.trackDrunkClickCancel(oid);
                    answerDrunk(v, oid, info.getQuestionId(), ANSWER_NOT_DRUNK);
                });
            }

            @Override
            public void onRequestFailed() {
            }
        });
    }

    /** Sends the driver's answer; the server's result takes the question's place. */
    private void answerDrunk(View v, String oid, String questionId, String answer) {
        // Both answers share this path; only the answer code differs.
        DrunkReportHelper.Companion.report(oid, questionId, answer, new DrunkReportHelper.ReportCallback() {
            @Override
            public void onReportSucceeded(@NonNull DrunkReportResult.Data result) {
                ((TextView) v.findViewById(R.id.serving_drunk_text)).setText(result.getContent() == null
                        ? result.getTitle() : result.getTitle() + "\n" + result.getContent());
                // Both buttons hide once an answer is taken, so no second answer is sent from this
                // box.
                v.findViewById(R.id.serving_drunk_yes).setVisibility(View.GONE);
                v.findViewById(R.id.serving_drunk_no).setVisibility(View.GONE);
            }

            @Override
            public void onReportFailed() {
                // On failure the whole question disappears, leaving no way to answer again from
                // this box.
                v.findViewById(R.id.serving_drunk).setVisibility(View.GONE);
            }
        });
    }

    /** A departure change of the current order goes to the server with its update id; once taken, the departure card shows. */
    private void changeDeparture(String msg) {
        JSONObject change;
        try {
            // A push that is not a JSON object is dropped.
            change = new JSONObject(msg);
        } catch (JSONException e) {
            return;
        }
        String oid = change.optString("oid");
        // A change for any order other than the current one, or one that arrives with no view, is
        // ignored.
        if (getView() == null || !oid.equals(OrderCache.getInstance().getCurrentOrderId())) return;
        new ModifyDepartureBiz().updateDeparture(change.optString("update_id"), oid,
                new NetRequestCallback<ModifyDepartureResultModel>() {
                    @Override
                    public void onReceiveResponse(String id, ModifyDepartureResultModel result) {
                        // Only a success (errno 0) shows the card, and only if the view still
                        // exists after the request.
                        if (result != null && result.errno == 0 && getView() != null) showDepartureCard(getView());
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse response) {
                    }
                });
    }

    /** The map's departure card shows in the page's card area through the card manager. */
    private void showDepartureCard(View v) {
        ViewGroup box = v.findViewById(R.id.serving_cards);
        CardManager cards = CardManager.getInstance();
        // Set before the card is requested and made visible, so any show the manager reports lands
        // in serving_cards.
        cards.setVisibilityListener(new CardVisibilityListener() {
            @Override
            public void show(View card) {
                // A card already in a parent is not added again, since Android's addView throws
                // for a child that has a parent.
                if (card != null && card.getParent() == null) box.addView(card);
            }

            @Override
            public void hide() {
            }
        });
        // Creates the card, then registers its flow state under the shared key, then turns it
        // visible.
        cards.getDepartureRecCard(requireContext());
        cards.registerFlowInput(new FlowInputConfig(DEPARTURE_CARD, 0, new FlowState(true)));
        cards.updateCardVisibility(DEPARTURE_CARD, true);
    }

    /** Drives from the pickup to the destination; the share of the route driven moves the car on the road bar. */
    private void startNavi(Map<String, String> d, MapRoadConditionsView bar) {
        ServingOmegaUtil.trackNavCardStart();
        // Two points, pickup then destination; the id is the order data's hash, so the same data
        // gives the same id. point fails when a coordinate is missing or not a number.
        NaviRoute route = new NaviRoute(d.hashCode(), Arrays.asList(point(d, "from"), point(d, "to")));
        // A session is set up on each start, before the route is handed to the engine.
        navi.initSession(new NaviEngineProvider(), requireContext());
        new BriefVoicePkg(requireContext()).ensureBriefPkg();
        navi.startNav(route, true);
        // Created once and reused by later starts; onDestroy releases it.
        if (navView == null) navView = new DefaultNavigationView(requireContext());
        NavigationView nv = navView;
        // The navigation view goes into the road bar's parent, over the map area.
        nv.showNaviView((ViewGroup) bar.getParent(), 0, "serving", 0, 0, null, true, 0, false, true, false, null,
                false, false);
        nv.setNavStarted(true);
        // Reflects whether the engine already runs right after startNav.
        nv.updateNaviStatus(navi.isRunning() ? NaviStatus.NAVIGATING : NaviStatus.IDLE);
        if (navi.isRunning()) bar.show(); // the engine starts in startNav, before a listener can be set
        // At least 1, so the share below never divides by zero; e.g. a length of 2000 with 500
        // remaining puts the car at 1 - 500/2000 = 0.75.
        int length = Math.max(navi.engine.getRouteLength(route.getRouteId()), 1);
        // The road bar turns gray for any car style other than the two normal ones.
        LocationSwitchState style = carStyle = new LocationSwitchState(new NaviConfig(), navi.engine, s -> bar.setGrayMode(
                s != LocationSwitchState.VEHICLE_STYLE_NORMAL && s != LocationSwitchState.VEHICLE_STYLE_NORMAL_BEIDOU));
        DIDILocationManager fixes = DIDILocationManager.getInstance(requireContext());
        // Each location fix is converted to LocationInfo and fed to the car style.
        DIDILocationListener fixListener = fix -> style.updateLocation(locationInfo(fix));
        fixes.requestLocationUpdates(fixListener, fixes.getDefaultLocationUpdateOption());
        navi.setListener(new NaviListener() {
            @Override
            public void onNaviStarted(NaviRoute r) {
                bar.show();
                nv.updateNaviStatus(NaviStatus.NAVIGATING);
            }

            @Override
            public void onRouteInfoUpdated(RouteInfo info) {
                // The same share as at the end of startNavi, renewed on each route info.
                bar.setCarPercent(1f - info.remainDistance / (float) length);
                nv.setRouteProgress(true, info.passedIndex);
            }

            @Override
            public void onArrived(NaviRoute r) {
                bar.setCarPercent(1f);
                nv.updateNaviStatus(NaviStatus.ARRIVED);
            }

            @Override
            public void onNaviStopped() {
                RouteInfo last = navi.getRouteInfo();
                // The car goes back to its start unless the last route info says the route was
                // arrived at.
                if (last == null || !last.arrived) bar.resetCar();
                // Undoes startNavi's set-up: location updates, car style and navigation view.
                fixes.removeLocationUpdates(fixListener);
                style.exit();
                nv.setNavStarted(false);
                nv.hideNaviView();
            }
        });
        // Places the car for whatever state the engine already has, or at 0 before any route info.
        bar.setCarPercent(navi.getRouteInfo() == null ? 0f : 1f - navi.getRouteInfo().remainDistance / (float) length);
    }

    /**
     * Converts a location fix into LocationInfo field by field.
     */
    private static LocationInfo locationInfo(DIDILocation fix) {
        LocationInfo info = new LocationInfo();
        info.latitude = fix.getLatitude();
        info.longitude = fix.getLongitude();
        info.accuracy = fix.getAccuracy();
        info.velocity = fix.getSpeed();
        info.time = fix.getTime();
        info.provider = fix.getProvider();
        info.source = fix.getSource();
        return info;
    }

    private static LatLng point(Map<String, String> d, String end) {
        // end is a key prefix: "from" reads from_lat and from_lng.
        return new LatLng(Double.parseDouble(d.get(end + "_lat")), Double.parseDouble(d.get(end + "_lng")));
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate's registration. clearCards clears the shared CardManager's cards, and
        // stopNav ends navigation started here.
        DiPushCenter.INSTANCE.removeCommonListener(departureChange);
        CardManager.getInstance().clearCards();
        navi.stopNav();
        if (navView != null) navView.onDestroy();
        super.onDestroy();
    }

    /**
     * Any status not listed, unknown ones included, shows as ended.
     */
    private static int statusText(int status) {
        switch (status) {
            case NOrderInfo.STATUS_PICKUP: return R.string.serving_status_pickup;
            case NOrderInfo.STATUS_WAIT: return R.string.serving_status_wait;
            case NOrderInfo.STATUS_CHARGE: return R.string.serving_status_charge;
            default: return R.string.serving_status_end;
        }
    }

    /**
     * Charging and any other status not listed offer ending the order.
     */
    private static int nextText(int status) {
        switch (status) {
            case NOrderInfo.STATUS_PICKUP: return R.string.serving_next_arrived;
            case NOrderInfo.STATUS_WAIT: return R.string.serving_next_charge;
            default: return R.string.serving_next_end;
        }
    }
}
