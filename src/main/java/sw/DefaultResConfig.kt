package sw

/** The resources to download when the remote config names none: none. */
object DefaultResConfig {
    fun getResListJson() = "[]"
}
