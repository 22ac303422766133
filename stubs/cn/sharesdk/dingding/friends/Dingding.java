// Stand-in for MobTech ShareSDK's Dingding platform (cn.sharesdk.dingding.friends): see Platform; its client app
// is never available here.
package cn.sharesdk.dingding.friends;

import cn.sharesdk.framework.Platform;


public class Dingding extends Platform {
    public static final String NAME = "Dingding";

    @Override
    public String getName() {
        return NAME;
    }
}
