/*
 * Decides which runtime permissions a request needs, drops those this Android version does not
 * grant at run time, and reports true at once when none are missing. Otherwise it adds a headless
 * PermissionFragment to the calling FragmentActivity, which asks for the missing ones, removes
 * itself and reports whether every one was granted. The many public request methods differ only in
 * name; each goes through run(), and those taking an OnCustomItemClickListener first adapt it to a
 * Callback. Each request's permissions and callback live on its own fragment, not on this object.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks the permissions (the given ones, or the set the request type names
 * when none are given), asks for the missing ones through a headless fragment and reports granted/denied to the
 * caller. All the aliases go to run().
 */
public class PermissionRequester {
    /**
     * The instance has no fields, so sharing it across screens carries no state from one request
     * to the next.
     */
    private static final PermissionRequester INSTANCE = new PermissionRequester();
    /**
     * Code 0x5a (90) marks this class's own request, so the fragment ignores results arriving
     * under other codes.
     */
    private static final int REQUEST_CODE = 0x5a;

    /** Result of a request; lambdas passed by the callers implement this. */
    public interface Callback {
        /**
         * Called with true when every needed permission is already or newly granted, and with
         * false otherwise.
         */
        void onResult(boolean granted);
    }

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    public static PermissionRequester instance() {
        return INSTANCE;
    }

    /**
     * Adapts a listener to a Callback; a null listener still yields a non-null Callback that
     * simply drops the result.
     */
    private static Callback wrap(final OnCustomItemClickListener<Boolean> listener) {
        return new Callback() {
            @Override
            public void onResult(boolean granted) {
                if (listener == null) return;
                listener.onCustomItemClick(Boolean.valueOf(granted));
                listener.onCustomItemClick(granted);
            }
        };
    }

    /**
     * Storage set for the running version: on API 33 and up only READ_MEDIA_IMAGES, below that
     * read and write external storage.
     */
    private static String[] defaultPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * The set a request type stands for, as its callers use it: 0 Bluetooth scan/connect (before
     * connecting or scanning for printers), 1 camera with storage, 3 contacts, 4 notifications,
     * 5/8/9 location (Wi-Fi SSID, printer search, address), 7/10 camera; others storage.
     */
    private static String[] permissionsFor(int type) {
        // Types 2, 6 and any other unlisted number fall through to the storage set.
        switch (type) {
            case 0:
                return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
            // Camera first, then the storage set: on API 33 and up this gives [CAMERA,
            // READ_MEDIA_IMAGES], below it [CAMERA, READ_EXTERNAL_STORAGE,
            // WRITE_EXTERNAL_STORAGE].
            case 1: {
                String[] storage = defaultPermissions();
                String[] all = new String[storage.length + 1];
                all[0] = Manifest.permission.CAMERA;
                System.arraycopy(storage, 0, all, 1, storage.length);
                return all;
            }
            case 3:
                return new String[]{Manifest.permission.READ_CONTACTS};
            case 4:
                return new String[]{Manifest.permission.POST_NOTIFICATIONS};
            case 5:
            case 8:
            case 9:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            case 7:
            case 10:
                return new String[]{Manifest.permission.CAMERA};
            default:
                return defaultPermissions();
        }
    }

