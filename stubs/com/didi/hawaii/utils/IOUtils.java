// Stand-in for the map SDK's IO helpers.
package com.didi.hawaii.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class IOUtils {
    private IOUtils() {
    }

    /** Writes (or appends) the bytes and returns how many were written. */
    public static int writeToFile(byte[] data, File file, boolean append) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
        }
        return data.length;
    }
}
