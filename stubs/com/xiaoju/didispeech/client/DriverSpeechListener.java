// Stand-in for the voice SDK's listener: the client's config, and its events (1001 ready, 1003 volume,
// 1005 record end, 1006 partial result, 1007 final result, 2002 woken up) and errors.
package com.xiaoju.didispeech.client;

import android.content.Intent;

public interface DriverSpeechListener {
    Intent configCallBack();

    void onEventStatusChange(int eventType, Object data);

    void onError(int errCode, Object data);
}
