/*
 * Decides which HTTP status codes call for a retry through HTTP DNS, and rewrites a request URL so
 * that its host name is replaced by an address resolved through BDHttpDns. replaceHostToIP
 * configures the client from the context on each call, resolves the URL's host, then splices the
 * first address into the URL text while keeping the scheme, user info, port, path and query.
 */
package com.baidu.netdisk.network.httpdns;

import android.content.Context;

import com.baidu.bdhttpdns.BDHttpDns;
import com.baidu.bdhttpdns.a;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class HttpDnsUtil {
    private static final String TAG = "HttpDnsUtil";

    private static final String ACCOUNT_ID = "YOUR_ACCOUNT_ID";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String PRELOAD_TAG = "NetDisk";

    /**
     * Returns true for 400, 404, 408, 500 and 504, and false for every other code, success codes
     * included.
     */
    public static boolean checkUseHttpDns(int code) {
        switch (code) {
        case HttpURLConnection.HTTP_NOT_FOUND:
        case HttpURLConnection.HTTP_CLIENT_TIMEOUT:
        case HttpURLConnection.HTTP_BAD_REQUEST:
        case HttpURLConnection.HTTP_INTERNAL_ERROR:
        case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
            return true;
        default:
            return false;
        }
    }

    public static String replaceHostToIP(Context context, String requestUrl) {
        BDHttpDns httpdns = BDHttpDns.a(context);
        httpdns.b(false);
        //设置account id
        try {
            // An IllegalArgumentException from either setter is only printed, and resolution still
            // goes on.
            httpdns.b(ACCOUNT_ID);
            //设置密钥
            httpdns.c(SECRET_KEY);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        //设置是否上传失败解析日志
        httpdns.a(true);
        //设置允许用户访问非认证的IP
        httpdns.a(true, true);
        //设置容忍策略
        httpdns.a(BDHttpDns.a.POLICY_TOLERANT);

        httpdns.a(PRELOAD_TAG);

        try {
            URL url = new URL(requestUrl);
            String host = url.getHost();
            // An empty or missing host gives null instead of the input. A malformed URL is printed
            // and returned unchanged, as is a URL whose host got no address.
            if (host != null && !host.isEmpty()) {
                a httpRet = httpdns.a(host, false);
                httpRet.a();
                String ip = null;
                ArrayList<String> ipv6Addrs = httpRet.d();
                ArrayList<String> ipv4Addrs = httpRet.c();
                // The first entry of the list from d() wins over the list from c(). Brackets keep
                // an IPv6 literal apart from the port colon.
                if (ipv6Addrs != null && !ipv6Addrs.isEmpty()) {
                    ip = "[" + ipv6Addrs.get(0) + "]"; // [] is needed for ipv6 address
                } else if (ipv4Addrs != null && !ipv4Addrs.isEmpty()){
                    ip = ipv4Addrs.get(0);
                }
                if (ip != null) {
                    String authority = url.getAuthority();
                    int hostStart = requestUrl.indexOf(authority) + authority.lastIndexOf('@') + 1;
                    requestUrl = requestUrl.substring(0, hostStart) + ip
                            + requestUrl.substring(hostStart + host.length());
                }
            } else {
                return null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return requestUrl;
    }
}
