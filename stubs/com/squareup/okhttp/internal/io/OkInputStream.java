// Stand-in for the old OkHttp 2 internal stream type that upload params carry: a plain InputStream.
package com.squareup.okhttp.internal.io;

import java.io.InputStream;

public abstract class OkInputStream extends InputStream {
}
