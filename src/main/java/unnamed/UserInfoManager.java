package unnamed;

/** User properties of CommonUtils (getUserInfoMap) for device events. */
public class UserInfoManager extends CommonUtils {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }
}
