package com.peltelin.driver.app;

import android.net.Uri;
import android.text.TextUtils;

import cc.FusionLog;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.foundation.logger.NaviEngineFactory;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didiglobal.lolly.HttpDnsManager;
import com.didichuxing.pkg.download.OfflinePkgMgr;
import com.didichuxing.pkg.download.core.DownloadMgr;
import com.peltelin.driver.app.third.log.LogInitHelper;
import com.peltelin.driver.app.third.net.NetPrivacyParamStrategyImpl;
import h60.TeemoInitializer;
import jvmti.JvmtiManager;
import network.HttpConfig;
import java.io.File;
import java.util.Collections;
import pp.KVStorageFactory;
import safety.SafetyGodInitHelper;
import sdkinit.SdkInitializer;
import sf0.QuietHelper;
import ultron.UltronHelper;
import upgradesdk.UpgradeManager;
import wg.SimpleUpgradeConfigAdapter;
import android.app.Application;

import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.NetHostProvider;
import com.didi.sdk.business.api.PageRouter;
import com.peltelin.driver.HomeActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.app.third.map.MapInitHelper;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;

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
        // log-net: key-value storage, then the logger, then the net layer and the start-up helpers that log and send
        KVStorageFactory.init(KVStorageFactory.createConfig());
        DownloadMgr.init(this, new DownloadMgr.Config(AppInfo.getInstance().isDebuggable() ? "debug" : "online"));
        OfflinePkgMgr.getInstance().init(new File(getFilesDir(), "offline_bundles"));
        LogInitHelper.init(this);
        NaviEngineFactory.getInstance().initialize(AppLogger.getInstance().getConfig());
        FusionLog.INSTANCE.setFusionLogger(message -> NaviEngineFactory.getInstance().i("Fusion", message));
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
            java.util.List<String> classes = new java.util.ArrayList<>();
            sx.ClassReporter.INSTANCE.trackClassInfo(classes);
            sx.ClassReporter.INSTANCE.reportClassInfo(classes, com.tencent.mmkv.MMKV.mmkvWithID("jvmti_coverage"));
        }
        adapter.WatermarkAdapter.INSTANCE.init(new protocols.WatermarkProtocol() { // screen watermark with the driver's id, when its remote switch is on
            @Override public protocols.WatermarkConfig getConfig() { return new protocols.WatermarkConfig("driver_watermark_enable", com.didi.sdk.business.api.LoginApi.getInstance().getUid()); }
            @Override public android.app.Application getApplication() { return HHDriverApplication.this; }
        });
        // mapui
        MapInitHelper.init(this);
        // web-acct
        // the login SDK's login and logout reach the app's login state; pages from the backend may call the JS bridges
        com.didi.unifylogin.listener.ListenerManager.addLoginListener(token -> {
            String uid = com.didi.unifylogin.api.OneLoginFacade.getStore().getUid();
            if (TextUtils.isEmpty(uid)) { // an answer without the account is no login
                AppLogger.getInstance().warn("login answer without uid ignored");
                return;
            }
            com.didi.sdk.business.api.LoginApi.getInstance().login(uid, com.didi.unifylogin.api.OneLoginFacade.getStore().getPhone(), token, null);
        });
        com.didi.unifylogin.listener.ListenerManager.addLoginOutListener(() -> com.didi.sdk.business.api.LoginApi.getInstance().logout());
        com.didi.onehybrid.FusionEngine.instance().urlChecker().getAllowedHosts().add(android.net.Uri.parse(NetHostProvider.getInstance().getHost()).getHost());
        // home-serve
        RecoverReportManager.reportAppTerminate();
        // voice-push
        com.didi.sdk.foundation.tts.engine.TtsPlayer.INSTANCE.initialize(this);
        com.didi.sdk.foundation.push.didi.DiPushCenter.INSTANCE.init(this);
        com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper.INSTANCE.init(this);
        com.didi.speech.res.SpeechResManager.Companion.getInstance().initialize(this);
        // push-msg: home messages show through the home page and can end the driver's shift
        bridge.DDMapApi.getInstance().setMsgDelegate(new homemsg.HomeMsgDelegate());
        com.didi.sdk.foundation.push.didi.DiPushCenter.INSTANCE.addCommonListener(homemsg.HomeMsgPushListener.INSTANCE);
        // core-rest
        // the login layer's providers; memory reports (remote switch hhdriver_memory_detect_toggle); the notification
        // permission is asked for when the home page resumes
        com.didi.sdk.foundation.passport.PassportDeps.init(com.didi.sdk.foundation.passport.KvStorageInitializer.INSTANCE,
                com.didi.sdk.foundation.passport.LocationInitializer.INSTANCE, com.didi.sdk.foundation.passport.LoggerInitializer.INSTANCE,
                com.didi.sdk.foundation.passport.RequestEnvInitializer.INSTANCE, com.didi.sdk.foundation.passport.ToastServiceInitializer.INSTANCE,
                com.didi.sdk.foundation.passport.WebServiceInitializer.INSTANCE);
        com.peltelin.driver.util.MemoryDetectManager.startMonitor();
        registerActivityLifecycleCallbacks(new com.peltelin.driver.util.HomePageCallbacks());
        // loc-nav: the location SDK's Wi-Fi access, read with each fix's Wi-Fi list
        com.didichuxing.bigdata.dp.locsdk.WifiManagerWrapper.getInstance().init(this);
        // orange: a login or logout tells the voice assistant's presenters that the account changed
        com.didi.sdk.business.api.LoginApi.getInstance().addLoginStateListener(
                isLogin -> org.greenrobot.eventbus.EventBus.getDefault().post(new accountevent.AccountEvent()));
    }
}
