package unnamed;

import android.content.Context;

import com.lzy.okgo.OkGo;

/** Sets up the HTTP client (OkGo over OkHttp with the app's timeouts) at start-up. */
public class NetworkConfig {
    public static void configure(Context context) {
        try {
            OkGo.getInstance().init((android.app.Application) context.getApplicationContext())
                    .setOkHttpClient(OkHttpHelper.newClientBuilder(30, java.util.concurrent.TimeUnit.SECONDS).build());
        } catch (RuntimeException e) {
            Logger2.warn("network set-up failed: " + e.getMessage());
        }
    }
}
