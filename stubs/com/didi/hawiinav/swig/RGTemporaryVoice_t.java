// Stand-in for the navigation engine's temporary voice record; the project only passes it on.
package com.didi.hawiinav.swig;

public class RGTemporaryVoice_t {
    public String text;
}
