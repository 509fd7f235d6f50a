// Stand-in for the navigation engine's car description.
package com.didi.hawiinav.core.engine.car;

public class CarInfo {
    public String plateNumber;
    public int carType;
}
