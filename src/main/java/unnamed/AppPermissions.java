/*
 * Builds IPermission objects for the fine and coarse location permissions. Each object is an
 * anonymous implementation that returns a fixed name, the group "location" and Android version 23,
 * whatever Context it is given.
 */
package unnamed;

import android.Manifest;
import android.content.Context;

import com.hjq.permissions.permission.base.IPermission;

/** Location permissions as XXPermissions-style IPermission objects. */
public class AppPermissions {
    /**
     * Every call creates a new object that captures these three values. Nothing is cached, so two
     * calls give two distinct objects.
     */
    private static IPermission of(final String name, final String group, final int fromVersion) {
        return new IPermission() {
            @Override
            public String getPermissionName() {
                return name;
            }

            @Override
            public String getPermissionGroup(Context context) {
                return group;
            }

            @Override
            public int getFromAndroidVersion(Context context) {
                return fromVersion;
            }
        };
    }

    public static IPermission getAccessFineLocation() {
        return of(Manifest.permission.ACCESS_FINE_LOCATION, "location", 23);
    }

    public static IPermission getAccessCoarseLocation() {
        return of(Manifest.permission.ACCESS_COARSE_LOCATION, "location", 23);
    }
}
