package resource

/** The hybrid engine's name for the interceptor chain's request. */
typealias Request2 = app.network.Request
