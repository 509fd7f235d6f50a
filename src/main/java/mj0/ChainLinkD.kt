/*
 * Marker interface extending ChainRoot directly, separate from the ChainLinkA branch.
 */
package mj0

interface ChainLinkD : ChainRoot
