// Stand-in for the navigation SDK's remote data record; the project only passes it on.
package com.didi.navi.outer.json;

public class RemoteData {
}
