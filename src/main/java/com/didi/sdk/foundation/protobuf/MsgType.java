package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Types of the messages on the push connection. */
public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(0x0100);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
