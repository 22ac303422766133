// Stand-in for OkGo 3's base Request: builder of one HTTP call (url, tag, headers, params, client)
// that runs it over OkHttp and delivers the Callback steps on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Collects url, headers, params, tag and client, builds an OkHttp call and runs it; cacheMode,
 * cacheKey and cacheTime are only stored, so unlike OkGo no cache is read or written and every
 * response reports isFromCache false.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> implements Serializable {
    protected String url;
    protected String baseUrl;
    protected transient OkHttpClient client;
    protected transient Object tag;
    protected int retryCount;
    protected CacheMode cacheMode;
    protected String cacheKey;
    protected long cacheTime;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    protected transient okhttp3.Request mRequest;

    // Unlike OkGo, only the retry and cache defaults are copied here, not OkGo's common headers
    // and params or its default Accept-Language and User-Agent headers.
    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
        OkGo go = OkGo.getInstance();
        this.retryCount = go.getRetryCount();
        this.cacheMode = go.getCacheMode();
        this.cacheTime = go.getCacheTime();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        if (retryCount < 0) {
            throw new IllegalArgumentException("retryCount must > 0");
        }
        this.retryCount = retryCount;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R removeHeader(String key) {
        headers.remove(key);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, float value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, char value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R removeParam(String key) {
        params.remove(key);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Object getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public okhttp3.Request getRequest() {
        return mRequest;
    }

    public abstract String getMethod();

    public abstract RequestBody generateRequestBody();

    public abstract okhttp3.Request generateRequest(RequestBody requestBody);

    protected okhttp3.Request.Builder generateRequestBuilder(okhttp3.Request.Builder builder) {
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    private OkHttpClient usedClient() {
        return client != null ? client : OkGo.getInstance().getOkHttpClient();
    }

    /** Builds the OkHttp call (upload progress goes to callback when it is not null). */
    public Call getRawCall(Callback<T> callback) {
        RequestBody body = generateRequestBody();
        if (body != null && callback != null) {
            body = new ProgressBody(body, callback);
        }
        mRequest = generateRequest(body);
        return usedClient().newCall(mRequest);
    }

    public Call getRawCall() {
        return getRawCall(null);
    }

    /** Runs the request on the calling thread. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /** Runs the request asynchronously; the callback's steps are posted to the main thread. */
    public void execute(final Callback<T> callback) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                final Call call;
                try {
                    call = getRawCall(callback);
                } catch (Throwable e) {
                    deliverError(callback, Response.<T>error(false, null, null, e));
                    return;
                }
                call.enqueue(new NetCallback(callback));
            }
        });
    }

    private void deliverError(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();
            }
        });
    }

    private class NetCallback implements okhttp3.Callback {
        private final Callback<T> callback;
        private int currentRetryCount;

        NetCallback(Callback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (e instanceof SocketTimeoutException && currentRetryCount < retryCount && !call.isCanceled()) {
                currentRetryCount++;
                call.clone().enqueue(this);
                return;
            }
            deliverError(callback, Response.<T>error(false, call, null, e));
        }

        @Override
        public void onResponse(final Call call, final okhttp3.Response response) {
            int code = response.code();
            if (code == 404 || code >= 500) {
                response.close();
                // OkGo reports 404 and 5xx responses with its own HttpException; here a plain
                // IOException carries the code and message instead.
                deliverError(callback, Response.<T>error(false, call, response,
                        new IOException("network error! http response code is " + code + " " + response.message())));
                return;
            }
            final T body;
            try {
                body = callback.convertResponse(response);
            } catch (Throwable e) {
                deliverError(callback, Response.<T>error(false, call, response, e));
                return;
            }
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(Response.success(false, body, call, response));
                    callback.onFinish();
                }
            });
        }
    }

    /** Wraps a body and reports the bytes written as upload progress. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback<?> callback;

        ProgressBody(RequestBody delegate, Callback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;
                private long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 300 || written == total) {
                        lastReport = now;
                        // Progress here carries only sizes and fraction, so uploadProgress never
                        // receives a speed as it does in OkGo.
                        final Progress progress = new Progress(written, total);
                        OkGo.getInstance().getDelivery().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.uploadProgress(progress);
                            }
                        });
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
