/*
 * Keeps one shared set of app credentials and the result of checking them. init stores appId,
 * apiKey and appSecret, and authorize then hands the stored API key and a Context to KeyVerifier
 * and records its answer. The single instance lives in InstanceHolder and is created when that
 * holder class is first initialized.
 */
package unnamed;

import android.content.Context;

public class AuthManager {

    public String appId;
    public String apiKey;
    public String appSecret;

    /**
     * Overwritten by each authorize call, so a failed later check clears an earlier success.
     */
    public boolean authorized = false;


    public static final AuthManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private AuthManager() {
    }

    public void init(String appId, String apiKey, String appSecret) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.appSecret = appSecret;
    }

    public boolean authorize(Context context) {
        // Only the API key reaches the verifier; appId and appSecret play no part in this check.
        authorized = new KeyVerifier().verify(context,getApiKeyValue());
        return authorized;
    }

    public String getApiKey() {
        return apiKey;
    }

    public final String getApiKeyValue() {
        return apiKey;
    }

    public static class InstanceHolder {
        public static final AuthManager INSTANCE = new AuthManager();

        public static AuthManager getInstance() {
            return INSTANCE;
        }
    }
}
