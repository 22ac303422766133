package unnamed;

/** Signing out (AccountManager) under the name the home screen uses. */
public class LoginHelper extends AccountManager {
    private static final LoginHelper INSTANCE = new LoginHelper();

    public static LoginHelper getInstance() {
        return INSTANCE;
    }
}
