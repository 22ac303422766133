/*
 * Wraps an existing ProxySelector so that connections to one configured host and port bypass any
 * proxy. Every other URI, and every failure report, go to the wrapped selector. installProxy reads
 * the current default selector and installs the wrapper as the new default, so calling it twice
 * chains two wrappers.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class HostProxySelector extends ProxySelector {
    public static final List<Proxy> NO_PROXY_LIST = Arrays.asList(Proxy.NO_PROXY);
    public final ProxySelector delegate;
    public final String proxyHost;
    public final int proxyPort;

    public HostProxySelector(ProxySelector proxySelector, String proxyHost, int proxyPort) {
        // The constructor throws NullPointerException if either argument is null. installProxy
        // therefore fails if there is no default selector.
        this.delegate = Objects.requireNonNull(proxySelector);
        this.proxyHost = Objects.requireNonNull(proxyHost);
        this.proxyPort = proxyPort;
    }

    public static void installProxy(String proxyHost, int proxyPort) {
        ProxySelector current = ProxySelector.getDefault();
        ProxySelector.setDefault(new HostProxySelector(current, proxyHost, proxyPort));
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        this.delegate.connectFailed(uri, sa, ioe);
    }

    @Override
    public List<Proxy> select(URI uri) {
        // Both host and port must match. `getPort()` is -1 for a URI without an explicit port, so
        // such a URI never matches a real port number.
        boolean isProxyUri = this.proxyHost.equals(uri.getHost()) && this.proxyPort == uri.getPort();
        if (isProxyUri) {
            return NO_PROXY_LIST;
        }
        return this.delegate.select(uri);
    }

}
