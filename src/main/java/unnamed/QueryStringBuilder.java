/*
 * Joins the entries in the map's iteration order and form-encodes each key and value. Entries with
 * a null key are dropped and a null value becomes an empty string. A null map is not handled.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds a URL query string (k1=v1&k2=v2, UTF-8 encoded) from a map of parameters.
 */
public final class QueryStringBuilder {
    private QueryStringBuilder() {
    }

    public static String build(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            // Adds a separator only between pairs; for example, {a=1, b=x y} gives a=1&b=x+y.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue() == null ? "" : entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this raw fallback does not run in practice.
            return s;
        }
    }
}
