// Stand-in for the face detection engine's result of one frame.
package com.didichuxing.alphaonesdk.databean;

public class DetectResultBean {
}
