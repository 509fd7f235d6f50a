// Stand-in for the map SDK's a bitmap descriptor (a renamed class); the project only passes it on.
package com.didi.map.outer.model;

public class hundredfortygdgxo_2 {
}
