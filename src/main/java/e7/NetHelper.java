/*
 * Static wrappers over NetUtil GET and POST that return the response body bytes, or null when
 * NetUtil yields no response; exceptions propagate to callers.
 */
package e7;

import com.didi.hawaii.net.NetUtil;

public class NetHelper {

    public static byte[] get(String strURL) throws Exception {
        NetUtil.NetResponse res = NetUtil.doGet(strURL);
        if (res == null) {
            return null;
        }
        return res.bytResponse;
    }

    public static byte[] post(String strURL, byte[] requestBody) throws Exception {
        NetUtil.NetResponse res = NetUtil.doPost(strURL, requestBody);
        if (res == null) {
            return null;
        }
        return res.bytResponse;
    }
}
