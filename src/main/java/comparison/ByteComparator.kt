package comparison

// Compares two entries of entrySize bytes, read from the given arrays at the given indexes.
internal interface ByteComparator {
    /**
     * Both entries use one shared entrySize, so only equal-length entries are compared.
     */
    fun compare(entrySize: Int, o1Array: ByteArray, o1Index: Int, o2Array: ByteArray, o2Index: Int): Int
}
