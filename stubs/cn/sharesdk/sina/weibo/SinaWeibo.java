// Stand-in for MobTech ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo): see Platform; its client app
// is never available here.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;


public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
