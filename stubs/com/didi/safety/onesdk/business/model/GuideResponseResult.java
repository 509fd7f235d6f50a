// Stand-in for the liveness SDK's guide answer: the cards of a detection and the page colours.
package com.didi.safety.onesdk.business.model;

public class GuideResponseResult {
    public static class Card {
    }

    public static class ViewColor {
        public String themeColor;
    }
}
