package eb

/** A response served from an offline bundle. */
class OfflineResponse : app.network.Response() {
    init {
        source = 1
    }
}
