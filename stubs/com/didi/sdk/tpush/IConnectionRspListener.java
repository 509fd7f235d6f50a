// Stand-in for the push channel SDK: told the result code of each connection change (0 = connected).
package com.didi.sdk.tpush;

public interface IConnectionRspListener {
    void onResult(int retCode);
}
