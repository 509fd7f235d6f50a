// Stand-in for the navigation SDK's DriverYawReason event model; the project only passes it on.
package com.didi.navi.core.model;

public class DriverYawReason {
}
