/*
 * Content provider over the per-user file system database. Calls are refused with an empty result
 * until initProvider has built the ProviderRouter and UriMatcher; each data call then checks the
 * bduss in the URI against the logged-in account, gets a database from the lazily created
 * FileSystemOpenHelper and hands the matched code to the router, which picks the sub-provider by
 * path. Two codes are handled here: 500 answers with the process id and 100 closes the helper so
 * the next call reopens it. The helper is created and cleared under openHelperLock.
 */
package com.baidu.netdisk.component.base.provider;

import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.provider.NetdiskProviderProxy;
import com.baidu.netdisk.base.storage.db.BaseContract;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.BaseSQLiteOpenHelper;
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;

/**
 * 文件系统的contentProvider
 */
public class FileSystemProvider extends BaseContentProvider {

    /**
     * Written last in initProvider, so true means router and uriMatcher are set; the data and
     * notify calls return 0, null or nothing while it is false.
     */
    public volatile boolean initialized = false;
    private static final Object openHelperLock = new Object();
    /**
     * Volatile so the unlocked null check in getOpenHelper sees a helper fully built by another
     * thread.
     */
    private volatile FileSystemOpenHelper openHelper;
    private ProviderRouter router;
    private UriMatcher uriMatcher;

    public FileSystemProvider() {
        NetdiskProviderProxy.getInstance().setFileSystemProvider(this);
    }

    @Override
    public BaseSQLiteOpenHelper getOpenHelper() {
        // No uid means no helper. A helper is built only while a bduss exists, and the bduss is
        // read again inside the lock since it may change between the two reads; once built, the
        // same helper, tied to the uid of that moment, is returned until closeOpenHelper clears
        // it.
        String userInfo = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(userInfo)) {
            NetDiskLog.e("FileSystemProvider", "userinfo is null");
            return null;
        } else {
            String bduss = AccountUtils.getInstance().getBduss();
            if (openHelper == null
                    && !TextUtils.isEmpty(bduss)) {
                synchronized (openHelperLock) {
                    bduss = AccountUtils.getInstance().getBduss();
                    if (openHelper == null
                            && !TextUtils.isEmpty(bduss)) {
                        openHelper = new FileSystemOpenHelper(getContext(), userInfo);
                    }
                }
            }
        }

