/*
 * Marker interface extending ChainLinkB, a sibling of ChainLinkC, adding no members.
 */
package mj0

interface ChainLinkF : ChainLinkB
