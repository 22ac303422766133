package unnamed;

import android.net.Uri;

/** Whether a page address belongs to the given site address: same host and a path under it. */
public class UrlMatcher {
    public static boolean matches(String url, String siteUrl) {
        if (url == null || siteUrl == null) return false;
        Uri a = Uri.parse(url);
        Uri b = Uri.parse(siteUrl);
        if (a.getHost() == null || !a.getHost().equalsIgnoreCase(b.getHost())) return false;
        String pa = a.getPath() == null ? "" : a.getPath();
        String pb = b.getPath() == null ? "" : b.getPath();
        return pa.equals(pb) || pa.startsWith(pb.endsWith("/") ? pb : pb + "/");
    }
}
