/*
 * Process-wide singleton that forwards wifi scan, connection-info and enabled-state queries to the
 * v3 implementation. init must run first, because it selects the v3 singleton and initialises it.
 * Until then the delegate field is null, so the query methods have no implementation to reach. The
 * holder class defers creating the instance until getInstance is first called, and synchronized
 * accessors publish the delegate across threads.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class WifiManagerWrapper implements IWifiManagerWrapper {

    public static class SingletonHolder {
        public static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();

        private SingletonHolder() {
        }
    }

    public static WifiManagerWrapper getInstance() {
        return WifiManagerWrapper.SingletonHolder.INSTANCE;
    }

    private WifiManagerWrapper() {
    }

    public IWifiManagerWrapper wifiManagerImpl;

    public final synchronized void initDefaultImpl(@NonNull Context appContext) {
        LogHelper.logInfo("initDefaultImpl WifiManagerWrapper V3");
        wifiManagerImpl = com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper.getInstance();
    }

    public final synchronized IWifiManagerWrapper getImpl() {
        return wifiManagerImpl;
    }

    @Override
    public void init(android.content.Context appContext) {
        initDefaultImpl(appContext);
        getImpl().init(appContext);
    }

    @Override
    public List<ScanResult> getScanResults() {
        return getImpl().getScanResults();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return getImpl().getConnectionInfo();
    }

    @Override
    public boolean isWifiEnabled() {
        return getImpl().isWifiEnabled();
    }
}
