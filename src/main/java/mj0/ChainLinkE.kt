/*
 * Marker interface extending ChainLinkD, so implementers are also ChainRoot types.
 */
package mj0

interface ChainLinkE : ChainLinkD
