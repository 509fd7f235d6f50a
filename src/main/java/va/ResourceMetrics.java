package va;

/** Timings and hit flags of one resource request along the interceptor chain (hits are RES_STAT_HIT / RES_STAT_MISS). */
public class ResourceMetrics {
    public int cacheHit = ResStatKt.RES_STAT_MISS;
    public int networkHit = ResStatKt.RES_STAT_MISS;
    public long initTime, lookupTime, putTime, networkTime;

    public void setCacheHit(int hit) {
        cacheHit = hit;
    }

    public void setNetworkHit(int hit) {
        networkHit = hit;
    }

    public void setInitTime(long ms) {
        initTime = ms;
    }

    public void setLookupTime(long ms) {
        lookupTime = ms;
    }

    public void setPutTime(long ms) {
        putTime = ms;
    }

    public void setNetworkTime(long ms) {
        networkTime = ms;
    }
}
