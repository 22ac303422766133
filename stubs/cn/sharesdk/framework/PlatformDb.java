// Stand-in for MobTech ShareSDK's PlatformDb (cn.sharesdk.framework): the signed-in user's data of
// one platform (empty until a sign-in fills it).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final String platformName;
    /**
     * Kept in memory only, so a sign-in ends with the process; the SDK's PlatformDb stores these
     * values in preferences.
     */
    private final Map<String, String> values = new HashMap<>();

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    synchronized void fill(Map<String, String> user) {
        values.clear();
        values.putAll(user);
    }

    public String getPlatformNname() {
        return platformName;
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userId");
    }

    public String getUserName() {
        return get("userName");
    }

    public String getUserIcon() {
        return get("userIcon");
    }

    public String getToken() {
        return get("token");
    }

    public synchronized void removeAccount() {
        values.clear();
    }
}
