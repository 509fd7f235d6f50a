// Stand-in for the navigation SDK's choice of navigation for the driver.
package com.didi.common.navigation.data;

public enum DriverNavType {
    INNER, OUTER
}
