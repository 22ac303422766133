/*
 * Carries one banner entry: a numeric id and action type, an image link, three other link strings
 * and a line of text. Reads of the three links and the text go through TextUtils.isEmpty, so null
 * and empty both come back as "" and callers need no null check. The setters store whatever they
 * are given, null included.
 */
package com.talralio.common.bean.pen;

import android.text.TextUtils;

public class FlutterBanneEntity {
    /**
     * id : 30
     * image_uri :
     * action_type : 4
     * tmall_uri :
     * taobao_uri :
     * uri :
     * content : 智能语音打印让相遇简单一点
     */

    private int id;
    private String image_uri;
    private int action_type;
    private String tmall_uri;
    private String taobao_uri;
    private String uri;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the raw field, so unlike the link and text getters below it can yield null when the
     * value was never set.
     */
    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getTmall_uri() {
        return TextUtils.isEmpty(tmall_uri) ? "" : tmall_uri ;
    }

    public void setTmall_uri(String tmall_uri) {
        this.tmall_uri = tmall_uri;
    }

    public String getTaobao_uri() {
        return TextUtils.isEmpty(taobao_uri) ? "" : taobao_uri  ;
    }

    public void setTaobao_uri(String taobao_uri) {
        this.taobao_uri = taobao_uri;
    }

    public String getUri() {
        return TextUtils.isEmpty(uri) ? "" : uri ;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content ;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
