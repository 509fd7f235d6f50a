/*
 * Marker interface extending ChainRoot directly, with no members of its own.
 */
package mj0

interface ChainLinkA : ChainRoot
