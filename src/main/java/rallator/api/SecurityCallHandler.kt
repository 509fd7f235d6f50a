package rallator.api

/**
 * Places the protected call that a SecurityCallFactory made it for.
 */
interface SecurityCallHandler {
    fun call(listener: SecurityCallListener?)
}
