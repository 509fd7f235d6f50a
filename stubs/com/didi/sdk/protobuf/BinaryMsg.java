// Stand-in for the push channel SDK's envelope message under its older package name (Wire 1.x): a type
// and its payload.
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;
import java.util.Objects;

public final class BinaryMsg extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString payload;

    public BinaryMsg(Integer type, ByteString payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BinaryMsg && equals(type, ((BinaryMsg) o).type) && equals(payload, ((BinaryMsg) o).payload);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, payload);
    }
}
