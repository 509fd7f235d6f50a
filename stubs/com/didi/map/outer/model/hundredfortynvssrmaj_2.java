// Stand-in for the map SDK's a car marker (a renamed class); the project only passes it on.
package com.didi.map.outer.model;

public class hundredfortynvssrmaj_2 {
}
