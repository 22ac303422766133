// Stand-in for Baidu HttpDNS's resolve result (R8 name a): a() is the status (0 = resolved,
// -1 = nothing resolved), c() the IPv4 and d() the IPv6 addresses.
package com.baidu.bdhttpdns;

import java.util.ArrayList;

public class a {
    private final ArrayList<String> ipv4;
    private final ArrayList<String> ipv6;

    a(ArrayList<String> ipv4, ArrayList<String> ipv6) {
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
    }

    public int a() {
        return ipv4.isEmpty() && ipv6.isEmpty() ? -1 : 0;
    }

    public ArrayList<String> c() {
        return ipv4;
    }

    public ArrayList<String> d() {
        return ipv6;
    }
}
