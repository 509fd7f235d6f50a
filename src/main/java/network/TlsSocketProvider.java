/*
 * Supplies plain and TLS socket factories, a trust manager and a hostname verifier for building
 * connections.
 */
package network;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public interface TlsSocketProvider {

    SocketFactory socketFactory();

    SSLSocketFactory sslSocketFactory();

    TrustManager trustManager();

    HostnameVerifier hostnameVerifier();
}
