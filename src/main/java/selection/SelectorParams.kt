/*
 * Bundles a request scene and an operation type into one read-only value.
 */
package selection

import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.RequestScene

class SelectorParams(val requestScene: RequestScene, val operationType: OperationType)
