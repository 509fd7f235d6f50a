/*
 * Holds an event id, label, attribute map and an Event object, filled in through the nested
 * Builder: callers chain setters and putAttr, then build() passes the builder to the constructor,
 * which reads each field through the builder's static getters. The label defaults to an empty
 * string, the map to an empty HashMap, and the id and Event to null.
 */
package ax;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class OmegaEvent {
    public String eventId;
    public String eventLabel;
    public Map<String, Object> attrs;
    public Event event;

    public OmegaEvent(Builder builder) {
        eventId = Builder.getEventId(builder);
        eventLabel = Builder.getEventLabel(builder);
        // This is the builder's own map, not a copy, so putAttr after build() also changes this
        // event's attrs.
        attrs = Builder.getAttrs(builder);
        event = Builder.getEvent(builder);
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public String getEventId() {
        return eventId;
    }

    public Event getEvent() {
        return event;
    }

    public String getEventLabel() {
        return eventLabel;
    }

    @Override
    public String toString() {
        return "OmegaEvent{" +
                "eventId='" + eventId + '\'' +
                ", eventLabel='" + eventLabel + '\'' +
                ", attrs=" + attrs +
                ", event=" + event +
                '}';
    }

    public static class Builder {

        public String eventId;
        public String eventLabel = "";
        public Map<String, Object> attrs = new HashMap<>();
        public Event event;

        public static String getEventId(Builder builder) {
            return builder.eventId;
        }

        public static Map getAttrs(Builder builder) {
            return builder.attrs;
        }

        public static Event getEvent(Builder builder) {
            return builder.event;
        }

        public static String getEventLabel(Builder builder) {
            return builder.eventLabel;
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder putAttr(String key, Object value) {
            // A repeated key replaces the earlier value.
            attrs.put(key, value);
            return this;
        }

        public Builder setEvent(Event event) {
            this.event = event;
            return this;
        }

        public Builder setEventLabel(String eventLabel) {
            this.eventLabel = eventLabel;
            return this;
        }

        public OmegaEvent build() {
            return new OmegaEvent(this);
        }
    }
}
