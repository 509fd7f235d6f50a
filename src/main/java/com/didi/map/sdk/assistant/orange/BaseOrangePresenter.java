/*
 * Base presenter for a voice assistant on one page. It holds the page context, a weakly held
 * fragment and a status code, and runs the lifecycle steps its subclasses share; subclasses supply
 * initialization, start, stop and account handling. onCreate must run first: it takes the
 * navigation delegate, voice session and root view from its params, then either starts the
 * assistant or sets status 400. onCreate also registers the settings broadcast receiver and the
 * EventBus subscriber, and onDestroy removes them. Status changes go through setStatus to the
 * status listener and the navigation delegate, while the check methods turn a volume or brightness
 * reading into an exeStatus code.
 */
package com.didi.map.sdk.assistant.orange;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.lang.ref.WeakReference;

import voiceengine.ConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 语音助手模块的presenter
 *
 */
public abstract class BaseOrangePresenter implements IOrangePresenter {
    public static final String CLIENT_NAME_DRIVER = "DriverClient";
    public static final String CLIENT_NAME_CRUISE = "TaxiDidiClient";
    public static final String CLIENT_NAME_DIDI_CLIENT = "DidiClient";
    public static final String CLIENT_NAME_DOLPHIN = "DolphinClient";
    public static final String CLIENT_NAME_OLDMAN_CLIENT = "OldManClient";

    /**
     * Stays -1 until setStatus runs; only setStatus also notifies the listener and delegate, so a
     * direct assignment skips those notifications.
     */
    public int status = -1;
    public Context context;
    public String pageName;
    /**
     * initialized is returned by isInitialized and decides whether the download callback starts
     * the engine; paused and hidden are read here only in log.
     */
    public boolean initialized = false, paused = false, hidden = false;
    /**
     * Held weakly so the presenter does not keep a detached fragment alive; stays null when no
     * fragment is passed.
     */
    public WeakReference<Fragment> fragmentRef;
    /**
     * Bound to the main looper; onDestroy drops every pending callback and message on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public OrangeStatusListener statusListener;
    public NaviDelegate naviDelegate;
    public assistantcore.VoiceSession voiceSession;
    public pagestate.PageHolder pageHolder;
    public assistantcore.ConfigHolder configHolder;
    public ConfigManager configManager;
    public ViewGroup rootView;
    public RpcPoiBaseInfo poiInfo;
    public RpcPoiBaseInfo destPoiInfo;

    public BaseOrangePresenter(Context context, String pageName) {
        this(context, pageName, null);
    }

    /**
     * Only stores its arguments; the config manager, page holder, delegate, session and root view
     * stay null until onCreate runs.
     */
    public BaseOrangePresenter(Context context, String pageName, @Nullable Fragment fragment) {
        log("*****init start**** fragment=" + fragment);
        this.context = context;
        this.pageName = pageName;
        if (fragment != null) {
            this.fragmentRef = new WeakReference<>(fragment);
        }
        log("*****init end****");


    }

    /**
     * Each message carries the init, hide and pause flags, page name, status and instance
     * identity, so log lines from several presenters can be told apart.
     */
    public void log(String msg) {
        t5.Logger.getInstance().info(getTag(), msg + " isInit=" + initialized + " isHide=" + hidden + " isPaused=" + paused
                + "mCurrentPageName=" + pageName
                + " mCurrentState" + status
                + " this is " + this);
    }

    public abstract String getTag();

    public abstract void initAssistant();

    public abstract void startAssistant();

    public abstract void stopAssistant();

    public abstract void onAccountChanged();

    public abstract String getPageType();





    /**
     * Reads current and maximum volume. Equal values give exeStatus 1 with no change; otherwise
     * volumeUp is tried, giving 0 on success and 2 on failure, and a -1 from either read also
     * gives 2. Example: volume 7 of max 15 with volumeUp succeeding yields 0.
     */
    public void checkNavModeAllowed(ActionExecResult resultentity) {
        devicestate.SystemStateDemander systemStateDemander = new devicestate.SystemStateDemander(context);
        int navMode = systemStateDemander.getVolume();
        int currentNavMode = systemStateDemander.getMaxVolume();

        if (navMode == -1 || currentNavMode == -1) {
            resultentity.exeStatus = 2;
        } else if (navMode == currentNavMode) {
            resultentity.exeStatus = 1;
        } else if (systemStateDemander.volumeUp()) {
            resultentity.exeStatus = 0;
        } else {
            resultentity.exeStatus = 2;
        }
    }


