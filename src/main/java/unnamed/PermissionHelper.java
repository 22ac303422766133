package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/** Permission checks for IPermission lists, and the fragment result hook (nothing to forward here). */
public class PermissionHelper {
    public static boolean isGranted(Context context, List<IPermission> permissions) {
        if (context == null || permissions == null) return false;
        for (IPermission p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p.getPermissionName()) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Requests go through PermissionRequester's own fragment, so a screen's result needs no forwarding. */
    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
    }
}
