// Stand-in for the map SDK's departure recommendation card: a plain view that shows and hides, and keeps its flow config.
package com.didi.map.element.card.parking;

import android.content.Context;
import android.widget.FrameLayout;

import cardflow.FlowInputConfig;

public class DepartureRecCardView extends FrameLayout {
    private FlowInputConfig flowInputConfig;

    public DepartureRecCardView(Context context) {
        super(context);
    }

    public void setMapFlowInputConfig(FlowInputConfig config) {
        this.flowInputConfig = config;
    }

    /** Hides the card. */
    public void hideCard() {
        setVisibility(GONE);
    }

    /** Shows the card. */
    public void showCard() {
        setVisibility(VISIBLE);
    }
}
