package com.peltelin.driver.order_serving.serving.ordercache;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ug.OrderStore;

/**
 * The orders of the current serving: the current one, those still pending, and the last one that
 * ended. It is the serving module's OrderStore.
 */
public final class OrderCache implements OrderStore {

    private static final OrderCache INSTANCE = new OrderCache();

    private final Map<String, NOrderInfo> orders = new LinkedHashMap<>();
    private String currentOid;
    private NOrderInfo lastOrder;

    public static OrderCache getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces the order; the first order saved becomes the current one. */
    public synchronized void putOrder(NOrderInfo order) {
        orders.put(order.mOrderId, order);
        if (currentOid == null || !orders.containsKey(currentOid)) currentOid = order.mOrderId;
    }

    public synchronized void setCurrentOrder(String oid) {
        currentOid = oid;
    }

    public synchronized NOrderInfo getOrderByOid(String oid) {
        return oid == null ? null : orders.get(oid);
    }

    /** The orders that are being served: picking up, waiting or in service. */
    public synchronized List<NOrderInfo> getServingOrders() {
        List<NOrderInfo> list = new ArrayList<>();
        for (NOrderInfo o : orders.values()) if (o.isServing()) list.add(o);
        return list;
    }

    public synchronized void clear() {
        orders.clear();
        currentOid = null;
    }

    @Override
    public synchronized NOrderInfo getOrder(String oid) {
        return getOrderByOid(oid);
    }

    @Override
    public synchronized boolean hasOrder(String oid) {
        return getOrderByOid(oid) != null;
    }

    @Override
    public synchronized NOrderInfo getCurrentOrder() {
        return getOrderByOid(currentOid);
    }

    @Override
    public synchronized void deleteOrder(String oid) {
        NOrderInfo removed = orders.remove(oid);
        if (removed != null) lastOrder = removed;
        if (oid != null && oid.equals(currentOid)) {
            currentOid = orders.isEmpty() ? null : orders.keySet().iterator().next();
        }
    }

    @Override
    public synchronized String getCurrentStatus() {
        NOrderInfo o = getCurrentOrder();
        return o == null ? null : String.valueOf(o.status);
    }

    @Override
    public synchronized String getOrderExtra(String key) {
        NOrderInfo o = getCurrentOrder();
        return o == null ? null : o.extra.get(key);
    }

    /** A field of the current order: "oid", "travel_id" or "status". */
    @Override
    public synchronized String getOrderField(String key) {
        NOrderInfo o = getCurrentOrder();
        if (o == null || key == null) return null;
        switch (key) {
            case "oid": return o.mOrderId;
            case "travel_id": return o.travelId;
            case "status": return String.valueOf(o.status);
            default: return null;
        }
    }

    /** Saves the status of an order, creating the order when it is new. */
    @Override
    public synchronized void saveOrder(String oid, String status) {
        NOrderInfo o = orders.get(oid);
        if (o == null) {
            o = new NOrderInfo();
            o.mOrderId = oid;
        }
        o.status = Integer.parseInt(status);
        putOrder(o);
    }

    /** The orders in the given status, or all of them for a null status. */
    @Override
    public synchronized List<NOrderInfo> getOrders(String phase) {
        List<NOrderInfo> list = new ArrayList<>();
        for (NOrderInfo o : orders.values()) {
            if (phase == null || phase.equals(String.valueOf(o.status))) list.add(o);
        }
        return list;
    }

    /** The first order, other than the current one, that is not served yet. */
    @Override
    public synchronized NOrderInfo getPendingOrder() {
        for (NOrderInfo o : orders.values()) {
            if (!o.mOrderId.equals(currentOid) && o.status < NOrderInfo.STATUS_PICKUP) return o;
        }
        return null;
    }

    @Override
    public synchronized String getToken() {
        return getOrderExtra("token");
    }

    @Override
    public synchronized NOrderInfo getLastOrder() {
        return lastOrder;
    }

    /** The serving session is the travel of the current order. */
    @Override
    public synchronized String getSessionId() {
        NOrderInfo o = getCurrentOrder();
        return o == null ? null : o.travelId;
    }

    @Override
    public synchronized String getOrderValue(String key) {
        String v = getOrderField(key);
        return v != null ? v : getOrderExtra(key);
    }

    @Override
    public synchronized String getCurrentOrderId() {
        return currentOid;
    }
}
