// Stand-in for the map SDK's a route index item (a renamed class); the project only passes it on.
package com.didi.map.outer.model;

public class hundredfortydpknbouiw_2 {
}
