// Stand-in for OpenCV's org.opencv.android.BaseLoaderCallback: on a failed load it tells the user
// and closes the activity, as the library's default handling does.
package org.opencv.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected Context mAppContext;

    public BaseLoaderCallback(Context context) {
        mAppContext = context;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status == SUCCESS || !(mAppContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mAppContext;
        new AlertDialog.Builder(activity).setTitle("OpenCV error").setCancelable(false)
                .setMessage("OpenCV was not initialised correctly. Application will be shut down")
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                }).show();
    }
}
