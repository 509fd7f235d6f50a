package m7

import java.util.concurrent.CopyOnWriteArraySet

/** The request builders that their hosts registered, until they unregister them or cancel. */
object GlideWith {
    private val requests = CopyOnWriteArraySet<GlideRequestBuilder>()

    fun registerRequest(builder: GlideRequestBuilder) {
        requests.add(builder)
    }

    fun unregisterRequest(builder: GlideRequestBuilder) {
        requests.remove(builder)
    }
}
