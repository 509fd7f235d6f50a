/*
 * Declares the operations that move one order through serving: binding, preparing, requesting,
 * starting in full or lite form, resuming, restoring, updating the phase, stopping and clearing.
 * Several of them take an optional Callback with onOrder, which receives an order, and onDone.
 */
package ug;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import order.OrderInfo;

public interface ServingController {
    String FLAG_FORCE_GO_SERVING = "force_go_serving";
    void bindOrder(OrderInfo orderInfo);
    void resumeServing(@NonNull String oid, boolean force, @Nullable Bundle orderData, @Nullable Callback cb);
    void startOrder(@NonNull String oid, @Nullable String source, boolean readyForServing, @Nullable Bundle orderData, @Nullable Callback cb);
    void stopOrder(String code);
    void startOrderLite(@NonNull String oid, @Nullable String source, boolean readyForServing, @Nullable Callback cb);
    void restoreOrder(OrderInfo orderInfo, @Nullable Bundle orderData);
    void updateStatus(@NonNull String phase, @Nullable String data);
    void clearOrder(String source);
    void requestServing(@NonNull String oid, boolean readyForServing, @Nullable Callback cb);
    void prepareOrder(@NonNull String oid);

    interface Callback {
        void onDone();
        void onOrder(OrderInfo orderInfo);
    }
}
