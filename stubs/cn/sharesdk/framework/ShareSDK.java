// Stand-in for MobTech ShareSDK's ShareSDK (cn.sharesdk.framework): hands out the platform objects.
// A platform shares where its client app is installed (see Platform); a sign-in hands over a stand-in
// account, or the one a test set with setSignInResult. The stand-in never contacts a network.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, HashMap<String, Object>> devInfo = new HashMap<>();
    private static final Map<String, Map<String, String>> signInResults = new HashMap<>();

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = create(name);
            if (platform != null) {
                platforms.put(name, platform);
            }
        }
        return platform;
    }

    private static Platform create(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        if (QQ.NAME.equals(name)) return new QQ();
        if (QZone.NAME.equals(name)) return new QZone();
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo();
        if (Dingding.NAME.equals(name)) return new Dingding();
        return null;
    }

    public static synchronized void setPlatformDevInfo(String platformName, HashMap<String, Object> info) {
        devInfo.put(platformName, info);
    }

    public static synchronized HashMap<String, Object> getPlatformDevInfo(String platformName) {
        return devInfo.get(platformName);
    }

    /**
     * For tests: the user a sign-in on this platform yields (keys such as "userId", "userName",
     * "userIcon", "unionid"); null gives the stand-in account again.
     */
    public static synchronized void setSignInResult(String platformName, Map<String, String> user) {
        if (user == null) {
            signInResults.remove(platformName);
        } else {
            signInResults.put(platformName, new HashMap<>(user));
        }
    }

    /**
     * The account a sign-in hands over: the one a test set, else a stand-in account of this platform
     * (system properties sharesdk.userId, sharesdk.userName and sharesdk.userIcon, with plain defaults;
     * the user id is also the openid and unionid).
     */
    static synchronized Map<String, String> getSignInResult(String platformName) {
        Map<String, String> user = signInResults.get(platformName);
        if (user == null) {
            String id = System.getProperty("sharesdk.userId", platformName.toLowerCase() + "-standin-user");
            user = new HashMap<>();
            user.put("userId", id);
            user.put("openid", id);
            user.put("unionid", id);
            user.put("userName", System.getProperty("sharesdk.userName", platformName + " user"));
            user.put("userIcon", System.getProperty("sharesdk.userIcon", "https://127.0.0.1/avatar.png"));
        }
        return user;
    }
}
