// Stand-in for MobTech ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo): see Platform; its client app
// is the app of package com.sina.weibo.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;


public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String clientPackage() {
        return "com.sina.weibo";
    }
}
