/*
 * Wire message carrying one order id, built only through Builder; build copies oid unchanged, so
 * an unset oid stays null rather than DEFAULT_OID.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A pay push: the order that has been paid. */
public final class DriverMsgPayReq extends Message {
    public static final String DEFAULT_OID = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String oid;

    private DriverMsgPayReq(Builder b) {
        oid = b.oid;
        setBuilder(b);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DriverMsgPayReq && equals(oid, ((DriverMsgPayReq) o).oid);
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, which matches equals treating two null oids as equal.
        return oid != null ? oid.hashCode() : 0;
    }

    public static final class Builder extends Message.Builder<DriverMsgPayReq> {
        public String oid;

        public Builder oid(String v) {
            oid = v;
            return this;
        }

        @Override
        public DriverMsgPayReq build() {
            return new DriverMsgPayReq(this);
        }
    }
}
