/*
 * Adapts a WebView client-certificate request to the CertRequest interface by forwarding each call
 * to the wrapped request; because that request may be null, every forward is null-safe.
 */
package qa

import android.os.Build
import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import app.hybrid2.CertRequest
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class CertRequestAdapter(private val  origin:ClientCertRequest?):CertRequest {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun cancel() {
        origin?.cancel()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPrincipals(): Array<Principal?>? {
        return origin?.principals
    }

    /**
     * Exposes the wrapped platform request itself, or null.
     */
    override fun getTag():Any?{
        return origin
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getPort(): Int {
        // Falls back to -1 only when no request is wrapped.
        return origin?.port?:-1
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getHost(): String? {
       return origin?.host
    }

    override fun getKeyTypes(): Array<String?>? {
        return origin?.keyTypes
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?) {
        // With no wrapped request this does nothing, so the certificate choice is silently
        // dropped.
        origin?.proceed(privateKey,chain)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun ignore() {
        origin?.ignore()
    }
}
