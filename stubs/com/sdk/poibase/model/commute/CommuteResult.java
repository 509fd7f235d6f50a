// Stand-in for the POI search SDK (com.sdk.poibase): the server's answer about commute settings.
package com.sdk.poibase.model.commute;

import com.google.gson.annotations.SerializedName;

public class CommuteResult {
    public static class CommuteInfo {
        @SerializedName("to_work_time") public String toWorkTime;
        @SerializedName("to_home_time") public String toHomeTime;
        @SerializedName("trip_message_tips_open") public int isTripMessageTipsOpen;
    }

    public int errno;
    public String errmsg;
    @SerializedName("commute_info") public CommuteInfo commuteInfo;
}
