package traceinfo;

import okhttp3.Handshake;

/** The TLS version and cipher suite that an attempt's handshake agreed on. */
public class HandshakeInfo {
    public final String tlsVersion;
    public final String cipherSuite;

    public HandshakeInfo(Handshake handshake) {
        tlsVersion = handshake.tlsVersion().javaName();
        cipherSuite = handshake.cipherSuite().javaName();
    }
}
