package com.didi.map.sdk.assistant.nav;

/** How a device action went: 0 done, 1 already so, 2 failed. */
public class ActionExecResult {
    public int exeStatus;
}
