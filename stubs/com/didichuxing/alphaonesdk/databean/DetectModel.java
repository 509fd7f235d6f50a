// Stand-in for the face detection engine's description of a model file.
package com.didichuxing.alphaonesdk.databean;

public class DetectModel {
}
