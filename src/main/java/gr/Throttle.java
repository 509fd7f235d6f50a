package gr;

/** Says whether a costly check may be skipped now (true) or should run (false). */
public interface Throttle {
    boolean allow(long nowMs);
}
