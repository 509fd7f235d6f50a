package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;

/**
 * The serving page's road-conditions bar: the trip progress of the car along the route.
 */
public interface IMapRoadConditionsView {
    Context getAppContext();

    void show();

    void hide();

    void destroy();

    boolean isCurrentlyVisible();

    void setGrayMode(boolean gray);

    void resetCar();

    int getActuallyHeight();

    void setViewHeight(int height);

    void setCarPercent(float percent);
}
