// Stand-in for the navigation engine's base type of car engines (their route times are in minutes).
package com.didi.hawiinav.core.engine.car;

public abstract class CarNavEngine {
}
