package com.didi.map.sdk.assistant.orange;

/** A presenter whose keyboard float view hears its status. */
public interface KeyboardOrangeHost {
}
