package app.math

import kotlin.SinceKotlin

// Empty functions that only carry their @SinceKotlin annotation.

@SinceKotlin("1.2")
fun reserved(){
}

/**
 * Calls do nothing. The annotation limits callers to Kotlin API level 1.2 or later.
 */
@SinceKotlin("1.2")
fun reservedOther(){
}
