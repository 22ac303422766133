// Stand-in for Baidu HttpDNS's BDHttpDns (R8 member names): there is no HTTP DNS service here, so
// a(host, useCache) resolves the host through the system resolver (InetAddress); the account,
// key, log, policy and preload settings are only recorded.
package com.baidu.bdhttpdns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class BDHttpDns {
    private static BDHttpDns instance;

    private String accountId;
    private String secret;
    private boolean logEnabled;
    private boolean uploadFailureLog;
    private boolean httpsEnabled;
    private boolean allowNonAuthIp;
    private a policy = a.POLICY_TOLERANT;
    private String preloadTag;

    /** Cache policy. */
    public enum a {
        POLICY_DEFAULT,
        POLICY_TOLERANT,
        POLICY_STRICT
    }

    private BDHttpDns() {
    }

    public static synchronized BDHttpDns a(Context context) {
        if (instance == null) {
            instance = new BDHttpDns();
        }
        return instance;
    }

    public void b(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void b(String accountId) {
        if (accountId == null || accountId.isEmpty()) {
            throw new IllegalArgumentException("account id is empty");
        }
        this.accountId = accountId;
    }

    public void c(String secret) {
        if (secret == null || secret.isEmpty()) {
            throw new IllegalArgumentException("secret is empty");
        }
        this.secret = secret;
    }

    public void a(boolean uploadFailureLog) {
        this.uploadFailureLog = uploadFailureLog;
    }

    public void a(boolean httpsEnabled, boolean allowNonAuthIp) {
        this.httpsEnabled = httpsEnabled;
        this.allowNonAuthIp = allowNonAuthIp;
    }

    public void a(a policy) {
        this.policy = policy;
    }

    public void a(String preloadTag) {
        this.preloadTag = preloadTag;
    }

    /**
     * useCache is ignored here and each call asks the system resolver again, while in the SDK the
     * flag allows answers from its cache; a host that can't be resolved gives two empty lists, so
     * the result's status is -1.
     */
    public com.baidu.bdhttpdns.a a(String host, boolean useCache) {
        ArrayList<String> ipv4 = new ArrayList<>();
        ArrayList<String> ipv6 = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet6Address) {
                    ipv6.add(address.getHostAddress());
                } else if (address instanceof Inet4Address) {
                    ipv4.add(address.getHostAddress());
                }
            }
        } catch (UnknownHostException | SecurityException e) {
            // nothing resolved
        }
        return new com.baidu.bdhttpdns.a(ipv4, ipv6);
    }
}