    /** Permissions that this Android version does not grant at run time are left out. */
    private static boolean appliesHere(String permission) {
        // The old storage permissions count only below API 33, so on newer versions they are never
        // checked or requested.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT < 33;
        }
        // These exist only from API 33; on older versions they are treated as not needed.
        if (Manifest.permission.READ_MEDIA_IMAGES.equals(permission) || Manifest.permission.READ_MEDIA_VIDEO.equals(permission)
                || Manifest.permission.NEARBY_WIFI_DEVICES.equals(permission) || Manifest.permission.POST_NOTIFICATIONS.equals(permission)) {
            return Build.VERSION.SDK_INT >= 33;
        }
        // Bluetooth scan and connect count from API 31; below it a type 0 request finds nothing
        // missing and reports true without asking.
        if (Manifest.permission.BLUETOOTH_SCAN.equals(permission) || Manifest.permission.BLUETOOTH_CONNECT.equals(permission)) {
            return Build.VERSION.SDK_INT >= 31;
        }
        return true;
    }

    /** Fine location includes coarse, so a granted fine location answers for both. */
    private static boolean granted(Context context, String permission) {
        // A directly granted permission is enough; failing that, only coarse location can still
        // pass, by way of the fine location check.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) return true;
        return Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when every permission that applies here is granted; an empty list, or one whose
     * permissions all belong to other versions, gives true.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (appliesHere(permission) && !granted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private void run(Context context, int type, Callback callback, String... permissions) {
        // A null context ends the request without calling the callback at all.
        if (context == null) return;
        // Explicit permissions replace the type's set; the type then only goes into the fragment
        // tag.
        String[] wanted = permissions == null || permissions.length == 0 ? permissionsFor(type) : permissions;
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (appliesHere(permission) && !granted(context, permission)) {
                missing.add(permission);
            }
        }
        // Nothing to ask: the callback gets true synchronously and no fragment is added.
        if (missing.isEmpty()) {
            if (callback != null) callback.onResult(true);
            return;
        }
        // Asking needs a live FragmentActivity; an application context or a finishing activity
        // gets false without any prompt.
        if (!(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
            if (callback != null) callback.onResult(false);
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        // Callback and permissions are set as plain fields, not arguments, so a fragment recreated
        // by the system has none and removes itself in onCreate.
        PermissionFragment fragment = new PermissionFragment();
        fragment.callback = callback;
        fragment.permissions = missing.toArray(new String[0]);
        // The tag is the prefix plus the type, e.g. "PermissionRequester5";
        // commitAllowingStateLoss avoids an exception when the activity's state has already been
        // saved.
        manager.beginTransaction().add(fragment, "PermissionRequester" + type).commitAllowingStateLoss();
    }

    /**
     * Every public pair below behaves identically: the listener form wraps its listener, the
     * Callback form passes it on, and both go into run().
     */
    public void request(Context context, int type, OnCustomItemClickListener<Boolean> listener, String... permissions) { run(context, type, wrap(listener), permissions); }
    public void request(Context context, int type, Callback callback, String... permissions) { run(context, type, callback, permissions); }

    public void requestPermission(Context context, int type, OnCustomItemClickListener<Boolean> listener, String... permissions) { run(context, type, wrap(listener), permissions); }
    public void requestPermission(Context context, int type, Callback callback, String... permissions) { run(context, type, callback, permissions); }

    public void requestPermissions(Context context, int type, OnCustomItemClickListener<Boolean> listener, String... permissions) { run(context, type, wrap(listener), permissions); }
    public void requestPermissions(Context context, int type, Callback callback, String... permissions) { run(context, type, callback, permissions); }

    public void requestWithPermissions(Context context, int type, OnCustomItemClickListener<Boolean> listener, String... permissions) { run(context, type, wrap(listener), permissions); }
    public void requestWithPermissions(Context context, int type, Callback callback, String... permissions) { run(context, type, callback, permissions); }

    public void requestWithTip(Context context, int type, OnCustomItemClickListener<Boolean> listener, String... permissions) { run(context, type, wrap(listener), permissions); }
    public void requestWithTip(Context context, int type, Callback callback, String... permissions) { run(context, type, callback, permissions); }

    public void requestDefault(Context context, int type, OnCustomItemClickListener<Boolean> listener, String... permissions) { run(context, type, wrap(listener), permissions); }
    public void requestDefault(Context context, int type, Callback callback, String... permissions) { run(context, type, callback, permissions); }

    public void requestBasic(Context context, int type, OnCustomItemClickListener<Boolean> listener, String... permissions) { run(context, type, wrap(listener), permissions); }
    public void requestBasic(Context context, int type, Callback callback, String... permissions) { run(context, type, callback, permissions); }

    public void requestWithExtra(Context context, int type, OnCustomItemClickListener<Boolean> listener, String... permissions) { run(context, type, wrap(listener), permissions); }
    public void requestWithExtra(Context context, int type, Callback callback, String... permissions) { run(context, type, callback, permissions); }

    public void requestDefaultPermissions(Context context, int type, OnCustomItemClickListener<Boolean> listener, String... permissions) { run(context, type, wrap(listener), permissions); }
    public void requestDefaultPermissions(Context context, int type, Callback callback, String... permissions) { run(context, type, callback, permissions); }

    public void requestPermissionWithExtra(Context context, int type, OnCustomItemClickListener<Boolean> listener, String... permissions) { run(context, type, wrap(listener), permissions); }
    public void requestPermissionWithExtra(Context context, int type, Callback callback, String... permissions) { run(context, type, callback, permissions); }

    public void requestByType(Context context, int type, OnCustomItemClickListener<Boolean> listener, String... permissions) { run(context, type, wrap(listener), permissions); }
    public void requestByType(Context context, int type, Callback callback, String... permissions) { run(context, type, callback, permissions); }

    public void requestPermissionWithConfig(Context context, int type, OnCustomItemClickListener<Boolean> listener, String... permissions) { run(context, type, wrap(listener), permissions); }
    public void requestPermissionWithConfig(Context context, int type, Callback callback, String... permissions) { run(context, type, callback, permissions); }

    /** Headless fragment that asks for the permissions once and reports the answer. */
    public static class PermissionFragment extends Fragment {
        /**
         * Set by run() before the fragment is added, and cleared once the result is delivered.
         */
        Callback callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                remove();
                return;
            }
            // Only the permissions found missing are asked for, so the result says nothing about
            // those already granted.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            super.onRequestPermissionsResult(requestCode, names, results);
            // Results under other codes go to super only.
            if (requestCode != REQUEST_CODE) return;
            // An empty results array, as when the request is interrupted, counts as denied; any
            // single denial makes the whole result false.
            boolean granted = results.length > 0;
            for (int result : results) {
                if (result != PackageManager.PERMISSION_GRANTED) granted = false;
            }
            // The callback is taken and cleared first so that a second result delivery cannot
            // report again, and the fragment is removed before the caller hears the answer.
            Callback cb = callback;
            callback = null;
            remove();
            if (cb != null) cb.onResult(granted);
        }

        private void remove() {
            // Removal happens only while attached, since getParentFragmentManager needs the
            // fragment to be added.
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
