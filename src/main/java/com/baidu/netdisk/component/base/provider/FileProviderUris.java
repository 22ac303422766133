/*
 * Holds the provider's base content URI built from the shared authority, and reads the decoded
 * bduss query parameter from request URIs.
 */
package com.baidu.netdisk.component.base.provider;

import android.net.Uri;

import com.baidu.netdisk.base.storage.db.BaseContract;

public class FileProviderUris extends BaseContract {
    public static final Uri contentUri = Uri.parse("content://"
            + BaseContract.contentAuthority);

    public static String getBduss(Uri uri) {
        String bduss = uri.getQueryParameter("bduss");
        return Uri.decode(bduss);
    }

}
