// Stand-in for the speech SDK's synthesizer settings: the parameters given, by name.
package com.didi.speechsynthesizer.config;

import java.util.HashMap;
import java.util.Map;

public class SynthesizerConfig {
    private final Map<String, Object> params = new HashMap<>();

    public SynthesizerConfig set(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Object get(String key) {
        return params.get(key);
    }
}
