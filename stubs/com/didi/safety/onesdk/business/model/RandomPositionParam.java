// Stand-in for the liveness SDK's random face-position parameters of a detection.
package com.didi.safety.onesdk.business.model;

public class RandomPositionParam {
}
