package uikit

/** Zoom levels of the address picker's map, by name, from the map level config (rs.MapLevelConfig). */
object MapLevelConfig {
    @JvmStatic
    fun getLevel(name: String): Float = when (name) {
        rs.MapLevelConfig.NORMAL_MAPLEVEL_KEY -> rs.MapLevelConfig.getNormalLevel(false, false)
        else -> rs.MapLevelConfig.DEFAULT_LEVEL_VAL
    }
}
