/*
 * Declares hooks for initialisation, cancellation, and receiving a BaseRequest.
 */
package trackrequest;

import com.didichuxing.tracklib.component.http.model.request.BaseRequest;

public interface RequestHook {
    void init();

    void onCancel();

    void onRequest(BaseRequest baseRequest);
}
