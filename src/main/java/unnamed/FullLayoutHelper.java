package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts the full-screen overlay fragment into the home screen's full_layout container. A screen
 * sets the fragment with setOverlay; with none set, the container stays empty.
 */
public class FullLayoutHelper {
    private static Fragment overlay;

    public static void setOverlay(Fragment fragment) {
        overlay = fragment;
    }

    public static void attach(Activity activity, FragmentManager manager, int containerId) {
        if (overlay == null || manager == null || overlay.isAdded()) return;
        manager.beginTransaction().replace(containerId, overlay).commitAllowingStateLoss();
    }
}
