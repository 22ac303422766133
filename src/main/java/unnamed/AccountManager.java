package unnamed;

import android.content.Context;

import com.talralio.common.sp.SPKey;

/** Signs the user out on this phone: forgets the stored user info and the session. */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void logout(Context context) {
        String userId = UserManager.getInstance().getUserId();
        PreferenceStore.remove(context, SPKey.TOKEN.getKey(userId));
        PreferenceStore.remove(context, SPKey.USER_INFO.getKey());
        UserManager.getInstance().clearUserData();
    }
}