        return openHelper;
    }

    @Override
    public void initProvider() {
        NetDiskLog.d("FileSystemProvider", "【Upload-SDK】FileSystemProvider initProvider() this = " + getClass());
        // Must precede buildUriMatcher, which calls router.registerUris.
        router = new ProviderRouter(this, mThreadInTransaction);
        uriMatcher = buildUriMatcher();
        initialized = true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int onBulkInsert(Uri url, ContentValues[] values) {
        NetDiskLog.d("FileSystemProvider", "onBulkInsert");
        if (!initialized) {
            return 0;
        }

        // An empty or matching bduss gives the user's helper; a null helper passes a null db on to
        // the router.
        BaseSQLiteOpenHelper openHelper = getOpenHelperForUser(FileProviderUris.getBduss(url));
        SQLiteDatabase db = openHelper != null ? openHelper.getWritableDatabase() : null;
        int code = uriMatcher.match(url);
        return router.bulkInsert2(code, getContext().getContentResolver(), db, url, values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int onDelete(Uri url, String where, String[] whereArgs) {
        if (!initialized) {
            return 0;
        }

        BaseSQLiteOpenHelper openHelper = getOpenHelperForUser(FileProviderUris.getBduss(url));
        SQLiteDatabase db = openHelper != null ? openHelper.getWritableDatabase() : null;
        int code = uriMatcher.match(url);
        return router.delete2(code, getContext().getContentResolver(), db, url, where, whereArgs);
    }

    @Override
    public void onDeleteNotify(Uri url) {
        if (!initialized) {
            return;
        }

        int code = uriMatcher.match(url);
        router.notifyDelete(code, getContext().getContentResolver(), url);
    }

    @Override
    public Uri onInsert(Uri url, ContentValues values) {
        NetDiskLog.d("FileSystemProvider", "onInsert uri = " + url.toString());
        if (!initialized) {
            return null;
        }

        BaseSQLiteOpenHelper openHelper = getOpenHelperForUser(FileProviderUris.getBduss(url));
        SQLiteDatabase db = openHelper != null ? openHelper.getWritableDatabase() : null;
        int code = uriMatcher.match(url);
        return router.insert2(code, getContext().getContentResolver(), db, url, values);
    }

    @Override
    public void onInsertNotify(Uri url, ContentValues values) {
        if (!initialized) {
            return;
        }

        int code = uriMatcher.match(url);
        router.notifyInsert(code, getContext().getContentResolver(), url, values);
    }

    @Override
    public Cursor onQuery(Uri url, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        NetDiskLog.d("FileSystemProvider", "uri=" + url.toString() + " isInit = " + initialized);
        if (!initialized) {
            return null;
        }

        int code = uriMatcher.match(url);
        // Answered without the database: a one-row cursor whose single pid column holds this
        // process's id.
        if (code == 500) {
            int pid = Process.myPid();
            MatrixCursor matrixCursor = new MatrixCursor(
                    new String[]{"pid"});
            MatrixCursor.RowBuilder rowBuilder = matrixCursor
                    .newRow();
            rowBuilder.add(pid);
            return matrixCursor;
        }

        BaseSQLiteOpenHelper openHelper = getOpenHelperForUser(FileProviderUris.getBduss(url));
        SQLiteDatabase db = null;
        if (openHelper != null) {
            // A read failure is logged and the router gets a null db instead of the exception.
            try {
                db = openHelper.getReadableDatabase();
            } catch (SQLException e) {
                NetDiskLog.w("FileSystemProvider", "getReadableDatabase failed", e);
            }
        }

        return router.query2(code, getContext().getContentResolver(), db, url, projection, selection, selectionArgs,
                sortOrder);
    }

    @Override
    public int onUpdate(Uri url, ContentValues values, String selection,
            String[] selectionArgs) {
        if (!initialized) {
            return 0;
        }

        BaseSQLiteOpenHelper openHelper = getOpenHelperForUser(FileProviderUris.getBduss(url));
        SQLiteDatabase db = openHelper != null ? openHelper.getWritableDatabase() : null;
        int code = uriMatcher.match(url);

        // databases uri 特殊处理：关闭数据库并通知
        if (code == 100) {
            // Reports 1 changed row; the router is closed along with the helper, and the next call
            // rebuilds the helper through getOpenHelper.
            closeOpenHelper();
            onUpdateNotify(url, values);
            return 1;
        }
        return router.update2(code, getContext().getContentResolver(), db, url, values, selection, selectionArgs);
    }

    @Override
    public void onUpdateNotify(Uri url, ContentValues values) {
        if (!initialized) {
            return;
        }

        int code = uriMatcher.match(url);
        // Notified directly because the router would throw for this path: its first segment is not
        // cloudfiles and it has no second segment.
        if (code == 100) {
            getContext().getContentResolver().notifyChange(url, null, false);
            return;
        }

        router.notifyUpdate(code, getContext().getContentResolver(), url, values);
    }

    private UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        String authority = BaseContract.contentAuthority;
        NetDiskLog.d("FileSystemProvider", "【Upload-SDK】 authority " + authority);
        // pid maps to 500 and databases to 100; the router then adds the sub-providers' patterns
        // to the same matcher.
        matcher.addURI(authority, "pid", 500);
        matcher.addURI(authority, "databases", 100);

        router.registerUris(authority, matcher);
        return matcher;
    }

    private BaseSQLiteOpenHelper getOpenHelperForUser(String bduss) {
        // A non-empty URL bduss that differs from the current account's is rejected with null; an
        // empty one is taken as the current user.
        if (TextUtils.isEmpty(bduss) == false
                && bduss.equals(AccountUtils.getInstance().getBduss()) == false) {
            NetDiskLog.e("FileSystemProvider", "account invalid " + bduss);
            return null;
        } else {
            BaseSQLiteOpenHelper openHelper = getOpenHelper();
            if (openHelper != null) {
                return openHelper;
            }
        }

        NetDiskLog.e("FileSystemProvider", "open helper is null");
        return null;
    }

    private void closeOpenHelper() {
        // The router's cloud file sub-provider is closed before the helper itself.
        router.close();

        // Cleared under the creation lock, so the next getOpenHelper builds a new helper for
        // whoever is logged in then.
        synchronized (openHelperLock) {
            if (openHelper == null) {
                return;
            }

            openHelper.close();
            openHelper = null;
        }
    }

    @Override
    public boolean onAfterApply(SQLiteDatabase db, Uri url) {
        if (!initialized) {
            return true;
        }
        int code = uriMatcher.match(url);
        // Returns false only for the databases URI; every other URI, and any call before
        // initialization, gets true.
        if (code == 100) {
            return false;

        }
        return true;
    }

    @Override
    public void onBeforeApply(SQLiteDatabase db, Uri url)
            throws OperationApplicationException {

        // Returns right after closing, skipping the account check below.
        if (db == null) {
            // db为空时关闭数据库
            closeOpenHelper();
            return;
        }

        if (!initialized) {
            return;
        }

        String bduss = FileProviderUris.getBduss(url);
        String curAccount = AccountUtils.getInstance().getBduss();
        // Passes when someone is logged in and the URL bduss is empty or equal; for the databases
        // URI an open transaction is ended first. Otherwise, e.g. URL bduss x against current y or
        // no current account, the transaction is ended, the helper closed and an
        // OperationApplicationException is thrown.
        if (TextUtils.isEmpty(curAccount) == false) {

            if (TextUtils.isEmpty(bduss)
                    || bduss.equals(curAccount)) {
                int code = uriMatcher.match(url);
                if (code == 100 && db.inTransaction()) {
                    db.endTransaction();
                }
                return;
            }
        }

        if (db.inTransaction()) {
            db.endTransaction();
        }
        closeOpenHelper();
        throw new OperationApplicationException("user is logout");

    }

}
