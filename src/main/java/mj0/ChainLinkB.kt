/*
 * Marker interface extending ChainLinkA, so it is also a ChainRoot.
 */
package mj0

interface ChainLinkB : ChainLinkA
