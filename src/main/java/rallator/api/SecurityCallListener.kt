/*
 * Declares a callback with no arguments, invoked through onSecurityCall.
 */
package rallator.api

interface SecurityCallListener {
    fun onSecurityCall()
}
