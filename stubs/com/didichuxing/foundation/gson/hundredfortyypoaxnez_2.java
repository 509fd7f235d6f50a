// Stand-in: the name its callers use for the RPC framework's Gson serializer.
package com.didichuxing.foundation.gson;

public class hundredfortyypoaxnez_2 extends GsonSerializer {
}
