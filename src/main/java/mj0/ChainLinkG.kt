/*
 * Extends ChainRoot and nests Root, which also extends ChainRoot directly.
 */
package mj0

interface ChainLinkG : ChainRoot {
  interface Root : ChainRoot
}
