// Stand-in for the map SDK class com.didi.map.core.element.StreetViewOfDest (engine not available here).
package com.didi.map.core.element;

public class StreetViewOfDest {
}
