package androidx.navigation

/**
 * Marker interface for destinations that float on top of other content.
 */
interface FloatingWindow
