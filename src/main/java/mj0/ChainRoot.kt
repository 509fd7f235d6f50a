package mj0

/** Root of the ChainLink marker interfaces. */
interface ChainRoot
