package network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * A domain name service that looks up IP addresses for host names.
 */
public interface Dns {
  /**
   * A DNS that uses InetAddress.getAllByName(String) to ask the underlying operating system to
   * lookup IP addresses.
   */
  Dns SYSTEM =
      new Dns() {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
          // getAllByName throws UnknownHostException rather than returning no addresses; the
          // returned list is fixed-size.
          return Arrays.asList(InetAddress.getAllByName(hostname));
        }
      };
  /**
   * Returns the IP addresses of {@code hostname}.
   */
  List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
