/*
 * Marker interface extending ChainLinkB, three levels below ChainRoot, adding no members.
 */
package mj0

interface ChainLinkC : ChainLinkB
