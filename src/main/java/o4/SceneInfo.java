/*
 * Supplies a phone number and a point of interest for a scene.
 */
package o4;

import com.sdk.poibase.model.RpcPoi;

public interface SceneInfo {
    String getPhoneNum();
    RpcPoi getPoi();
}
