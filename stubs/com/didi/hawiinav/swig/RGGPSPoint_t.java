// Stand-in for the navigation engine's GPS point record.
package com.didi.hawiinav.swig;

public class RGGPSPoint_t {
    public double lat;
    public double lng;
    public int index;
}
