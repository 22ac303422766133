package unnamed;

import android.content.Context;

/** Marks that the user has uploaded a picture (read back by the same key). */
public class SharePreferenceUtil {
    public static final String KEY_HAS_UPLOAD_PIC = "IsHasUploadPic";

    public static void IsHasUploadPic(Context context) {
        PreferenceStore.putBoolean(context, KEY_HAS_UPLOAD_PIC, true);
    }
}
