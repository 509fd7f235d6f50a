package network;

import com.didi.drivingrecorder.net.http.BaseResponse;

/** Told of every successful reply that ResponseCallback receives. */
public interface ResponseListener {
    void onResponse(BaseResponse response);
}
