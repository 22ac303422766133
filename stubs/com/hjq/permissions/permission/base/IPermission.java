// Stand-in for XXPermissions' IPermission: one Android permission, its group and the Android
// version it exists from.
package com.hjq.permissions.permission.base;

import android.content.Context;

public interface IPermission {
    String getPermissionName();

    String getPermissionGroup(Context context);

    int getFromAndroidVersion(Context context);
}
