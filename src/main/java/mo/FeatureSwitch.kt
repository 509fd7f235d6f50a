/*
 * Declares a single yes-or-no check that implementations answer through isEnabled.
 */
package mo

interface FeatureSwitch {
    fun isEnabled() : Boolean
}
