/*
 * Gives bottom popups helpers to show and dismiss a loading dialog and to show toasts, each posted
 * to an activity's UI thread. There are two independent dialogs. One is built against an explicit
 * activity or the activity-stack's current activity. The other is built against FlutterBoost's
 * current activity. A show call must be matched by the dismiss method of the same family, because
 * each family only touches its own field. All methods except showLoading4Flutter catch and print
 * any exception, so failures are silent to the caller.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.widget.dialog.LoadingDialog;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ActivityStack;
import unnamed.ToastUtils;

public abstract class BaseBottomPopupView extends BottomPopupView {
    /**
     * Shared by both showLoading overloads and both disLoading overloads. It is created lazily on
     * the UI thread and set back to null on dismiss, so the next show builds a fresh dialog for
     * whichever activity it then receives.
     */
    private LoadingDialog loadDialog;
    /**
     * Unlike loadDialog, this is kept after dismissal and rebuilt only when the FlutterBoost
     * activity changes (see mFlutterLoadActivity).
     */
    private LoadingDialog mFlutterLoadDialog;
    /**
     * The activity mFlutterLoadDialog was created with, compared by reference to decide whether it
     * can be reused.
     */
    private Activity mFlutterLoadActivity;

    public BaseBottomPopupView(@NonNull Context context) {
        super(context);

    }

    public void disLoading() {
        try {
            // Uses whichever activity is current at call time, which need not be the one the
            // dialog was shown on; only the UI thread used for the dismissal depends on it.
            Activity activity = ActivityStack.getInstance().currentActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadDialog != null && loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                    // Cleared even when the dialog was not showing, so the next showLoading always
                    // constructs a new dialog.
                    loadDialog = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showLoading(boolean cancel) {
        try {
            Activity activity = ActivityStack.getInstance().currentActivity();
            // No current activity means nothing is shown and no state changes.
            if (activity == null) {
                return;
            }
            // Skips activities being torn down, where adding a dialog window would fail.
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An existing dialog is reused as is, whichever activity it was created with,
                    // until a disLoading clears the field.
                    if (loadDialog == null) {
                        loadDialog = new LoadingDialog(activity);
                    }
                    // Applied on every call, so the last caller's choice wins; showLoading(true)
                    // then showLoading(false) leaves one dialog that an outside tap does not
                    // cancel.
                    loadDialog.setCanceledOnTouchOutside(cancel);
                    // Repeated show calls keep a single visible dialog instead of stacking
                    // several.
                    if (!loadDialog.isShowing()) {
                        loadDialog.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showToast(String message) {
        try {
            // A null or empty message returns without looking up an activity at all.
            if (!TextUtils.isEmpty(message)) {
                Activity activity = ActivityStack.getInstance().currentActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(message);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as disLoading(), but the caller picks whose UI thread runs the dismissal; it still acts
     * on the shared loadDialog field.
     */
    public void disLoading(Activity activity) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadDialog != null && loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                    loadDialog = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caller-supplied activity variant, with the same lazy creation, reuse and cancel-flag rules
     * as showLoading(boolean).
     */
    public void showLoading(Activity activity, boolean cancel) {
        try {
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadDialog == null) {
                        loadDialog = new LoadingDialog(activity);
                    }
                    loadDialog.setCanceledOnTouchOutside(cancel);
                    if (!loadDialog.isShowing()) {
                        loadDialog.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caller-supplied activity variant of showToast; empty messages are ignored the same way.
     */
    public void showToast(Activity activity, String message) {
        try {
            if (!TextUtils.isEmpty(message)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(message);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void disLoading4Flutter() {
        try {
            // Takes the activity from FlutterBoost rather than the activity stack, matching
            // showLoading4Flutter.
            Activity activity = FlutterBoost.instance().currentActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Unlike disLoading, this keeps the field, so later shows on the same
                    // activity reuse the same dialog instance.
                    if (mFlutterLoadDialog != null && mFlutterLoadDialog.isShowing()) {
                        mFlutterLoadDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Has no try block, so an exception from the activity lookup or from posting reaches the
     * caller.
     */
    public void showLoading4Flutter(boolean cancel) {
        Activity activity = FlutterBoost.instance().currentActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: shown on activity A, dismissed, then shown on B gives a new dialog
                // bound to B; showing again on B reuses that dialog.
                if (mFlutterLoadDialog == null || mFlutterLoadActivity != activity) {
                    mFlutterLoadDialog = new LoadingDialog(activity);
                    mFlutterLoadActivity = activity;
                }
                mFlutterLoadDialog.setCanceledOnTouchOutside(cancel);
                if (!mFlutterLoadDialog.isShowing()) {
                    mFlutterLoadDialog.show();
                }
            }
        });
    }


}
