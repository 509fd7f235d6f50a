// Stand-in for the navigation engine's temporary voice kind; the project only passes it on.
package com.didi.hawiinav.swig;

public enum RGTemporaryVoiceTypeEnum {
    NONE
}