    /**
     * On brightness: a -1 read gives 2 and a reading of 0 gives 1 untouched; otherwise the result
     * of brightnessDown picks 0 or 2.
     */
    public void checkOfflineStatus(ActionExecResult resultentity) {
        devicestate.SystemStateDemander systemStateDemander = new devicestate.SystemStateDemander(context);
        int status = systemStateDemander.getBrightness();
        if (status == -1) {
            resultentity.exeStatus = 2;
        } else if (status == 0) {
            resultentity.exeStatus = 1;
        } else if (systemStateDemander.brightnessDown()) {
            resultentity.exeStatus = 0;
        } else {
            resultentity.exeStatus = 2;
        }
    }

    /**
     * Same pattern on volume: 0 gives 1, otherwise volumeDown decides between 0 and 2.
     */
    public void checkNetworkStatus(ActionExecResult resultentity) {
        devicestate.SystemStateDemander systemStateDemander = new devicestate.SystemStateDemander(context);
        int status = systemStateDemander.getVolume();
        if (status == -1) {
            resultentity.exeStatus = 2;
        } else if (status == 0) {
            resultentity.exeStatus = 1;
        } else if (systemStateDemander.volumeDown()) {
            resultentity.exeStatus = 0;
        } else {
            resultentity.exeStatus = 2;
        }
    }

    /**
     * Like checkNavModeAllowed, but calls volumeMax instead of volumeUp when the volume is below
     * the maximum.
     */
    public void checkVoiceNavMode(ActionExecResult resultentity) {
        devicestate.SystemStateDemander systemStateDemander = new devicestate.SystemStateDemander(context);
        int navMode = systemStateDemander.getVolume();
        int currentNavMode = systemStateDemander.getMaxVolume();

        if (navMode == -1 || currentNavMode == -1) {
            resultentity.exeStatus = 2;
        } else if (navMode == currentNavMode) {
            resultentity.exeStatus = 1;
        } else if (systemStateDemander.volumeMax()) {
            resultentity.exeStatus = 0;
        } else {
            resultentity.exeStatus = 2;
        }
    }

    /**
     * Brightness 0 gives 1; otherwise brightnessMin is called, where checkOfflineStatus calls
     * brightnessDown.
     */
    public void checkPhoneStatus(ActionExecResult resultentity) {
        devicestate.SystemStateDemander systemStateDemander = new devicestate.SystemStateDemander(context);
        int status = systemStateDemander.getBrightness();
        if (status == -1) {
            resultentity.exeStatus = 2;
        } else if (status == 0) {
            resultentity.exeStatus = 1;
        } else if (systemStateDemander.brightnessMin()) {
            resultentity.exeStatus = 0;
        } else {
            resultentity.exeStatus = 2;
        }
    }

    /**
     * Treats 255 as the top brightness: a reading of 255 gives 1, otherwise brightnessUp picks 0
     * or 2.
     */
    public void checkMicStatus(ActionExecResult resultentity) {
        devicestate.SystemStateDemander systemStateDemander = new devicestate.SystemStateDemander(context);
        int status = systemStateDemander.getBrightness();
        if (status == -1) {
            resultentity.exeStatus = 2;
        } else if (status == 255) {
            resultentity.exeStatus = 1;
        } else if (systemStateDemander.brightnessUp()) {
            resultentity.exeStatus = 0;
        } else {
            resultentity.exeStatus = 2;
        }
    }

    /**
     * Uses the same 255 ceiling as checkMicStatus but calls brightnessMax.
     */
    public void checkStorageStatus(ActionExecResult resultentity) {
        devicestate.SystemStateDemander systemStateDemander = new devicestate.SystemStateDemander(context);
        int status = systemStateDemander.getBrightness();
        if (status == -1) {
            resultentity.exeStatus = 2;
        } else if (status == 255) {
            resultentity.exeStatus = 1;
        } else if (systemStateDemander.brightnessMax()) {
            resultentity.exeStatus = 0;
        } else {
            resultentity.exeStatus = 2;
        }
    }

