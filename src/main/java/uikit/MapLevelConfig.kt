package uikit

/** Zoom levels of the address picker's map, by name. */
object MapLevelConfig {
    private const val NORMAL = 17f

    @JvmStatic
    fun getLevel(name: String): Float = when (name) {
        "normal_maplevel" -> NORMAL
        else -> NORMAL
    }
}
