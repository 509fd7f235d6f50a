package va

/**
 * 资源命中
 */
const val RES_STAT_HIT = 1

/**
 * 资源未命中
 */
const val RES_STAT_MISS = 0
