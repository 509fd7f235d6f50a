// Stand-in for the map SDK's key-report module: the permissions that its explanation overlay covers.
package com.didi.sdk.keyreport.permission;

public enum Permisssion {
    LOCTION, CAMERA, CONTACT, RECORD_AUDIO, EXTERNAL_STORAGE
}
