// Stand-in for OkGo 3's BodyRequest: requests that send a body (form, multipart, JSON, text,
// bytes, file or a given RequestBody).
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the body from the first source that is set: a given RequestBody, then a string, bytes or
 * a file, and otherwise the params as a form or multipart body.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    protected transient MediaType mediaType;
    protected String content;
    protected byte[] bs;
    protected transient File file;
    protected boolean isMultipart;
    protected transient RequestBody requestBody;

    public BodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R params(String key, File file, String fileName) {
        params.put(key, file, fileName);
        return (R) this;
    }

    public R addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return (R) this;
    }

    public R upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return (R) this;
    }

    public R upString(String string) {
        return upString(string, MEDIA_TYPE_PLAIN);
    }

    public R upString(String string, MediaType mediaType) {
        this.content = string;
        this.mediaType = mediaType;
        return (R) this;
    }

    public R upJson(String json) {
        this.content = json;
        this.mediaType = MEDIA_TYPE_JSON;
        return (R) this;
    }

    public R upJson(JSONObject jsonObject) {
        return upJson(jsonObject.toString());
    }

    public R upJson(JSONArray jsonArray) {
        return upJson(jsonArray.toString());
    }

    public R upBytes(byte[] bs) {
        this.bs = bs;
        this.mediaType = MEDIA_TYPE_STREAM;
        return (R) this;
    }

    public R upFile(File file) {
        this.file = file;
        this.mediaType = MEDIA_TYPE_STREAM;
        return (R) this;
    }

    @Override
    public RequestBody generateRequestBody() {
        if (requestBody != null) {
            return requestBody;
        }
        if (content != null && mediaType != null) {
            return RequestBody.create(mediaType, content);
        }
        if (bs != null && mediaType != null) {
            return RequestBody.create(mediaType, bs);
        }
        if (file != null && mediaType != null) {
            return RequestBody.create(mediaType, file);
        }
        if (params.fileParamsMap.isEmpty() && !isMultipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper wrapper : entry.getValue()) {
                // The MIME type is guessed from the part's file name at build time, since
                // FileWrapper stores none here; a null name or an unknown extension gives
                // application/octet-stream.
                RequestBody fileBody = RequestBody.create(guessMimeType(wrapper.fileName), wrapper.file);
                multipart.addFormDataPart(entry.getKey(), wrapper.fileName, fileBody);
            }
        }
        return multipart.build();
    }

    private static MediaType guessMimeType(String fileName) {
        String type = fileName == null ? null : java.net.URLConnection.guessContentTypeFromName(fileName.replace("#", ""));
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }

    protected okhttp3.Request.Builder bodyBuilder() {
        return generateRequestBuilder(new okhttp3.Request.Builder()).url(baseUrl);
    }
}
