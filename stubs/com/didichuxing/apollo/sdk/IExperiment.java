// Stand-in for the remote-config SDK's experiment: the params of a toggle, read by key with a default.
package com.didichuxing.apollo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class IExperiment {
    private final String name;
    private final JSONObject params;

    IExperiment(String name, JSONObject params) {
        this.name = name;
        this.params = params == null ? new JSONObject() : params;
    }

    /** The param under key, in the type of the default; the default when absent or of another kind. */
    @SuppressWarnings("unchecked")
    public <T> T getParam(String key, T defaultValue) {
        Object value = params.opt(key);
        if (value == null || defaultValue == null) {
            return value == null ? defaultValue : (T) value;
        }
        try {
            if (defaultValue instanceof String) return (T) String.valueOf(value);
            if (defaultValue instanceof Integer) return (T) Integer.valueOf(params.getInt(key));
            if (defaultValue instanceof Long) return (T) Long.valueOf(params.getLong(key));
            if (defaultValue instanceof Float) return (T) Float.valueOf((float) params.getDouble(key));
            if (defaultValue instanceof Double) return (T) Double.valueOf(params.getDouble(key));
            if (defaultValue instanceof Boolean) return (T) Boolean.valueOf(params.getBoolean(key));
            return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        return getParam(key, defaultValue);
    }

    /** The experiment as {"name": ..., "params": {...}}. */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("params", params);
        } catch (JSONException ignored) {
            // keys are non-null
        }
        return json;
    }
}
