/*
 * Declares access to orders by id, by phase, and as the current, pending or last order, with
 * saving and deleting, plus status, token, session id and keyed extra values.
 */
package ug;

import java.util.List;

import order.OrderInfo;

public interface OrderStore {
    OrderInfo getOrder(String oid);
    boolean hasOrder(String oid);
    OrderInfo getCurrentOrder();
    void deleteOrder(String oid);
    String getCurrentStatus();
    String getOrderExtra(String key);
    String getOrderField(String key);
    void saveOrder(String oid, String status);
    List<? extends OrderInfo> getOrders(String phase);
    OrderInfo getPendingOrder();
    String getToken();
    OrderInfo getLastOrder();
    String getSessionId();
    String getOrderValue(String key);
    String getCurrentOrderId();
}
