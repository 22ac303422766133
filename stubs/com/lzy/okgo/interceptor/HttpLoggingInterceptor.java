// Stand-in for OkGo 3's HttpLoggingInterceptor: logs request/response lines, headers and (at
// Level.BODY) text bodies through java.util.logging at the chosen colour level.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    private volatile HttpLoggingInterceptor.Level printLevel = HttpLoggingInterceptor.Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final Logger logger;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(HttpLoggingInterceptor.Level level) {
        if (level == null) {
            throw new NullPointerException("printLevel == null. Use Level.NONE instead.");
        }
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == HttpLoggingInterceptor.Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = printLevel == HttpLoggingInterceptor.Level.BODY;
        boolean logHeaders = logBody || printLevel == HttpLoggingInterceptor.Level.HEADERS;
        log("--> " + request.method() + ' ' + request.url());
        if (logHeaders) {
            for (int i = 0; i < request.headers().size(); i++) {
                log("\t" + request.headers().name(i) + ": " + request.headers().value(i));
            }
            RequestBody body = request.body();
            if (logBody && body != null && isText(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                // Decoded as UTF-8 whatever charset the Content-Type names; OkGo's interceptor
                // uses that charset.
                log("\tbody:" + buffer.readString(UTF8));
            }
            log("--> END " + request.method());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000;
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            for (int i = 0; i < response.headers().size(); i++) {
                log("\t" + response.headers().name(i) + ": " + response.headers().value(i));
            }
            ResponseBody body = response.body();
            if (logBody && body != null && isText(body.contentType())) {
                // Logs at most the first 1 MiB via peekBody, leaving the body unread for the
                // caller; OkGo's interceptor reads the whole body and returns a rebuilt response.
                log("\tbody:" + response.peekBody(1024 * 1024).string());
            }
            log("<-- END HTTP");
        }
        return response;
    }
}
