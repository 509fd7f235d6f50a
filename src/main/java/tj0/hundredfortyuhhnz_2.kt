package tj0

/** Lower bounds for config values: a value below the floor is raised to it. */
object hundredfortyuhhnz_2 {
    @JvmStatic
    fun hundredfortyuhhnz(floor: Int, value: Int): Int = maxOf(floor, value)

    @JvmStatic
    fun hundredfortydpknbouiw(floor: Double, value: Double): Double = maxOf(floor, value)
}
