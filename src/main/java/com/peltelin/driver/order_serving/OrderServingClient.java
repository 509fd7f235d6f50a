package com.peltelin.driver.order_serving;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * What other modules ask the serving module.
 */
public final class OrderServingClient {

    private OrderServingClient() {
    }

    /** The order being served, or null. */
    public static NOrderInfo getCurrentOrder() {
        return OrderCache.getInstance().getCurrentOrder();
    }
}
