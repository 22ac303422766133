/*
 * Abstract base that pairs a fixed int type with a URL builder taking a context, a string and a
 * list. Subclasses must implement buildUrl.
 */
package unnamed;

import android.content.Context;

import java.net.MalformedURLException;
import java.util.List;

/**
 * 用于获取push的 url
 */
public abstract class PushUrlProvider {
    public int type;

    public PushUrlProvider(int i) {
        type = i;
    }

    /**
     * 获取用于push的url
     *
     * @throws MalformedURLException
     */
    public abstract String buildUrl(Context ctx, String str, List<com.xiaomi.push.au> list) throws MalformedURLException;

    /**
     * 返回是否允许，默认总是允许
     */
    public boolean isAllowed(Context ctx, String str, List<com.xiaomi.push.au> list) {
        // Subclasses narrow this by overriding it.
        return true;
    }

    public int getType() {
        return type;
    }
}
