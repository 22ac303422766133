// Stand-in for Xiaomi push's obfuscated class com.xiaomi.push.au, which the project only names as the
// element type of a host list (an address entry of the push connection).
package com.xiaomi.push;

public class au {
    public final String host;
    public final int port;

    public au(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
