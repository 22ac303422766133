/*
 * Gives an OkHttp builder whose connect, read and write timeouts all share one value and unit;
 * callers can configure it further before building.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** OkHttp client builder with the same connect/read/write timeout. */
public class OkHttpHelper {
    public static OkHttpClient.Builder newClientBuilder(long timeout, TimeUnit unit) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeout, unit)
                .readTimeout(timeout, unit)
                .writeTimeout(timeout, unit);
    }
}
