package androidx.navigation

/**
 * Marker interface for navigation arguments.
 */
interface NavArgs
