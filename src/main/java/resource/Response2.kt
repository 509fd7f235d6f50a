package resource

/** The hybrid engine's name for the interceptor chain's response. */
typealias Response2 = app.network.Response
