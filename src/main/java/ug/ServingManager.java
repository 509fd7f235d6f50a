/*
 * Provides a process-wide singleton that implements ServingApi by forwarding each call to an
 * implementation that ComponentLoader supplies when the instance is built. Each method reads that
 * delegate and, if it is null, returns false for boolean queries or null for accessors, and does
 * nothing for actions. getResolver adds a PageResolver view of the delegate, with a fallback that
 * maps any fragment to null.
 */
package ug;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.serving.CancelProcessor;
import com.didi.sdk.business.core.home.api.PageResolver;

import loader.ComponentLoader;

public final class ServingManager implements ServingApi {

    /**
     * Holder idiom: INSTANCE is built only when Holder is first initialized, and the JVM
     * initializes classes lazily and thread-safely, so getInstance needs no locking.
     */
    public static final class Holder {
        /**
         * With a null argument this picks the ServingUtils constructor, which ignores the argument
         * and chains to the no-arg one.
         */
        public static final ServingManager INSTANCE
                = new ServingManager(null);
    }
    public static final ServingManager getInstance() {
        return ServingManager.Holder.INSTANCE;
    }

    /**
     * Resolved once per instance during construction; if get() yields null, every method falls
     * back to its default for the life of the object.
     */
    public final ServingApi delegate = ComponentLoader.load(ServingApi.class).get();

    /**
     * Calling this() means field initialization, including delegate, runs in the no-arg
     * constructor and not here.
     */
    public ServingManager(ServingUtils marker) {
        this();
    }

    @Override
    public boolean hasActiveServing() {
        // Reading the final field into a local is equivalent to reading it twice, as the getters
        // below do.
        ServingApi api = this.delegate;
        return api != null && api.hasActiveServing();
    }

    @Override
    public boolean canEnterServing(Activity activity) {
        ServingApi api = this.delegate;
        return api != null && api.canEnterServing(activity);
    }

    @Override
    public void enterServing(Activity act, String source) {
        ServingApi api = this.delegate;
        if (api != null) api.enterServing(act, source);
    }

    @Override
    public boolean isReady() {
        ServingApi api = this.delegate;
        return api != null && api.isReady();
    }

    @Override
    public boolean isEnded() {
        ServingApi api = this.delegate;
        return api != null && api.isEnded();
    }

    @Override
    public BusinessApi.Provider getProvider() {
        // Returns null when no delegate is loaded; the same holds for each getter below, so
        // callers must check.
        return this.delegate != null ? this.delegate.getProvider() : null;
    }

    @Override
    public ServingController getService() {
        return this.delegate != null ? this.delegate.getService() : null;
    }

    @Override
    public CancelProcessor getCancelProcessor() {
        return this.delegate != null ? this.delegate.getCancelProcessor() : null;
    }

    @Override
    public ServingView getView() {
        return this.delegate != null ? this.delegate.getView() : null;
    }

    @Override
    public OrderStore getOrderStore() {
        return this.delegate != null ? this.delegate.getOrderStore() : null;
    }

    @Override
    public ServingSession getSession() {
        ServingApi api = this.delegate;
        return api != null ? api.getSession() : null;
    }

    @Override
    public ServingInfo getInfo() {
        return this.delegate != null ? this.delegate.getInfo() : null;
    }

    @Override
    public void resetServing() {
        ServingApi api = this.delegate;
        if (api != null) api.resetServing();
    }

    @Override
    public void dismiss() {
        ServingApi api = this.delegate;
        if (api != null) api.dismiss();
    }

    @Override
    public boolean isActive() {
        ServingApi api = this.delegate;
        return api != null && api.isActive();
    }

    @Override
    public void enterFragment(FragmentActivity act, String source) {
        ServingApi api = this.delegate;
        if (api != null) api.enterFragment(act, source);
    }

    @Override
    public void notifyOrderEnd(String code) {
        ServingApi api = this.delegate;
        if (api != null) api.notifyOrderEnd(code);
    }

    /** Names the serving page, for the page trackers. */
    public PageResolver getResolver() {
        // If the loaded implementation also implements PageResolver, it is returned as is.
        // Otherwise, and also when delegate is null because instanceof is false for null, a lambda
        // that resolves every fragment to null is returned, so this method never returns null.
        return delegate instanceof PageResolver ? (PageResolver) delegate : fragment -> null;
    }

    /**
     * Public, so instances beyond the singleton can be created, and each one loads its own
     * delegate.
     */
    public ServingManager() {
    }
}
