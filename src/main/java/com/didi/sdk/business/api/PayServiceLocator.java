package com.didi.sdk.business.api;

/** Hands each pay push to the pay listeners registered with ListenerRegistry. */
public final class PayServiceLocator {

    private static final PayServiceLocator INSTANCE = new PayServiceLocator();

    public interface PayPushListener {
        void onPayPush(Object msg);
    }

    public static PayServiceLocator getInstance() {
        return INSTANCE;
    }

    public void onPayPush(Object msg) {
        for (PayPushListener l : ListenerRegistry.getInstance().getListeners(PayPushListener.class)) {
            l.onPayPush(msg);
        }
    }
}
