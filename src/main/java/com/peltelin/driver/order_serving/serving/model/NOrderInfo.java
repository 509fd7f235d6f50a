package com.peltelin.driver.order_serving.serving.model;

import order.OrderInfo;

/**
 * The serving page's order.
 */
public class NOrderInfo extends OrderInfo {

    /** The arrived intercept applies only before the passenger is on board. */
    public boolean canShowIntercept() {
        return status == STATUS_PICKUP || status == STATUS_WAIT;
    }
}
