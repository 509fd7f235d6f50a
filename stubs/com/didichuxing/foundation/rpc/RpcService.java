// Stand-in for the RPC framework's service contract: an interface whose annotated methods
// RpcServiceFactory turns into HTTP calls; results come back through a Callback.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {
    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(IOException e);
    }
}
