// Stand-in for JVerification's JVerificationInterface (cn.jiguang.verifysdk.api), the operator
// one-tap login. There is no operator network here: init reports failure, verification is not
// available, and preLogin/loginAuth report failure codes through the listener passed. A test can
// set the loginAuth result with setLoginAuthResult. Results arrive on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class JVerificationInterface {
    /** Code the SDK gives for "verification not available in this environment". */
    public static final int CODE_UNAVAILABLE = 2016;
    public static final int CODE_INIT_FAILED = 8004;
    public static final int CODE_LOGIN_FAILED = 6001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean debugMode;
    private static JVerifyUIConfig uiConfig;
    private static Integer testLoginCode;
    private static String testLoginContent;
    private static String testOperator;

    private JVerificationInterface() {
    }

    /** For tests: the result loginAuth reports (e.g. 6000 and a token); null code restores failure. */
    public static synchronized void setLoginAuthResult(Integer code, String content, String operator) {
        testLoginCode = code;
        testLoginContent = content;
        testOperator = operator;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_INIT_FAILED, "verification service not available");
            }
        });
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static synchronized boolean checkVerifyEnable(Context context) {
        return testLoginCode != null;
    }

    public static void clearPreLoginCache() {
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        if (listener == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_UNAVAILABLE, "verification not available", null);
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener == null) {
            return;
        }
        final int code;
        final String content;
        final String operator;
        synchronized (JVerificationInterface.class) {
            code = testLoginCode != null ? testLoginCode : CODE_UNAVAILABLE;
            content = testLoginCode != null ? testLoginContent : "verification not available";
            operator = testLoginCode != null ? testOperator : null;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(code, content, operator, (JSONObject) null);
            }
        });
    }

    public static void dismissLoginAuthActivity() {
    }
}
