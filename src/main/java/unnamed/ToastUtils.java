/*
 * Shows a toast message from any thread. Every public alias, whatever its name, funnels into
 * toast() with either a text or a string resource, plus a duration. toast() resolves an
 * application context, drops empty text and normalises the duration to long or short. It then runs
 * the display on the main looper, either directly or through the shared Handler. The static
 * current field holds the one toast on screen: each new toast cancels it before taking its place,
 * and cancel() clears it, in both cases only on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.talralio.apartmentsabc.views.MyApplication;

/**
 * Toasts from any thread: each alias goes to toast(), which shows one Toast on the main thread
 * (replacing the previous one), with the application context when the caller gives none.
 */
public class ToastUtils {
    /**
     * Bound to the main looper, so work posted from background threads runs on the thread where
     * Toast and the current field are touched.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The toast shown last. It is read and replaced only inside runnables that run on the main
     * thread, which is why it needs no locking.
     */
    private static Toast current;

    private static Context appContext(Context context) {
        // Only the application context is kept, so a pending toast does not hold on to an
        // Activity; with a null context the application instance is used, and if that is null too,
        // callers quietly show nothing.
        if (context != null) return context.getApplicationContext();
        return MyApplication.getAppInstance();
    }

    private static CharSequence text(Context context, int resId) {
        Context ctx = appContext(context);
        // Returns null when no context is available, and toast() then treats that null as empty
        // text and shows nothing; an unknown resource id makes getString throw, since nothing here
        // catches it.
        return ctx == null ? null : ctx.getString(resId);
    }

    private static void toast(Context context, CharSequence text, int duration) {
        final Context ctx = appContext(context);
        // Nothing is shown and no error is raised when there is no context or when the text is
        // null or empty.
        if (ctx == null || TextUtils.isEmpty(text)) return;
        // Any duration other than LENGTH_LONG or 1 becomes LENGTH_SHORT, so 0, 3 or 5000 all give
        // a short toast.
        final int length = duration == Toast.LENGTH_LONG || duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast first means a burst of calls leaves only the
                // latest message on screen, rather than queueing each message to show in turn.
                if (current != null) current.cancel();
                // The captured ctx is an application context, so the toast can outlive the
                // Activity that asked for it.
                current = Toast.makeText(ctx, text, length);
                current.show();
            }
        };
        // On the main thread the toast shows at once; from any other thread it is posted, so it
        // appears later and after anything posted to the Handler before it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    public static void cancel() {
        // This is always posted, even from the main thread, so it runs after any shows already
        // queued on the Handler; a toast shown directly on the main thread right after this call
        // runs first and is then cancelled by this runnable.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) current.cancel();
                // Clearing the reference lets the next toast skip the cancel step.
                current = null;
            }
        });
    }

    /**
     * Each alias group has six overloads: text or resource id, with no context, with a context, or
     * with a context and a duration. The first four fix the duration by the group's name, while
     * the last two pass the caller's duration through, so showLong(ctx, text, 0) gives a short
     * toast.
     */
    public static void show(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    /**
     * The resource id is resolved on the calling thread before toast() runs; only the display
     * itself moves to the main thread.
     */
    public static void show(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void show(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void show(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void show(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void show(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    public static void showToast(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showToast(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showToast(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showToast(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showToast(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showToast(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    public static void showShort(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showShort(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showShort(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showShort(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showShort(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showShort(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    /**
     * The long groups (showLong, showToastLong and showLongToast) default to LENGTH_LONG, and
     * every other group defaults to LENGTH_SHORT.
     */
    public static void showLong(CharSequence text) { toast(null, text, Toast.LENGTH_LONG); }
    public static void showLong(int resId) { toast(null, text(null, resId), Toast.LENGTH_LONG); }
    public static void showLong(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_LONG); }
    public static void showLong(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_LONG); }
    /**
     * Here the duration passed in wins over the group's default, so showLong(ctx, text,
     * Toast.LENGTH_SHORT) shows a short toast.
     */
    public static void showLong(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showLong(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    public static void showMessage(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showMessage(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showMessage(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showMessage(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showMessage(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showMessage(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    /**
     * The success and error variants differ only in name: they show the same plain toast, with no
     * icon or styling of their own.
     */
    public static void showSuccessToast(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showSuccessToast(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showSuccessToast(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showSuccessToast(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showSuccessToast(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showSuccessToast(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    public static void showErrorToast(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showErrorToast(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showErrorToast(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showErrorToast(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showErrorToast(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showErrorToast(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    public static void showText(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showText(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showText(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showText(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showText(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showText(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    public static void showError(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showError(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showError(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showError(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showError(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showError(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    public static void showWarning(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showWarning(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showWarning(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showWarning(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showWarning(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showWarning(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    /**
     * showCenter sets no gravity, so its toast appears at the system's default position, like
     * every other alias.
     */
    public static void showCenter(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showCenter(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showCenter(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showCenter(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showCenter(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showCenter(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    public static void showToastLong(CharSequence text) { toast(null, text, Toast.LENGTH_LONG); }
    public static void showToastLong(int resId) { toast(null, text(null, resId), Toast.LENGTH_LONG); }
    public static void showToastLong(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_LONG); }
    public static void showToastLong(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_LONG); }
    public static void showToastLong(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showToastLong(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    /**
     * Without a duration argument, showWithDuration falls back to a short toast.
     */
    public static void showWithDuration(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showWithDuration(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showWithDuration(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showWithDuration(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showWithDuration(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showWithDuration(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    public static void showSuccess(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showSuccess(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showSuccess(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showSuccess(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showSuccess(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showSuccess(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    public static void showTip(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showTip(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showTip(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showTip(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showTip(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showTip(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    /**
     * showLongToast matches showLong overload for overload.
     */
    public static void showLongToast(CharSequence text) { toast(null, text, Toast.LENGTH_LONG); }
    public static void showLongToast(int resId) { toast(null, text(null, resId), Toast.LENGTH_LONG); }
    public static void showLongToast(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_LONG); }
    public static void showLongToast(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_LONG); }
    public static void showLongToast(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showLongToast(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }

    /**
     * showTipToast matches showTip overload for overload.
     */
    public static void showTipToast(CharSequence text) { toast(null, text, Toast.LENGTH_SHORT); }
    public static void showTipToast(int resId) { toast(null, text(null, resId), Toast.LENGTH_SHORT); }
    public static void showTipToast(Context context, CharSequence text) { toast(context, text, Toast.LENGTH_SHORT); }
    public static void showTipToast(Context context, int resId) { toast(context, text(context, resId), Toast.LENGTH_SHORT); }
    public static void showTipToast(Context context, CharSequence text, int duration) { toast(context, text, duration); }
    public static void showTipToast(Context context, int resId, int duration) { toast(context, text(context, resId), duration); }
}
