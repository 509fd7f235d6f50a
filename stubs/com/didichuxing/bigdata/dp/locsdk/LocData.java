// Stand-in for the location SDK's candidate fix, with its confidence and transition probability.
package com.didichuxing.bigdata.dp.locsdk;

public class LocData {
    public double lon;
    public double lat;
    public int accuracy;
    public int confidence;
    public int transprob;
}