    /**
     * Volume 0 gives 1; otherwise volumeMin picks 0 or 2.
     */
    public void checkLocationStatus(ActionExecResult resultentity) {
        devicestate.SystemStateDemander systemStateDemander = new devicestate.SystemStateDemander(context);
        int status = systemStateDemander.getVolume();
        if (status == -1) {
            resultentity.exeStatus = 2;
        } else if (status == 0) {
            resultentity.exeStatus = 1;
        } else if (systemStateDemander.volumeMin()) {
            resultentity.exeStatus = 0;
        } else {
            resultentity.exeStatus = 2;
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Must run before the other lifecycle calls, and CallSuper requires overrides to call it.
     */
    @Override
    @CallSuper
    public void onCreate(IOrangePresenter.CreateParams params) {
        log("onCreate params=" + params);
        // Returns before any setup, so the delegate, session, root view, receiver and EventBus
        // registration all stay absent.
        if (params == null) {
            log("ERROR! YOU MUST INPUT PARAMS WHEN ONCREATE!");
            return;
        }
        configManager = new ConfigManager(context);
        pageHolder = new pagestate.PageHolder();
        naviDelegate = params.getNaviDelegate();
        voiceSession = params.getVoiceSession();
        rootView = params.getRootView();
        // isVoiceAllowed is true unless a subclass overrides it; when false nothing is initialized
        // and status becomes 400, which canResumeAssistant then refuses.
        if (isVoiceAllowed(context)) {
            initAssistant();
            // onVoiceReady runs in both branches, so account info is requested even while
            // resources are still downloading.
            if (voiceengine.VoiceEngine.getInstance(context).isResourceReady(context)) {
                onVoiceReady(true);
            } else {
                onVoiceReady(false);
                // The callback can run after teardown or before init completes, so the engine
                // starts only if initialized is true at that moment.
                VoiceManager.getInstance().downloadResource(context, new Runnable() {
                    @Override
                    public void run() {
                        if (!initialized) {
                            log("download ok but isInit is false");
                        } else {
                            voiceengine.VoiceEngine.getInstance(context).initEngine();
                        }
                    }
                });
            }
        } else {
            setStatus(400);
        }
        //setting开关broadcast
        LocalBroadcastManager.getInstance(context).
                        registerReceiver(settingReceiver,
                new IntentFilter("android.intent.action.SettingDirectionReceiver"));
        // The isRegistered check stops a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Skipped when context is null; reports with the fixed arguments 4 and 1.
     */
    public void reportUsage() {
        if (context != null) {
            devicestate.UsageReporter.get(context).report(4, 1);
        }
    }


    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (naviDelegate != null) {
            // The first grantResults entry is read whenever permissions is non-empty, so both
            // arrays must have the same length. Only a denial reaches naviDelegate; a grant is
            // ignored.
            if (requestCode == 1004 && permissions.length > 0
                    && Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permissions[0])) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    naviDelegate.onPermissionDenied();
                }
            }
        }
    }

    @Override
    @CallSuper
    public void onShow() {
        log("onShow");

    }

    /**
     * Delivered only between registration in onCreate and removal in onDestroy; a null event is
     * ignored.
     */
    @Subscribe
    public void onAssistantAccountEvent(accountevent.AccountEvent resp) {
        if (resp == null) {
            return;
        }
        onAccountChanged();
    }


    @Override
    @CallSuper
    public void onPause() {
        log("onPause");
    }

    @Override
    @CallSuper
    public void onResume() {
        log("onResume");
    }

    @Override
    @CallSuper
    public void onHide() {
        log("onHide");
    }

    /**
     * Clears pending handler work so no posted runnable runs after teardown, then undoes both
     * registrations made in onCreate.
     */
    @Override
    @CallSuper
    public void onDestroy() {
        log("onDestroy");
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public int getDefaultType() {
        return 1;
    }

    /**
     * Null when no fragment was given or the fragment has been garbage collected.
     */
    @Nullable
    public Fragment getFragment() {
        return fragmentRef != null ? fragmentRef.get() : null;
    }

    /**
     * A non-null listener is told of this presenter at once through onPresenterAttached; null just
     * clears it.
     */
    @Override
    @CallSuper
    public void setStatusListener(OrangeStatusListener statusListener) {
        this.statusListener = statusListener;
        if (statusListener != null) {
            statusListener.onPresenterAttached(this);
        }
    }

    /**
     * Null when onCreate supplied no navigation delegate.
     */
    public Latlng getLocation() {
        if (naviDelegate != null) {
            return naviDelegate.getCurrentLocation();
        }
        return null;
    }

    /**
     * Stores the value first, then passes it to the listener and the delegate, either of which may
     * be absent.
     */
    public void setStatus(int status) {
        log("setStatus status=" + status);
        this.status = status;
        if (statusListener != null) {
            statusListener.setStatus(this.status);
        }
        if (naviDelegate != null) {
            naviDelegate.onStatusChanged(this.status);
        }
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * onCreate and the settings receiver both consult this, so an override controls the first
     * start and later toggles.
     */
    public boolean isVoiceAllowed(Context context) {
        return true;
    }

    public FloatOrangeView createFloatView(Bundle params) {
        return new FloatOrangeView(context, params);
    }

    /**
     * Returns false without adding anything when context is not a live Activity or the content
     * view is missing.
     */
    @Override
    public boolean attachKeyboardView(@Nullable Bundle params) {
        if (!(context instanceof Activity)) {
            log("attachKeyboardView for mContext is not activity ");
            return false;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()
                || activity.isDestroyed()) {
            log("attachKeyboardView for mContext is activity is finished");
            return false;
        }
        Window window = activity.getWindow();
        // This local rootView is the window decor view; it shadows the field set from the onCreate
        // params.
        ViewGroup rootView = (ViewGroup) window.getDecorView();
        if (rootView == null) {
            log("attachKeyboardView for rootView is null");
            return false;
        }
        int id = R.id.ddvoice_orange_icon_on_keyboard_id;
        ViewGroup contentView = rootView.findViewById(android.R.id.content);
        log("attachKeyboardView for contentView  is null");
        if (contentView == null) {
            return false;
        }
        // Removing an earlier view with the same id keeps at most one float view under the content
        // view across repeated calls.
        View old = contentView.findViewById(id);
        if (old != null) {
            log("attachKeyboardView has already attach");
            contentView.removeView(old);
        }
        FloatOrangeView orangeView = createFloatView(params);
        // Added invisible, full width and content height, placed by getGravity, which is TOP
        // unless overridden.
        orangeView.setVisibility(View.INVISIBLE);
        orangeView.setId(id);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = getGravity();
        contentView.addView(orangeView, layoutParams);

        // Only a KeyboardOrangeHost presenter makes the new view its status listener, which also
        // triggers onPresenterAttached on it.
        if (this instanceof KeyboardOrangeHost) {
            setStatusListener(orangeView);
        }
        return true;
    }

    public int getGravity() {
        return Gravity.TOP;
    }


    /**
     * Receives true when engine resources are ready and false before a download starts; it always
     * requests account info, so overrides must call super.
     */
    @CallSuper
    public void onVoiceReady(boolean downloadContain) {
        requestAccountInfo();
    }

    public boolean isSettingEnabled() {
        return !com.didi.map.setting.sdk.MapSettingHelper.isAssistantDisabled();
    }

    /**
     * Refuses for statuses 400, 200, 300 and 500 and allows all others, including the initial -1;
     * after onCreate sets 400, for example, it returns false.
     */
    public boolean canResumeAssistant() {
        log("canResumeAssistant");
        if (status == 400
                || status == 200
                || status == 300
                || status == 500) {
            logMessage("can not resume assistant for current state is " + status);
            return false;
        }
        return true;
    }

    /**
     * Unlike log, writes the message without the state suffix.
     */
    public void logMessage(String msg) {
        t5.Logger.getInstance().info(getTag(), msg);
    }

    /**
     * Handles only the voice_assist tag, checking isVoiceAllowed again and calling startAssistant
     * or stopAssistant; other actions and tags are ignored.
     */
    public BroadcastReceiver settingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                log("can not receive mapsetting");
                return;
            }
            String action = intent.getAction();
            if (!TextUtils.equals("android.intent.action.SettingDirectionReceiver", action)) {
                return;
            }
            String settingTag = intent.getStringExtra("setting_nav_tag");
            if (TextUtils.isEmpty(settingTag)) {
                return;
            }
            if ("voice_assist".equals(settingTag)) {
                // Uses the presenter context, not the context passed to onReceive.
                boolean isAllowed = isVoiceAllowed(BaseOrangePresenter.this.context);
                log("setting config changed isAllowVoiceAssist=" + isAllowed);
                if (isAllowed) {
                    startAssistant();
                } else {
                    stopAssistant();
                }
                return;
            }
        }
    };


    /**
     * Fills in a default failure prompt when both the skip and fail text are empty, then
     * dispatches under the current session id with skipTts, which may be empty.
     */
    public void handleActionResult(ActionResult result) {
        String skipTts = result.actionSkipTts;
        if (TextUtils.isEmpty(skipTts) &&
                TextUtils.isEmpty(result.actionFailTts)) {
            result.actionFailTts = "抱歉，执行失败，请重试";
        }
        ActionResultDispatcher.dispatch(
                result,
                VoiceManager.getInstance().mCurSessionId,
                3,
                skipTts);
    }


    public void requestAccountInfo() {
        voiceengine.InfoRequest req = new voiceengine.InfoRequest();
        // Each field uses the subclass value when it is non-empty and otherwise falls back to the
        // UserManager account; the defaults below are empty, so the fallback applies.
        req.requestType = "2";
        req.productId = TextUtils.isEmpty(getProductId()) ? (usercenter.UserManager.getInstance().getAccountInfo().getProductId() + "") : getProductId();
        req.accKey = TextUtils.isEmpty(getAccKey()) ? usercenter.UserManager.getInstance().getAccountInfo().getAccKey() : getAccKey();
        voiceengine.VoiceEngine.getInstance(context).requestInfo(req);
    }

    @Override
    public void cancelVoice() {
        VoiceManager.getInstance().endSession(2);
    }

    /**
     * Returns empty by default, so requestAccountInfo takes the product id and key from the
     * account unless a subclass overrides these methods.
     */
    public String getProductId() {
        return "";
    }

    public String getAccKey() {
        return "";
    }
}
