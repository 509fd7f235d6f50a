// Stand-in for the location SDK's report sampling.
package com.didichuxing.bigdata.dp.locsdk;

import java.util.Random;

public final class OmegaUtils {
    private static final Random RANDOM = new Random();

    private OmegaUtils() {
    }

    /** True for about percent of the calls out of 100. */
    public static boolean shouldReport(int percent) {
        return RANDOM.nextInt(100) < percent;
    }
}
