// Stand-in for MobTech ShareSDK's Dingding platform (cn.sharesdk.dingding.friends): see Platform; its client app
// is the app of package com.alibaba.android.rimet.
package cn.sharesdk.dingding.friends;

import cn.sharesdk.framework.Platform;


public class Dingding extends Platform {
    public static final String NAME = "Dingding";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String clientPackage() {
        return "com.alibaba.android.rimet";
    }
}
