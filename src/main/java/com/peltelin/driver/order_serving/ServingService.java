/*
 * Acts as every serving interface at once, with each getter returning this object and OrderCache
 * as the one store of orders. Orders come in through startOrder, resumeServing, bindOrder and
 * restoreOrder and become NOrderInfo, with the order data copied into extra as strings. Making an
 * order current starts the session, which tells each listener onStart once per run. updateStatus,
 * stopOrder and notifyOrderEnd remove ended orders and end the session, telling listeners onEnd,
 * once no serving order is left; clearOrder empties everything. The serving page opens with the
 * application context and is found again through ServingActivity.shown().
 */
package com.peltelin.driver.order_serving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.serving.CancelProcessor;
import com.didi.sdk.business.core.home.api.PageResolver;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import order.OrderInfo;
import ug.OrderStore;
import ug.ServingApi;
import ug.ServingController;
import ug.ServingInfo;
import ug.ServingSession;
import ug.ServingView;
import com.peltelin.driver.app.HHDriverApplication;

/**
 * The order-serving module that ServingManager loads: it keeps the served orders in OrderCache,
 * runs the serving session and opens the serving page.
 */
public class ServingService implements ServingApi, ServingController, ServingSession, ServingView,
        ServingInfo, PageResolver, BusinessApi.Provider, CancelProcessor {

    public static final String KEY_TRAVEL_ID = "travel_id";
    public static final String KEY_STATUS = "status";
    public static final String PAGE_SERVING = "serving";

    private final OrderCache cache = OrderCache.getInstance();
    /**
     * Copy-on-write, so the loops in startSession and endSession iterate a snapshot while
     * listeners may be added.
     */
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * True from startSession to endSession; ended below is set at each end and cleared at each
     * startSession.
     */
    private boolean running;
    private boolean ended;

    // ServingApi

    @Override
    public boolean hasActiveServing() {
        NOrderInfo o = cache.getCurrentOrder();
        return o != null && o.isServing();
    }

    @Override
    public boolean canEnterServing(Activity activity) {
        // A null or finishing activity, or no order being served, keeps the page closed.
        return activity != null && !activity.isFinishing() && hasActiveServing();
    }

    @Override
    public void enterServing(Activity activity, String source) {
        if (!canEnterServing(activity)) return;
        // The caller's source goes along as an extra.
        activity.startActivity(new Intent(activity, ServingActivity.class).putExtra("source", source));
    }

    @Override
    public boolean isReady() {
        return running;
    }

    @Override
    public boolean isEnded() {
        return ended;
    }

    @NonNull
    @Override
    public BusinessApi.Provider getProvider() {
        return this;
    }

    @NonNull
    @Override
    public ServingController getService() {
        return this;
    }

    @NonNull
    @Override
    public CancelProcessor getCancelProcessor() {
        return this;
    }

    @NonNull
    @Override
    public OrderStore getOrderStore() {
        return cache;
    }

    @NonNull
    @Override
    public ServingView getView() {
        return this;
    }

    @NonNull
    @Override
    public ServingSession getSession() {
        return this;
    }

    @NonNull
    @Override
    public ServingInfo getInfo() {
        return this;
    }

    @Override
    public void resetServing() {
        clearOrder("reset");
    }

    @Override
    public void dismiss() {
        Activity page = ServingActivity.shown();
        if (page != null) page.finish();
    }

    @Override
    public boolean isActive() {
        // Active while a serving page exists and is not finishing.
        return ServingActivity.shown() != null;
    }

    @Override
    public void enterFragment(FragmentActivity activity, String id) {
        Bundle args = new Bundle();
        args.putString("oid", id);
        Fragment fragment = new ServingFragment();
        fragment.setArguments(args);
        // commitAllowingStateLoss keeps the swap from throwing when the activity has already saved
        // its state.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.serving_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void notifyOrderEnd(String id) {
        cache.deleteOrder(id);
        // The session ends only when no serving order remains; e.g. with two orders, the first end
        // keeps it running.
        if (cache.getServingOrders().isEmpty()) endSession();
    }

    // ServingController

    @Override
    public void bindOrder(OrderInfo orderInfo) {
        // Binds without starting the session.
        cache.putOrder(toNOrder(orderInfo));
        cache.setCurrentOrder(orderInfo.mOrderId);
    }

    @Override
    public void resumeServing(@NonNull String oid, boolean force, @Nullable Bundle orderData, @Nullable Callback cb) {
        // A missing order is rebuilt only when forced or given data; forced without data, it has
        // only its id and status 0.
        if (!cache.hasOrder(oid) && (force || orderData != null)) restoreOrder(newOrder(oid, orderData), orderData);
        NOrderInfo order = cache.getOrder(oid);
        if (order != null) {
            cache.setCurrentOrder(oid);
            startSession();
            if (cb != null) cb.onOrder(order);
        }
        // onDone comes whether or not the order was found, onOrder only when it was.
        if (cb != null) cb.onDone();
    }

    @Override
    public void startOrder(@NonNull String oid, @Nullable String source, boolean readyForServing,
                           @Nullable Bundle orderData, @Nullable Callback cb) {
        NOrderInfo order = newOrder(oid, orderData);
        // Data without a status (0) starts at pickup.
        if (order.status == 0) order.status = NOrderInfo.STATUS_PICKUP;
        restoreOrder(order, orderData);
        cache.setCurrentOrder(oid);
        startSession();
        if (cb != null) cb.onOrder(order);
        // The page opens between onOrder and onDone.
        if (readyForServing) openPage();
        if (cb != null) cb.onDone();
    }

    @Override
    public void stopOrder(String code) {
        NOrderInfo o = cache.getCurrentOrder();
        if (o == null) return;
        o.status = NOrderInfo.STATUS_END;
        notifyOrderEnd(o.mOrderId);
    }

    @Override
    public void startOrderLite(@NonNull String oid, @Nullable String source, boolean readyForServing, @Nullable Callback cb) {
        startOrder(oid, source, readyForServing, null, cb);
    }

    @Override
    public void restoreOrder(OrderInfo orderInfo, @Nullable Bundle orderData) {
        // An NOrderInfo is used as it is, so its extra is filled in place.
        NOrderInfo order = toNOrder(orderInfo);
        if (orderData != null) {
            for (String key : orderData.keySet()) {
                // Null values are skipped and the rest stored as text; e.g. a Double 31.2 becomes
                // "31.2", which ServingFragment parses back for navigation.
                Object v = orderData.get(key);
                if (v != null) order.extra.put(key, String.valueOf(v));
            }
        }
        cache.putOrder(order);
    }

    /** The current order moves to the given status; charging starts at status 4. */
    @Override
    public void updateStatus(@NonNull String phase, @Nullable String data) {
        NOrderInfo o = cache.getCurrentOrder();
        if (o == null) return;
        // phase must be a decimal status; anything else throws NumberFormatException.
        o.status = Integer.parseInt(phase);
        // data replaces the extra's status entry, the same key that the order data may fill.
        if (data != null) o.extra.put(KEY_STATUS, data);
        // Entering charging updates the recover-report cache.
        if (o.status == NOrderInfo.STATUS_CHARGE) RecoverReportManager.updateCacheByIntoCharge();
        // A status outside serving ends the order at once.
        if (!o.isServing()) notifyOrderEnd(o.mOrderId);
    }

    @Override
    public void clearOrder(String source) {
        cache.clear();
        endSession();
    }

    @Override
    public void requestServing(@NonNull String oid, boolean readyForServing, @Nullable Callback cb) {
        resumeServing(oid, false, null, cb);
        // Opens the page only when the order is known after resuming.
        if (readyForServing && cache.hasOrder(oid)) openPage();
    }

    @Override
    public void prepareOrder(@NonNull String oid) {
        if (!cache.hasOrder(oid)) cache.saveOrder(oid, "0");
    }

    // ServingSession

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void stop() {
        endSession();
    }

    @Override
    public void addListener(@Nullable SessionListener l) {
        if (l != null) listeners.add(l);
    }

    @Nullable
    @Override
    public OrderInfo find(String oid) {
        return cache.getOrder(oid);
    }

    // ServingView

    @Override
    public void setVisible(boolean visible) {
        if (visible) openPage();
        else dismiss();
    }

    /** Opens the serving page for a scene, with its message and order id. */
    @Override
    public void show(Context context, int type, String msg, String oid) {
        // NEW_TASK lets a context that is not an activity start the page; scene, message and id
        // reach ServingFragment as arguments, because ServingActivity passes its extras on.
        context.startActivity(new Intent(context, ServingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(SCENE, type).putExtra(PARAMS_MSG, msg).putExtra("oid", oid));
    }

    // PageResolver

    @Nullable
    @Override
    public String resolvePage(@Nullable Fragment fragment) {
        return fragment instanceof ServingFragment ? PAGE_SERVING : null;
    }

    private void openPage() {
        // Started from the application context, which needs NEW_TASK for the same reason.
        Context context = HHDriverApplication.getInstance();
        context.startActivity(new Intent(context, ServingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void startSession() {
        // ended clears even when already running, but listeners hear onStart only on the change
        // from stopped to running.
        ended = false;
        if (running) return;
        running = true;
        for (SessionListener l : listeners) l.onStart();
    }

    private void endSession() {
        // Repeated ends do nothing, so listeners hear onEnd once per run.
        if (!running) return;
        running = false;
        ended = true;
        for (SessionListener l : listeners) l.onEnd();
    }

    private static NOrderInfo newOrder(String oid, @Nullable Bundle data) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = oid;
        if (data != null) {
            order.travelId = data.getString(KEY_TRAVEL_ID);
            // The status defaults to 0 when the data has none.
            order.status = data.getInt(KEY_STATUS, 0);
        }
        return order;
    }

    private static NOrderInfo toNOrder(OrderInfo info) {
        // An NOrderInfo is returned as it is; any other order is copied field by field, extra
        // included.
        if (info instanceof NOrderInfo) return (NOrderInfo) info;
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = info.mOrderId;
        order.travelId = info.travelId;
        order.status = info.status;
        order.extra.putAll(info.extra);
        return order;
    }
}
