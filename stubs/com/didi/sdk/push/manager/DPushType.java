// Stand-in for the push channel SDK's channel kinds.
package com.didi.sdk.push.manager;

public enum DPushType {
    TENCENT_PUSH
}
