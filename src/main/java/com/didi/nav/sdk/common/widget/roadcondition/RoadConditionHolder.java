package com.didi.nav.sdk.common.widget.roadcondition;

/** Holds the road-condition (traffic bar) part of a navigation view. */
public class RoadConditionHolder {
}
