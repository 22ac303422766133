/*
 * Holds one HTTP request: the constructor fixes the method, URL and optional body from the given
 * parameters, and the getters read the fields back; timeout stays 0 until setTimeout is called.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest2 {

    public String tag;
    public HashMap<String, String> headers;
    public int timeout;
    public String method;
    public String url;
    public byte[] body;

    /**
     * QueryStringBuilder encodes the parameters; for method "post" in any letter case the URL is
     * kept and the encoded text becomes the body in the platform default charset, otherwise it is
     * appended to the URL after a "?".
     */
    public HttpRequest2(String url, Map<String, String> params, String method) {
        this.method = method;
        if (CollectionUtils2.isEmpty(params)) {
            this.url = url;
        } else {
            String data = QueryStringBuilder.build(params);
            if (!CollectionUtils2.isEmpty(data)) {
                if ("post".equalsIgnoreCase(method)) {
                    this.url = url;
                    this.body = data.getBytes();
                } else {
                    this.url = url + "?" + data;
                }
            }

        }
    }

    public String getUrl() {
        return url;
    }


    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getMethod() {
        return method;
    }

    public byte[] getBody() {
        return this.body;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * 返回自定义的请求头
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public int getTimeout() {
        return timeout;
    }
}
