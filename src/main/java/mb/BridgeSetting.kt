package mb

import com.didi.onehybrid.BridgeInvokeObserver

/** A page's observer of its JS bridge calls. */
interface BridgeSetting : BridgeInvokeObserver
