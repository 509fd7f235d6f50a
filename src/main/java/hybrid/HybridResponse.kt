package hybrid

/** The engine's resource response: one role with app.hybrid2.ResponseDelegate. */
typealias HybridResponse = app.hybrid2.ResponseDelegate
