package navi;

import navidata.NaviPoint;

/** What a shared-route navigation starts from: the order and its two ends. */
public class NaviParams {
    public String orderId;
    public NaviPoint startPoint;
    public NaviPoint endPoint;
}
