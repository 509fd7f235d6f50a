/*
 * Predicate that decides, from a timestamp and raw bytes, whether to accept data.
 */
package ba;

public interface BinaryFilter {
    boolean accept(long timestamp, byte[] data);
}
