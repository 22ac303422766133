// Stand-in for OkGo 3's DBCookieStore: persistent cookie store. Cookies are kept per host and
// saved in SharedPreferences (as Set-Cookie strings re-read with okhttp3.Cookie.parse); expired
// cookies are dropped when loading.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {
    private static final String PREFS = "okgo_cookie";
    private final SharedPreferences prefs;

    public DBCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = loadAll(url);
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                if (cookieKey(it.next()).equals(cookieKey(cookie))) {
                    it.remove();
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                stored.add(cookie);
            }
        }
        Set<String> out = new HashSet<>();
        for (Cookie cookie : stored) {
            out.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), out).apply();
    }

    private List<Cookie> loadAll(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Set<String> set = prefs.getStringSet(url.host(), null);
        if (set != null) {
            long now = System.currentTimeMillis();
            for (String text : set) {
                Cookie cookie = Cookie.parse(url, text);
                if (cookie != null && cookie.expiresAt() > now) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : loadAll(url)) {
            if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized boolean removeAllCookie() {
        prefs.edit().clear().apply();
        return true;
    }
}
