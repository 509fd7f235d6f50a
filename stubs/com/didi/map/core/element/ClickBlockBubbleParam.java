// Stand-in for the map SDK class com.didi.map.core.element.ClickBlockBubbleParam (engine not available here).
package com.didi.map.core.element;

public class ClickBlockBubbleParam {
}
