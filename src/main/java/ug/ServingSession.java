package ug;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ServingSession {
    boolean isRunning();
    void stop();
    /**
     * The parameter is marked Nullable, so implementations must tolerate a null listener.
     */
    void addListener(@Nullable SessionListener l);
    /** The order of this session with the given id, or null. */
    @Nullable
    order.OrderInfo find(String oid);

    interface SessionListener {
        void onStart();
        void onEnd();
        void onError(@NonNull String e);
    }
}
