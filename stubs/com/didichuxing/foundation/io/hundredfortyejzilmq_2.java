// Stand-in: the name its callers use for the RPC framework's string deserializer.
package com.didichuxing.foundation.io;

public class hundredfortyejzilmq_2 extends StringDeserializer {
}
