// Stand-in for the Youzan shop SDK's login front (YouzanSDK; the shop SDK is not served by any
// registry): there is no shop service here, so init reports "not ready" and login reports failure.
package unnamed;

import android.content.Context;

import com.youzan.androidsdk.YzLoginCallback;

public class YouZanLogin {
    private static YouZanLoginResult current;

    public static void init(Context context, YouZanInitConfig config) {
        if (config != null && config.getInitCallBack() != null) {
            config.getInitCallBack().readyCallBack(false, "shop SDK not available");
        }
    }

    public static void login(String userId, String avatar, String extra, String nickName, String gender, YzLoginCallback callback) {
        if (callback != null) callback.onFail("shop SDK not available");
    }

    /** Keeps the login result for the shop pages (the session the browser uses). */
    public static void sync(Context context, YouZanLoginResult result) {
        current = result;
    }

    public static void syncToken(Context context, YouZanLoginResult result) {
        sync(context, result);
    }

    public static YouZanLoginResult getCurrent() {
        return current;
    }
}
