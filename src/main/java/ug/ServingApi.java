/*
 * Declares the serving service: checks for whether serving is active, ready or ended, entry points
 * that open serving from an Activity or FragmentActivity, and accessors for its controller, order
 * store, view, session, info, provider and cancel processor.
 */
package ug;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.serving.CancelProcessor;

import component.ServiceInterface;

@ServiceInterface
public interface ServingApi {
    boolean hasActiveServing();
    boolean canEnterServing(Activity activity);
    void enterServing(Activity activity, String source);
    boolean isReady();
    boolean isEnded();
    @NonNull
    BusinessApi.Provider getProvider();
    @NonNull
    ServingController getService();
    @NonNull
    CancelProcessor getCancelProcessor();
    @NonNull
    OrderStore getOrderStore();
    @NonNull
    ServingView getView();
    @NonNull
    ServingSession getSession();
    @NonNull
    ServingInfo getInfo();
    void resetServing();
    void dismiss();
    boolean isActive();
    void enterFragment(FragmentActivity cxt, String id);
    void notifyOrderEnd(String id);

    /**
     * Scene strings for withdrawal and trip end, and a maximum IVR call delay of 60.
     */
    interface ServingConstants {
        String SCENE_TYPE_WALLET = "withdraw";
        String SCENE_TYPE_TRIP_END = "travel";
        int MAX_IVR_CALL_DELAY = 60;
    }
}
