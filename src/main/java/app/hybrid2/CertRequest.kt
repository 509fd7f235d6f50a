/*
 * Describes a certificate request from a host and port, answered by proceed with a private key and
 * chain, or by ignore or cancel.
 */
package app.hybrid2

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

interface CertRequest : Tagged{

    /**
     * 取消请求
     */
    fun cancel()

    fun getPrincipals(): Array<Principal?>?

    fun getPort(): Int

    fun getHost(): String?

    fun getKeyTypes(): Array<String?>?

    fun proceed(privateKey: PrivateKey?, certs: Array<X509Certificate?>?)

    fun ignore()
}
