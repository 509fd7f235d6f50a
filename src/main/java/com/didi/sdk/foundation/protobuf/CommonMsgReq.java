/*
 * Wire message with two optional fields, created only through Builder. build copies the builder's
 * values unchanged, so an unset field stays null rather than taking its DEFAULT_ value, and
 * setBuilder keeps the builder with the message. Equality and hashing cover both fields.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.util.Objects;

/** A common push message: its business type and its text. */
public final class CommonMsgReq extends Message {
    public static final Integer DEFAULT_RECOMMOND_TYPE = 0;
    public static final String DEFAULT_RECOMMOND_MSG = "";

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer recommond_type;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String recommond_msg;

    private CommonMsgReq(Builder b) {
        recommond_type = b.recommond_type;
        recommond_msg = b.recommond_msg;
        setBuilder(b);
    }

    @Override
    public boolean equals(Object o) {
        // Message's two-argument equals treats two null fields as equal, so a message with nothing
        // set equals another empty one.
        return o instanceof CommonMsgReq && equals(recommond_type, ((CommonMsgReq) o).recommond_type)
                && equals(recommond_msg, ((CommonMsgReq) o).recommond_msg);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same two fields keeps hashCode consistent with equals.
        return Objects.hash(recommond_type, recommond_msg);
    }

    public static final class Builder extends Message.Builder<CommonMsgReq> {
        public Integer recommond_type;
        public String recommond_msg;

        public Builder recommond_type(Integer v) {
            recommond_type = v;
            return this;
        }

        public Builder recommond_msg(String v) {
            recommond_msg = v;
            return this;
        }

        @Override
        public CommonMsgReq build() {
            return new CommonMsgReq(this);
        }
    }
}
