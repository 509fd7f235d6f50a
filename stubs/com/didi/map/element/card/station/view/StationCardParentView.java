// Stand-in for the map SDK's station card: a plain view with a mode, a bubble text and a shown state.
package com.didi.map.element.card.station.view;

import android.content.Context;
import android.widget.FrameLayout;

import cardflow.FlowInputConfig;

public class StationCardParentView extends FrameLayout {
    private FlowInputConfig flowInputConfig;
    private int mode;
    private String bubbleText = "";

    public StationCardParentView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setMapFlowInputConfig(FlowInputConfig config) {
        this.flowInputConfig = config;
    }

    public String getBubbleText() {
        return bubbleText;
    }

    /** Shows the card. */
    public void showCard() {
        setVisibility(VISIBLE);
    }

    /** Sets the card's mode (0 entrance, 2 station); the flag shows the card at once. */
    public void setCardMode(int mode, boolean show) {
        this.mode = mode;
        if (show) {
            setVisibility(VISIBLE);
        }
    }

    /** Whether the card is shown. */
    public boolean isCardVisible() {
        return getVisibility() == VISIBLE;
    }
}
