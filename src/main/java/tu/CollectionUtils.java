/*
 * Null-tolerant size and emptiness checks for collections, maps, arrays of every primitive type
 * and of Object, and Android Bundles, where null always counts as empty or zero length. Callers
 * can pass possibly-null containers straight in without a separate null test.
 */
package tu;

import android.os.Bundle;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * 判断容器工具类
 */

public class CollectionUtils {
    public static int arrayLength(Object[] ary) {
        return ary == null ? 0 : ary.length;
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isEmpty(Collection<?> c) {
        return (c == null || c.isEmpty());
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return (m == null || m.isEmpty());
    }

    public static boolean isEmpty(float[] ary) {
        return (ary == null || ary.length == 0);
    }

    public static boolean isEmpty(double[] ary) {
        return (ary == null || ary.length == 0);
    }

    public static boolean isEmpty(byte[] ary) {
        return (ary == null || ary.length == 0);
    }

    public static boolean isEmpty(long[] ary) {
        return (ary == null || ary.length == 0);
    }

    public static boolean isEmpty(short[] ary) {
        return (ary == null || ary.length == 0);
    }

    public static boolean isEmpty(char[] ary) {
        return (ary == null || ary.length == 0);
    }

    public static boolean isEmpty(Object[] ary) {
        return (ary == null || ary.length == 0);
    }

    public static boolean isEmpty(boolean[] ary) {
        return (ary == null || ary.length == 0);
    }

    public static boolean isEmpty(int[] ary) {
        return (ary == null || ary.length == 0);
    }

    public static boolean isEmpty(Bundle bundle) {
        return bundle == null || bundle.isEmpty();
    }

    /**
     * True only for a non-null collection with 0 <= index < size; for example, size 3 accepts
     * indexes 0 to 2 and rejects 3 and -1.
     */
    public static boolean isValidIndex(Collection<?> pCollection, int pIndex) {
        return pCollection != null
                && pIndex >= 0 && pIndex < pCollection.size();
    }

    /**
     * The set must be non-null here, since the check calls Set.contains directly; how a null
     * element is treated is left to that set.
     */
    public static boolean contains(Object s, Set<? extends Object> list)
    {
        return list.contains(s);
    }
}
