// Stand-in for the share SDK's content shown in its platform list.
package com.didi.onekeyshare.entity;

public class OneKeyShareInfo extends ShareInfo {
}
