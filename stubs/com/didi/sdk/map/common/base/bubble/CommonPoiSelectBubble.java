// Stand-in for the map SDK's POI-pick part (com.didi.sdk.map.common.base): a bubble with a title and a tip, shown over a place.
package com.didi.sdk.map.common.base.bubble;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

public class CommonPoiSelectBubble {
    public BubbleOmegaHelper.ExtOmegaParam extOmegaParam;
    public String text;
    public String textColor;
    public String tipsText;
    public String tipsTextColor;
    public boolean showRightArrow = true;
    /** Where the bubble stands, or null while it is hidden. */
    public LatLng position;

    public CommonPoiSelectBubble setExtOmegaParam(BubbleOmegaHelper.ExtOmegaParam param) {
        this.extOmegaParam = param;
        return this;
    }

    public CommonPoiSelectBubble setText(String text) {
        this.text = text;
        return this;
    }

    public CommonPoiSelectBubble setTextColor(String color) {
        this.textColor = color;
        return this;
    }

    public CommonPoiSelectBubble setTipsText(String text) {
        this.tipsText = text;
        return this;
    }

    public CommonPoiSelectBubble setTipsTextColor(String color) {
        this.tipsTextColor = color;
        return this;
    }

    public CommonPoiSelectBubble setShowRightArrow(boolean show) {
        this.showRightArrow = show;
        return this;
    }

    public void show(Map map, LatLng latLng, boolean animate) {
        this.position = latLng;
    }

    public void hide() {
        this.position = null;
    }
}
