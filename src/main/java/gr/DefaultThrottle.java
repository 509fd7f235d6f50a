/*
 * Spaces out an expensive check by sampling calls. allow counts every call, and only the probe
 * call returns false; a probe is every (mask+1)th call. The mask then adapts. A probe that arrives
 * before minDeadline doubles the probe spacing. A non-probe call after maxDeadline divides the
 * mask by four and also returns false. counter, mask and both deadlines are shared state that
 * every allow call changes.
 */
package gr;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DefaultThrottle implements Throttle {

    public static final long defaultMinIntervalMs = 100; // 100 milliseconds

    public static final long defaultMaxIntervalMs = 800; // 800 milliseconds

    public static final int maxMask = (1 << 16) - 1; // 2^16 - 1

    /**
     * Used as the starting mask value, binary 1111, so a probe falls on every 16th call.
     */
    public static final int defaultMaskBits = 15;

    public static final int maskShift = 2;

    public long minDeadline;

    public volatile long mask = defaultMaskBits;

    public long counter = 0;

    public long maxDeadline;

    public long minInterval;

    public long maxInterval;

    public DefaultThrottle() {
        this(defaultMinIntervalMs, defaultMaxIntervalMs, System.currentTimeMillis());
    }

    public DefaultThrottle(long minIntervalMs, long maxIntervalMs, long nowMs) {
        minInterval = minIntervalMs;
        maxInterval = maxIntervalMs;
        minDeadline = nowMs + minInterval;
        maxDeadline = nowMs + maxInterval;
    }

    @Override
    public final boolean allow(long nowMs) {
        // With mask 15, counters 15, 31 and 47 probe. With mask 0, every call probes. The counter
        // post-increments, so the first call tests 0.
        boolean probe = ((counter++ & mask) == mask);

        if (probe) {
            if (nowMs < minDeadline) {
                growMask();
            }
            updateDeadlines(nowMs);
        } else if (nowMs > maxDeadline) {
            shrinkMask();
            updateDeadlines(nowMs);
            return false;
        }
        return !probe;
    }

    public final void updateDeadlines(long nowMs) {
        this.minDeadline = nowMs + minInterval;
        this.maxDeadline = nowMs + maxInterval;
    }

    public long getCounter() {
        return counter;
    }

    public final void shrinkMask() {
        // Shifting right by 2 takes 15 to 3, then to 0.
        mask = mask >>> maskShift;
    }

    public final void growMask() {
        // Caps growth at 65535, which means at most one probe per 65536 calls.
        if (mask >= (long) maxMask) return;
        mask = (mask << 1) | 1L;
    }

    public long getMask() {
        return mask;
    }
}
