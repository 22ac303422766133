package unnamed;

import android.content.Context;

/**
 * Checks an SDK api key with the vendor's licence service. No such service is reachable here, so every
 * key is refused.
 */
public class KeyVerifier {
    public boolean verify(Context context, String apiKey) {
        return false;
    }
}
