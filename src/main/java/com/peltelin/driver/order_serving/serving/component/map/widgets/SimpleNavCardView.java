/*
 * Builds a card from an inflated layout that shows origin and destination lines, each with an
 * icon, and a start-navigation button behind a divider. Every constructor calls initLayout, so the
 * child views are found before any setter runs. Each setter hides its text together with its icon
 * or divider when StringUtils.isEmpty reports the string as empty. On the first attach the card's
 * top margin is set to the status bar height.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;
import com.peltelin.driver.util.StringUtils;
import com.didi.sdk.tools.utils.ScreenUtils;

public class SimpleNavCardView extends LinearLayout {
    public TextView fromText, toText, naviText;
    public ImageView fromImage, toImage;
    public ViewGroup naviLayout;
    public ViewGroup startNaviButton;
    public View divider;
    public boolean topMarginApplied;
    public SimpleNavCardView(Context context) {
        super(context);

        initLayout(context);
    }

    public void setNaviButtonListener(View.OnClickListener listener){
        startNaviButton.setOnClickListener(listener);
    }

    public SimpleNavCardView(Context context, ViewGroup target, String args) {
        super(context);

        initLayout(context);
    }

    public SimpleNavCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout(context);
    }

    public SimpleNavCardView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayout(context);
    }

    public SimpleNavCardView(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initLayout(context);
    }

    public final void initLayout(Context context) {
        // The layout is inflated into this view itself, so the ids looked up below must exist in
        // that layout or the fields stay null.
        inflate(context, R.layout.hh_main_gopick_titlebar_layout, this);
        fromText = (TextView) findViewById(R.id.txt_from);
        fromImage = (ImageView) findViewById(R.id.img_from);
        toText = (TextView) findViewById(R.id.txt_to);
        toImage = (ImageView) findViewById(R.id.img_to);
        naviLayout = (ViewGroup) findViewById(R.id.layout_navi);
        startNaviButton = (ViewGroup) findViewById(R.id.btn_start_navi);
        naviText = (TextView) findViewById(R.id.btn_text_start_navi);

        divider = findViewById(R.id.divider);
        setFocusable(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag makes the margin apply once per instance, so detaching and attaching again does
        // not set it a second time.
        if (!topMarginApplied) {
            // The cast requires that the parent gives LinearLayout params.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)getLayoutParams();
            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            lp.topMargin = statusBarHeight;
            topMarginApplied = true;
        }
    }

    /**
     * When the string is empty, only visibility changes and the earlier text stays in the hidden
     * view.
     */
    public void setFromAdd(String str) {
        if (!StringUtils.isEmpty(str)) {
            fromText.setText(str);
            fromText.setVisibility(VISIBLE);
            fromImage.setVisibility(VISIBLE);
        } else {
            fromText.setVisibility(GONE);
            fromImage.setVisibility(GONE);
        }
    }

    public void setNaviListener(OnClickListener l) {
        startNaviButton.setOnClickListener(l);
    }

    /**
     * The divider shows and hides with the navigation area, so no divider is left when there is no
     * button text.
     */
    public void setNaviText(String text) {
        if (StringUtils.isEmpty(text)) {
            divider.setVisibility(View.GONE);
            naviLayout.setVisibility(GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            naviLayout.setVisibility(VISIBLE);
            naviText.setText(text);
        }
    }

    public void setToAdd(String str) {
        boolean empty = StringUtils.isEmpty(str);
        toText.setVisibility(empty ? GONE : VISIBLE);
        toImage.setVisibility(empty ? GONE : VISIBLE);
        // Unlike setFromAdd, the text is written even when empty, so hidden text is replaced.
        toText.setText(str);
    }
}
