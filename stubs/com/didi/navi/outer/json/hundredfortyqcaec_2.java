// Stand-in for the navigation SDK's remote data record (a renamed class); the project only passes it on.
package com.didi.navi.outer.json;

public class hundredfortyqcaec_2 {
}
