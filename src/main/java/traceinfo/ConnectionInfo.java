package traceinfo;

import java.net.InetAddress;
import java.net.Proxy;

import okhttp3.Connection;
import okhttp3.Protocol;

/** The route of an attempt's connection: proxy, protocol, remote address and whether it was reused. */
public class ConnectionInfo {
    public final Proxy proxy;
    public final Protocol protocol;
    public final InetAddress remoteAddress;
    public boolean reused;

    public ConnectionInfo(Proxy proxy, Protocol protocol, InetAddress remoteAddress) {
        this.proxy = proxy;
        this.protocol = protocol;
        this.remoteAddress = remoteAddress;
    }

    public ConnectionInfo(Connection connection, boolean reused) {
        this(connection.route().proxy(), connection.protocol(), connection.route().socketAddress().getAddress());
        this.reused = reused;
    }
}
