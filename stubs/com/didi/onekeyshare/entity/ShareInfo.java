// Stand-in for the share SDK's share content.
package com.didi.onekeyshare.entity;

import java.util.HashMap;
import java.util.List;

public class ShareInfo {
    public String title, content, url, imageUrl, type;
    public List<SharePlatform> platforms;
    public HashMap<String, String> extra;
}
