// Stand-in for the map SDK class com.didi.map.core.element.ReasonForUnreasonableRouteIconParam (engine not available here).
package com.didi.map.core.element;

public class ReasonForUnreasonableRouteIconParam {
}
