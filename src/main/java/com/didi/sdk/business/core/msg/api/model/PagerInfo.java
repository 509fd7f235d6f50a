package com.didi.sdk.business.core.msg.api.model;

import java.util.List;

/** One page of the message centre: errno 0 when it could be read. */
public class PagerInfo {
    public int errno;
    public Data data;

    public static class Data {
        public List<HomeMsg> mList;
        public List<Tab> mTabDatas;
    }

    public static class Tab {
        public int mType;
        public String mName;
    }
}
