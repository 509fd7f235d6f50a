package tj0

/** Lower bounds for config values: a value below the floor is raised to it. */
object ConfigFloor {
    @JvmStatic
    fun atLeast(floor: Int, value: Int): Int = maxOf(floor, value)

    @JvmStatic
    fun atLeast(floor: Double, value: Double): Double = maxOf(floor, value)
}
