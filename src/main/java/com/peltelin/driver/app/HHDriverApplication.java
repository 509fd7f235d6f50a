package com.peltelin.driver.app;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import accountevent.AccountEvent;
import adapter.WatermarkAdapter;
import bridge.DDMapApi;
import cc.FusionLog;
import com.didi.onehybrid.FusionEngine;
import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.api.PageRouter;
import com.didi.sdk.foundation.logger.LoggerFacade;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.passport.KvStorageInitializer;
import com.didi.sdk.foundation.passport.LocationInitializer;
import com.didi.sdk.foundation.passport.LoggerInitializer;
import com.didi.sdk.foundation.passport.PassportDeps;
import com.didi.sdk.foundation.passport.RequestEnvInitializer;
import com.didi.sdk.foundation.passport.ToastServiceInitializer;
import com.didi.sdk.foundation.passport.WebServiceInitializer;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.speech.res.SpeechResManager;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.listener.ListenerManager;
import com.didichuxing.bigdata.dp.locsdk.WifiManagerWrapper;
import com.didichuxing.pkg.download.OfflinePkgMgr;
import com.didichuxing.pkg.download.core.DownloadMgr;
import com.didiglobal.lolly.HttpDnsManager;
import com.peltelin.driver.HomeActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;
import com.peltelin.driver.app.third.log.LogInitHelper;
import com.peltelin.driver.app.third.map.MapInitHelper;
import com.peltelin.driver.app.third.net.NetPrivacyParamStrategyImpl;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.util.HomePageCallbacks;
import com.peltelin.driver.util.MemoryDetectManager;
import com.tencent.mmkv.MMKV;
import h60.TeemoInitializer;
import homemsg.HomeMsgDelegate;
import homemsg.HomeMsgPushListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import jvmti.JvmtiManager;
import network.HttpConfig;
import org.greenrobot.eventbus.EventBus;
import pp.KVStorageFactory;
import protocols.WatermarkConfig;
import protocols.WatermarkProtocol;
import safety.SafetyGodInitHelper;
import sdkinit.SdkInitializer;
import sf0.QuietHelper;
import sx.ClassReporter;
import ultron.UltronHelper;
import upgradesdk.UpgradeManager;
import wg.SimpleUpgradeConfigAdapter;

/**
 * The driver app: sets up the app layer and starts each module's initializer.
 */
public class HHDriverApplication extends Application {

    private static HHDriverApplication sInstance;

    public static HHDriverApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // the app layer: the app and its Activities (current and top), its package facts, its pages
        AppHolder.getInstance().init(this);
        AppInfo.getInstance().init(this);
        PageRouter.getInstance().setLauncherPage(HomeActivity.class, HomeActivity.class);
        // the backend host: -Dbackend.host=... or the backend_host setting, which points at this machine
        NetHostProvider.getInstance().setHost(System.getProperty("backend.host", getString(R.string.backend_host)));
        // key-value storage and offline bundles, then the logger, then the net layer and the start-up helpers that log and send
        KVStorageFactory.init(KVStorageFactory.createConfig());
        DownloadMgr.init(this, new DownloadMgr.Config(AppInfo.getInstance().isDebuggable() ? "debug" : "online"));
        OfflinePkgMgr.getInstance().init(new File(getFilesDir(), "offline_bundles"));
        LogInitHelper.init(this);
        LoggerFacade.getInstance().initialize(AppLogger.getInstance().getConfig());
        FusionLog.INSTANCE.setFusionLogger(message -> LoggerFacade.getInstance().i("Fusion", message));
        boolean debuggable = AppInfo.getInstance().isDebuggable();
        HttpConfig.init(this, true, !debuggable, debuggable ? HttpConfig.SRC_VALUE_DEBUG : HttpConfig.SRC_VALUE_ONLINE);
        NetRequestManager.getInstance().init(null, new NetPrivacyParamStrategyImpl());
        SdkInitializer.init(this);
        TeemoInitializer.INSTANCE.init();
        HttpDnsManager.init(Collections.singletonList(Uri.parse(NetHostProvider.getInstance().getHost()).getHost()));
        SafetyGodInitHelper.initialize(this);
        QuietHelper.initQuiet(this);
        UltronHelper.initUltron(this);
        JvmtiManager.INSTANCE.initJvmti(this);
        UpgradeManager.init(new SimpleUpgradeConfigAdapter());
        if (JvmtiManager.INSTANCE.getJvmTiEnable()) { // the loaded classes go out once as a coverage report
            List<String> classes = new ArrayList<>();
            ClassReporter.INSTANCE.trackClassInfo(classes);
            ClassReporter.INSTANCE.reportClassInfo(classes, MMKV.mmkvWithID("jvmti_coverage"));
        }
        // screen watermark with the driver's id, when its remote switch is on
        WatermarkAdapter.INSTANCE.init(new WatermarkProtocol() {
            @Override
            public WatermarkConfig getConfig() {
                return new WatermarkConfig("driver_watermark_enable", LoginApi.getInstance().getUid());
            }

            @Override
            public Application getApplication() {
                return HHDriverApplication.this;
            }
        });
        // the map with the current driver and city
        MapInitHelper.init(this);
        // the login SDK's login and logout reach the app's login state; pages from the backend may call the JS bridges
        ListenerManager.addLoginListener(token -> {
            String uid = OneLoginFacade.getStore().getUid();
            if (TextUtils.isEmpty(uid)) { // an answer without the account is no login
                AppLogger.getInstance().warn("login answer without uid ignored");
                return;
            }
            LoginApi.getInstance().login(uid, OneLoginFacade.getStore().getPhone(), token, null);
        });
        ListenerManager.addLoginOutListener(() -> LoginApi.getInstance().logout());
        FusionEngine.instance().urlChecker().getAllowedHosts().add(Uri.parse(NetHostProvider.getInstance().getHost()).getHost());
        // orders that were served when the app was killed
        RecoverReportManager.reportAppTerminate();
        // speech, the push centre, the recorder's listeners and the speech resources
        TtsPlayer.INSTANCE.initialize(this);
        DiPushCenter.INSTANCE.init(this);
        AudioRecorderInitHelper.INSTANCE.init(this);
        SpeechResManager.Companion.getInstance().initialize(this);
        // home messages show through the home page and can end the driver's shift
        DDMapApi.getInstance().setMsgDelegate(new HomeMsgDelegate());
        DiPushCenter.INSTANCE.addCommonListener(HomeMsgPushListener.INSTANCE);
        // the login layer's providers; memory reports (remote switch hhdriver_memory_detect_toggle); the notification
        // permission is asked for when the home page resumes
        PassportDeps.init(KvStorageInitializer.INSTANCE, LocationInitializer.INSTANCE, LoggerInitializer.INSTANCE,
                RequestEnvInitializer.INSTANCE, ToastServiceInitializer.INSTANCE, WebServiceInitializer.INSTANCE);
        MemoryDetectManager.startMonitor();
        registerActivityLifecycleCallbacks(new HomePageCallbacks());
        // the location SDK's Wi-Fi access, read with each fix's Wi-Fi list
        WifiManagerWrapper.getInstance().init(this);
        // a login or logout tells the voice assistant's presenters that the account changed
        LoginApi.getInstance().addLoginStateListener(isLogin -> EventBus.getDefault().post(new AccountEvent()));
    }
}
