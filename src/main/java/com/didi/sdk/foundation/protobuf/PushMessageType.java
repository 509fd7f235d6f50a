package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Types of the app push messages, the type of their BinaryMsg envelope. */
public enum PushMessageType implements ProtoEnum {
    kPushMessageTypeCommonMsgReq(1),
    kPushMessageTypeDmcMsgReq(2),
    kPushMessageTypeHhCommonMsgReq(3),
    kPushMessageTypeHhDmcMsgReq(4);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
