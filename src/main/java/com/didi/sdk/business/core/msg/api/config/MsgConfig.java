package com.didi.sdk.business.core.msg.api.config;

import com.didi.sdk.business.core.msg.api.model.PagerInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The last first page read for each message centre tab, drawn again when a refresh fails. */
public final class MsgConfig {
    private static final MsgConfig INSTANCE = new MsgConfig();
    private final Map<Integer, PagerInfo> infos = new ConcurrentHashMap<>();

    public static MsgConfig instance() {
        return INSTANCE;
    }

    public void save(int tabType, PagerInfo info) {
        if (info != null) {
            infos.put(tabType, info);
        }
    }

    public PagerInfo getInfo(int tabType) {
        return infos.get(tabType);
    }
}
