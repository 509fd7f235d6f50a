/*
 * Forwards each CertRequest call unchanged to the wrapped delegate, so every result and side
 * effect comes from the delegate; the wrapper adds no state or checks of its own.
 */
package app.hybrid2

import android.content.Context
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/*
 * Wraps a ClientCertRequest and forwards every call to the delegate.
 */

class ClientCertRequestWrapper(private val delegate: CertRequest, context: Context)  : CertRequest{
    /*
     * Cancels this request.
     */
    override fun cancel() {
        delegate.cancel()
    }

    override fun getPrincipals(): Array<Principal?>? {
        return delegate.getPrincipals()
    }

    override fun getTag(): Any? {
        return delegate.getTag()
    }

    override fun getPort(): Int {
        return delegate.getPort()
    }

    override fun getHost(): String? {
        return delegate.getHost()
    }

    override fun getKeyTypes(): Array<String?>? {
        return delegate.getKeyTypes()
    }

    /**
     * The key and certificate chain are passed on exactly as given, nulls included, with no
     * validation at this level.
     */
    override fun proceed(key: PrivateKey?, certificates: Array<X509Certificate?>?) {
        delegate.proceed(key, certificates)
    }

    override fun ignore() {
        delegate.ignore()
    }
}
