// Stand-in for the push channel SDK's envelope message (Wire 1.x): a type, its payload and the city.
package com.didi.sdk.tpush.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;
import java.util.Objects;

public final class BinaryMsg extends Message {
    public static final Integer DEFAULT_TYPE = 0;
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final Long DEFAULT_CITY_ID = 0L;
    public static final String DEFAULT_LOCATION_COUNTRY = "";
    public static final String DEFAULT_LOCATION_CITYID = "";

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString payload;
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long city_id;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String location_country;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String location_cityid;

    private BinaryMsg(Builder b) {
        type = b.type;
        payload = b.payload;
        city_id = b.city_id;
        location_country = b.location_country;
        location_cityid = b.location_cityid;
        setBuilder(b);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BinaryMsg)) return false;
        BinaryMsg m = (BinaryMsg) o;
        return equals(type, m.type) && equals(payload, m.payload) && equals(city_id, m.city_id)
                && equals(location_country, m.location_country) && equals(location_cityid, m.location_cityid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, payload, city_id, location_country, location_cityid);
    }

    public static final class Builder extends Message.Builder<BinaryMsg> {
        public Integer type;
        public ByteString payload;
        public Long city_id;
        public String location_country;
        public String location_cityid;

        public Builder() {
        }

        public Builder(BinaryMsg m) {
            super(m);
            if (m == null) return;
            type = m.type;
            payload = m.payload;
            city_id = m.city_id;
            location_country = m.location_country;
            location_cityid = m.location_cityid;
        }

        public Builder type(Integer v) {
            type = v;
            return this;
        }

        public Builder payload(ByteString v) {
            payload = v;
            return this;
        }

        public Builder city_id(Long v) {
            city_id = v;
            return this;
        }

        public Builder location_country(String v) {
            location_country = v;
            return this;
        }

        public Builder location_cityid(String v) {
            location_cityid = v;
            return this;
        }

        @Override
        public BinaryMsg build() {
            return new BinaryMsg(this);
        }
    }
}
