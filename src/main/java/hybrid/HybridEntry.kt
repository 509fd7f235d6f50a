/*
 * Exposes one shared HybridEntry, a HybridListener that adds no members.
 */
package hybrid

import hybridcore.HybridListener

class HybridEntry private constructor() : HybridListener {

    companion object {

        @JvmStatic
        val INSTANCE: HybridEntry = HybridEntry()
    }
}
