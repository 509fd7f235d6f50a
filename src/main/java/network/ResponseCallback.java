/*
 * Base callback for RPC calls: each successful DataResponse is forwarded to HttpConfig's
 * listeners, while failures do nothing unless a subclass overrides onFailure.
 */
package network;

import com.didi.drivingrecorder.net.http.DataResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class ResponseCallback<R extends DataResponse> implements RpcService.Callback<R> {

    @Override
    public void onSuccess(R r) {
        HttpConfig.dispatchResponse(r);
    }

    @Override
    public void onFailure(IOException e) {

    }
}
