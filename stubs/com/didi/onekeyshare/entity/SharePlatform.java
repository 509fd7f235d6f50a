// Stand-in for the share SDK's platforms.
package com.didi.onekeyshare.entity;

public enum SharePlatform {
    WXCHAT_PLATFORM, WXMOMENTS_PLATFORM
}
