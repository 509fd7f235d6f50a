// Stand-in for the navigation engine's native core (not rebuilt); the engine only holds it.
package com.didi.hawiinav.core.engine.car;

public class CarEngineCore {
}
