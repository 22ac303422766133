/*
 * Keeps one list of activities, bottom first, and every method that reads or changes it is
 * synchronized on the single instance. The many alias methods delegate to a few core ones:
 * addActivity, remove, getTopActivity, getActivity, finishActivity, backTo, openHome, finishAll
 * and finishAllExcept. Lookups match the exact class and search from the top. Finishing removes
 * the activity from the list and calls finish() unless it is already finishing. Activities must
 * register and unregister themselves; the list holds strong references until they do.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** The app's activity stack (bottom first): screens register here and are finished by class. */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    /**
     * The last element is the top of the stack.
     */
    private final List<Activity> stack = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    // ---- register ----
    public synchronized void addActivity(Activity activity) {
        // Null and an activity already in the list are ignored, so each activity appears at most
        // once.
        if (activity != null && !stack.contains(activity)) stack.add(activity);
    }

    public void push(Activity activity) { addActivity(activity); }
    public void register(Activity activity) { addActivity(activity); }

    public synchronized void remove(Activity activity) {
        stack.remove(activity);
    }

    public void unregister(Activity activity) { remove(activity); }
    public void removeActivity(Activity activity) { remove(activity); }

    // ---- look up ----
    public synchronized Activity getTopActivity() {
        // Returns null when nothing is registered; the lookup aliases below inherit that.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public Activity currentActivity() { return getTopActivity(); }
    public Activity getCurrentActivity() { return getTopActivity(); }
    public Context getCurrentContext() { return getTopActivity(); }

    public synchronized Activity getActivity(Class<?> clazz) {
        // Searches from the top, so the topmost instance wins. equals() on the class means
        // subclasses do not match.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass().equals(clazz)) return stack.get(i);
        }
        return null;
    }

    public Activity findActivity(Class<?> clazz) { return getActivity(clazz); }

    public boolean contains(Class<?> clazz) { return getActivity(clazz) != null; }
    public boolean isActivityExist(Class<?> clazz) { return contains(clazz); }
    public boolean hasActivity(Class<?> clazz) { return contains(clazz); }
    public boolean containsActivity(Class<?> clazz) { return contains(clazz); }
    public boolean isActivityInStack(Class<?> clazz) { return contains(clazz); }

    // ---- finish ----
    private static void finish(Activity activity) {
        // Skips activities already finishing, so no activity is finished twice.
        if (activity != null && !activity.isFinishing()) activity.finish();
    }

    public synchronized void finishActivity(Activity activity) {
        // Removed before finishing, so a later unregister from the activity itself finds nothing
        // to remove.
        stack.remove(activity);
        finish(activity);
    }

    /** Finishes every activity of this class. */
    public synchronized void finishActivity(Class<?> clazz) {
        // Iterates over a copy because finishActivity(activity) removes from the list being looped
        // over.
        for (Activity activity : new ArrayList<>(stack)) {
            if (activity.getClass().equals(clazz)) finishActivity(activity);
        }
    }

    public void finishActivitiesOf(Class<?> clazz) { finishActivity(clazz); }
    public void removeActivity(Class<?> clazz) { finishActivity(clazz); }

    /** Finishes the activities above the topmost one of this class. */
    public synchronized void backTo(Class<?> clazz) {
        // The topmost match is the target, and it stays open; if no activity of the class exists,
        // nothing is finished.
        Activity target = getActivity(clazz);
        if (target == null) return;
        // Example: stack [A, B, C, D] and backTo(B.class) finishes D, then C, leaving [A, B].
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (activity == target) break;
            stack.remove(i);
            finish(activity);
        }
    }

    public void backToActivity(Class<?> clazz) { backTo(clazz); }
    public void returnTo(Class<?> clazz) { backTo(clazz); }
    public void returnToActivity(Class<?> clazz) { backTo(clazz); }
    public void finishToActivity(Class<?> clazz) { backTo(clazz); }
    public void popTo(Class<?> clazz) { backTo(clazz); }
    public void popActivitiesTo(Class<?> clazz) { backTo(clazz); }
    public void navigateTo(Class<?> clazz) { backTo(clazz); }

    /** Back to the first screen of the stack (the home screen). */
    public synchronized void openHome(Activity from) {
        if (stack.isEmpty()) return;
        Activity home = stack.get(0);
        // Stops before index 0, so the home activity stays in the list and stays running.
        for (int i = stack.size() - 1; i > 0; i--) {
            Activity activity = stack.remove(i);
            finish(activity);
        }
        // The given activity is finished even when it is not in the list, unless it is the home
        // activity.
        if (from != null && from != home) finish(from);
    }

    public void backToHome(Activity from) { openHome(from); }

    /**
     * The list is cleared after every activity has been asked to finish.
     */
    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(stack)) finish(activity);
        stack.clear();
    }

    public void finishAllActivity() { finishAll(); }

    /** Finishes all activities whose class is not among the given ones. */
    public synchronized void finishAllExcept(Class<?>... keep) {
        // Example: keep A, stack [A, B, A]: B is finished and both A instances stay.
        for (Activity activity : new ArrayList<>(stack)) {
            boolean kept = false;
            for (Class<?> clazz : keep) {
                if (activity.getClass().equals(clazz)) kept = true;
            }
            if (!kept) finishActivity(activity);
        }
    }

    public void finishOthersExcept(Class<?>... keep) { finishAllExcept(keep); }

    public void exitApp(Context context) {
        // The context is not used; this is the same as finishAll().
        finishAll();
    }

    /** Finishes everything and starts the app again from its launcher screen. */
    public void restartApp() {
        Activity top = getTopActivity();
        if (top != null) {
            // The launch intent is null when the package has no launcher activity, and then only
            // finishAll() runs.
            Intent intent = top.getPackageManager().getLaunchIntentForPackage(top.getPackageName());
            if (intent != null) {
                // NEW_TASK with CLEAR_TASK starts the launcher screen in a fresh task, replacing
                // the old one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                top.startActivity(intent);
            }
        }
        // Runs after startActivity so the top activity is still alive when it starts the intent.
        finishAll();
    }
}
