/*
 * A website entry: its web_name, url_ico and website strings, read-only through getters.
 */
package com.talralio.common.bean.web;

public class Web {

    private String web_name;
    private String url_ico;
    private String website;

    public String getWeb_name() {
        return web_name;
    }

    public String getUrl_ico() {
        return url_ico;
    }

    public String getWebsite() {
        return website;
    }
}
