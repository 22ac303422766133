/*
 * Holds AR settings as a serializable bean. Most members are plain accessors, but a few getters
 * change state or convert values: getAr_image_uri decodes and rewrites its own field,
 * getAr_video_uri replaces null with "" in the field, and getUploadLimit parses the upload_limit
 * string into an int. qrcode_uri starts from a class constant unless a setter replaces it.
 */
package com.talralio.common.bean.ar;

import android.text.TextUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ARConfig implements Serializable {
    private static final String BASE_USER = "https://admin.example/public/index.php/user/";

    private static final String HTTPBASE_USER = "http://203.0.113.5:8085/user/";

    private static final String HTTPSBASE_USER = "https://test.example/user/";

    private String ar_video_uri = "";
    private String ar_client_uri ;
    private String ar_server_uri;
    private String ar_key;
    private String ar_secret;
    private String ar_sdk;
    private int cate_id;

    public String getUpload_limit() {
        return upload_limit;
    }

    public void setUpload_limit(String upload_limit) {
        this.upload_limit = upload_limit;
    }

    /**
     * upload_limit and scan_limit are both kept as strings, but only upload_limit has a numeric
     * reader, getUploadLimit.
     */
    private String upload_limit;



    /**
     * Decodes in place, so each call decodes the previous result again. Example: "a%26amp%3Bb"
     * becomes "a&amp;b", then "a&b".
     */
    public String getAr_image_uri() {
        try {
            ar_image_uri = URLDecoder.decode(ar_image_uri, "utf-8");
            ar_image_uri = ar_image_uri.replace("&amp;", "&");
        } catch (UnsupportedEncodingException e) {
            // Only UnsupportedEncodingException is caught here; in that case the field keeps its
            // previous value, and that value is returned.
            e.printStackTrace();
        }

        return ar_image_uri;
    }

    public void setAr_image_uri(String ar_image_uri) {
        this.ar_image_uri = ar_image_uri;
    }

    private String ar_image_uri = "";

    public String getQrcode_uri() {
        return qrcode_uri;
    }

    public void setQrcode_uri(String qrcode_uri) {
        this.qrcode_uri = qrcode_uri;
    }

    /**
     * The default joins the HTTPS base constant with "share"; setQrcode_uri replaces the whole
     * value.
     */
    private String qrcode_uri = HTTPSBASE_USER + "share";

    public String getAr_video_uri() {

        // A null set through setAr_video_uri is turned into "" in the field itself, so this getter
        // never returns null.
        if (TextUtils.isEmpty(ar_video_uri)) {
            ar_video_uri = "";
        }
        return ar_video_uri;
    }

    public void setAr_video_uri(String ar_video_uri) {
        this.ar_video_uri = ar_video_uri;
    }


    public String getAr_client_uri() {
        return ar_client_uri;
    }

    public void setAr_client_uri(String ar_client_uri) {
        this.ar_client_uri = ar_client_uri;
    }

    public String getAr_server_uri() {
        return ar_server_uri;
    }

    public void setAr_server_uri(String ar_server_uri) {
        this.ar_server_uri = ar_server_uri;
    }

    public String getAr_key() {
        return ar_key;
    }

    public void setAr_key(String ar_key) {
        this.ar_key = ar_key;
    }

    public String getAr_secret() {
        return ar_secret;
    }

    public void setAr_secret(String ar_secret) {
        this.ar_secret = ar_secret;
    }

    public String getAr_sdk() {
        return ar_sdk;
    }

    public void setAr_sdk(String ar_sdk) {
        this.ar_sdk = ar_sdk;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getScan_limit() {
        return scan_limit;
    }

    public void setScan_limit(String scan_limit) {
        this.scan_limit = scan_limit;
    }

    private String scan_limit;

    /**
     * Returns 0 for null or "" and otherwise parses the string, so "20" gives 20. Text that is not
     * a whole number makes Integer.valueOf throw NumberFormatException.
     */
    public int getUploadLimit() {
        return !TextUtils.isEmpty(upload_limit) ? Integer.valueOf(upload_limit) : 0;
    }
}
