/*
 * Remembers, per user and version, whether a version was recorded. Both methods build one
 * preference key from the user id and the version, and then read or set a boolean in
 * PreferenceStore.
 */
package unnamed;

import android.content.Context;

/** Per user: which app versions' update notes were already shown (kept in PreferenceStore). */
public class UpdateChecker {
    private final Context context;
    private final String userId;

    private UpdateChecker(Context context, String userId) {
        this.context = context.getApplicationContext();
        this.userId = userId == null ? "" : userId;
    }

    public static UpdateChecker of(Context context, String userId) {
        return new UpdateChecker(context, userId);
    }

    private String key(String version) {
        // For user 42 and version 2.0, the key is KEY_VERSION_RECORDED_42_2.0.
        return "KEY_VERSION_RECORDED_" + userId + "_" + version;
    }

    public boolean isVersionRecorded(String version) {
        return PreferenceStore.getBoolean(context, key(version), false);
    }

    public void recordVersion(String version) {
        PreferenceStore.putBoolean(context, key(version), true);
    }
}
