/*
 * Serves the cloud-file content URIs. buildUriMatch maps paths under cloudfiles/ to integer match
 * codes, and the delete, insert, query, update and bulkInsert entry points switch on that code to
 * read or write SQLite tables such as cachefilelist, refresh_directory_files and
 * recycle_bin_files, through SelectionBuilder or raw SQL. Two kinds of state live only in memory.
 * The first is search results, which insert appends, query filters and sorts into a MatrixCursor,
 * and delete or close drop. The second is per-account sets of refreshing directories, which update
 * sets and query reports. After a write, notify tells the changed URI at once and tells each
 * statically registered observer URI at most once per 500 ms window through a handler message.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.db.BaseSQLiteOpenHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder;
import com.baidu.netdisk.db.DatabaseChecks;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;
import com.baidu.netdisk.kernel.architecture.debug.NetDiskLog;
import com.baidu.netdisk.kernel.util.CollectionUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CloudFileProviderInfo implements IContentProvider {
    /**
     * Match codes that buildUriMatch binds to URI paths; every entry point receives one of them as
     * match and switches on it.
     */
    public static final int FILES = 200;

    public static final int FILES_SERVERPATH = 201;

    public static final int FILES_CATEGORY_FILES = 202;

    public static final int FILES_DIRECTORY_FILES = 203;

    public static final int FILES_DIRECTORY = 204;

    public static final int FILES_FSID = 205;

    public static final int SEARCH = 300;

    public static final int SEARCH_AUDIO = 301;

    public static final int SEARCH_VIDEO = 302;

    public static final int REFRESH_FILES = 400;

    public static final int REFRESH_FILES_DIRECTORY = 401;

    public static final int REFRESH_FILES_DIRECTORY_STATE = 402;

    public static final int FILEMANAGER_TASKS = 3300;

    public static final int FILEMANAGER_TASK = 3301;

    public static final int FILEMANAGER_FAILED_FILES = 3302;

    public static final int RECYCLE_BIN_FILES = 4000;

    /**
     * 图集下的回收站文件
     */
    public static final int RECYCLE_BIN_ALBUM_FILES = 4500;

    public static final int CATALOG_FILES = 5000;

    /**
     * 图集下图片数量
     */
    public static final int IMAGE_NUMBER_FILES = 600;

    public static final int BABY_TYPE = 700;

    public static final int BABY_TYPE_FSID = 701;

    public static final int TRAVEL_TYPE = 800;

    public static final int TRAVEL_TYPE_FSID = 801;

    // 所有类型照片视频
    public static final int MEDIA_FILES = 802;

    public static final int SEARCH_FILES = 803;

    public static final String QUERY_BDUSS = "bduss";

    /**
     * Search rows kept only in memory: insert with SEARCH appends them, query with SEARCH,
     * SEARCH_AUDIO or SEARCH_VIDEO reads them, and delete with SEARCH and close clear them. Every
     * access locks on the list itself.
     */
    private final ArrayList<ContentValues> mSearchDatas;

    /**
     * Maps a bduss value to the directory paths currently marked as refreshing for it; written by
     * update and read by query for REFRESH_FILES_DIRECTORY_STATE, always under its own lock.
     */
    private final HashMap<String, HashSet<String>> mRefreshStates;

    /**
     * Flag shared with the caller; while it holds true on the current thread, notify returns at
     * once, so writes made inside a transaction send no change notices.
     */
    private final ThreadLocal<Boolean> mThreadInTransaction;

    /**
     * Source of the open helper handed out by getOpenHelper.
     */
    private final IOpenable mOpenable;

    private static final String TAG = "CloudFileProviderInfo";

    /**
     * Observer URIs shared by all instances; each one gets a delayed, coalesced notice from
     * notify. The copy-on-write list lets notify iterate while another thread registers or
     * unregisters.
     */
    public static List<Uri> sCloudFileProviderObservers = new CopyOnWriteArrayList<Uri>();

    // 刷新通知的时间间隔，间隔内同一观察者的重复变更不再通知
    private static final int NOTIFY_INTERVAL = 500;

    /**
     * Message code for a delayed observer notice; handleMessage ignores any other code.
     */
    private static final int NOTIFY_URI = 100;

    /**
     * Maps an observer URI string to the resolver that will send its pending notice. A key present
     * here means a message is already queued for that observer, which is how notify coalesces
     * changes. Guarded by synchronizing on the map itself.
     */
    private Map<String, ContentResolver> notifyMap = new HashMap<String, ContentResolver>();

    /**
     * Delivers the delayed observer notices queued by notify, receiving the provider instance
     * alongside each message.
     */
    public static class NotifyHandler extends WeakReferenceHandler<CloudFileProviderInfo> {
        public NotifyHandler(CloudFileProviderInfo target) {
            super(target);
        }

        @Override
        public void handleMessage(final CloudFileProviderInfo cloudFileProviderInfo, final Message msg) {
            if (msg.what == NOTIFY_URI) {
                NetDiskLog.i("RecentlyUsed", "刷新 >> 500ms 已到，文件库变更通知recent刷新,当前时间：" + System.currentTimeMillis());
                Uri uri = (Uri) msg.obj;
                ContentResolver resolver;
                // Removing the entry under the same lock notify uses reopens the window, so the
                // next change queues a fresh message. Example: changes at 0, 100 and 300 ms queue
                // one message that fires near 500 ms; a change at 600 ms queues another for about
                // 1100 ms.
                synchronized (cloudFileProviderInfo.notifyMap) {
                    resolver = cloudFileProviderInfo.notifyMap.remove(uri.toString());
                }
                // Sent with a null observer and syncToNetwork false, the same arguments as the
                // immediate notice in notify.
                resolver.notifyChange(uri, null, false);
            }
        }

    }

    /**
     * Receives the NOTIFY_URI messages that notify posts with a NOTIFY_INTERVAL delay.
     */
    private Handler handler = new NotifyHandler(this);

    /**
     * Starts with an empty search list and no refreshing directories; the transaction flag is
     * shared with the caller, which decides when notices are muted.
     */
    public CloudFileProviderInfo(IOpenable openable, ThreadLocal<Boolean> threadInTransaction) {
        this.mOpenable = openable;
        this.mSearchDatas = new ArrayList<ContentValues>(0);
        this.mRefreshStates = new HashMap<String, HashSet<String>>();
        this.mThreadInTransaction = threadInTransaction;
    }

    /**
     * Sends change notices after a write. It stops early when the current thread is inside a
     * transaction, when isNeedNotifyUI refuses the match, or when the URI asks for no notice.
     * Otherwise the changed URI is notified at once. Each registered observer gets at most one
     * pending notice: if its key is already in notifyMap the change is folded into the queued
     * message, else the resolver is stored and a message is posted NOTIFY_INTERVAL ms later.
     */
    private void notify(int match, ContentResolver resolver, Uri uri) {
        if (mThreadInTransaction.get() == true) {
            return;
        }
        if (!isNeedNotifyUI(match))
            return;
        // 若查询参数设置了不通知，则不刷新
        if (String.valueOf(false).equals(uri.getQueryParameter("is_notify"))) {
            // Reached only when is_notify is exactly the text false; 0, FALSE or an absent
            // parameter still notify.
            return;
        }

        resolver.notifyChange(uri, null, false);
        if (sCloudFileProviderObservers.size() > 0) {
            for (Uri observerUri : sCloudFileProviderObservers) {
                // 已有待发送的通知时不再重复通知
                synchronized (notifyMap) {
                    // The check and the put share one lock with handleMessage's remove, so two
                    // threads cannot both queue a message for the same observer.
                    if (notifyMap.containsKey(observerUri.toString())) {
                        NetDiskLog.w("RecentlyUsed", "阻止 >> 文件库变更通知recent刷新,当前时间：" + System.currentTimeMillis());
                        continue;
                    }
                    notifyMap.put(observerUri.toString(), resolver);
                }
                Message message = Message.obtain();
                message.what = NOTIFY_URI;
                message.obj = observerUri;
                handler.sendMessageDelayed(message, NOTIFY_INTERVAL);
                NetDiskLog.i("RecentlyUsed", "通知 >> 文件库变更通知recent " + NOTIFY_INTERVAL + "ms 后刷新,当前时间："
                        + System.currentTimeMillis());
            }
        }
    }

    /**
     * Adds an observer URI once; a URI already in the list is not added again, so it still
     * receives a single coalesced notice per window.
     */
    public static void registerObserver(Uri uri) {
        if (!sCloudFileProviderObservers.contains(uri)) {
            sCloudFileProviderObservers.add(uri);
        }
    }

    /**
     * Stops future notices to the URI; a message already queued for it is still delivered by the
     * handler.
     */
    public static void unregisterObserver(Uri uri) {
        if (sCloudFileProviderObservers.contains(uri)) {
            sCloudFileProviderObservers.remove(uri);
        }
    }

    /**
     * Builds the table and URI-derived filter used by delete and update. It knows fewer match
     * codes than buildExpandedSelection; any other code, for example FILES_SERVERPATH or
     * CATALOG_FILES, throws UnsupportedOperationException. FILES and FILES_DIRECTORY both return
     * the bare cachefilelist table, and delete adds its own directory filter for FILES_DIRECTORY.
     */
    private SelectionBuilder buildSimpleSelection(Uri uri, int match) {
        final SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
            case FILES:
                return builder.table("cachefilelist");
            case FILES_DIRECTORY: {
                return builder.table("cachefilelist");
            }
            case REFRESH_FILES_DIRECTORY: {
                String directoryPath = CloudFileContract.Files.getDirectoryPath(uri);
                // Path comparison ignores case, so /Music and /music name the same directory.
                return builder.table("refresh_directory_files").where(
                        "parent_path=? COLLATE NOCASE", directoryPath);
            }
            case FILEMANAGER_TASK: {
                String taskId = CloudFileContract.FileManagerTasks.getTaskId(uri);
                return builder.table("filemanager_tasks").where("task_id=?", taskId);
            }
            case FILEMANAGER_FAILED_FILES: {
                return builder.table("file_manager_failed_list");
            }
            case RECYCLE_BIN_FILES: {
                return builder.table("recycle_bin_files");
            }
            case BABY_TYPE: {
                NetDiskLog.d(TAG, "delete or update  BABY_TYPE_INFORMATION");
                return builder.table("baby_type_information");
            }
            case TRAVEL_TYPE: {
                NetDiskLog.d(TAG, "delete or update  TRAVEL_TYPE_INFORMATION");
                return builder.table("travel_type_information");
            }
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * 根据uri构建查询用的Selection。
     */
    private SelectionBuilder buildExpandedSelection(Uri uri, int match) {
        // Used by query's default branch. Each case fixes the table and derives filters from the
        // URI, and query then adds the caller's own selection. Codes without a case here, such as
        // IMAGE_NUMBER_FILES, BABY_TYPE or TRAVEL_TYPE, throw UnsupportedOperationException.
        SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
            case FILES: {
                return builder.table("cachefilelist");
            }

            case FILES_SERVERPATH: {
                final String path = CloudFileContract.Files.getFileServerPath(uri);
                NetDiskLog.d(TAG, "query FILES_SERVERPATH path:" + path);
                return builder.table("cachefilelist").where("server_path=? COLLATE NOCASE", path);
            }

            case FILES_CATEGORY_FILES: {
                // The category comes from the # segment, so it is always digits; isdir=0 then
                // drops directories from the result.
                final int categoryId = CloudFileContract.Files.getCategory(uri);
                NetDiskLog.d(TAG, "query FILES_CATEGORY_FILES categoryId:" + categoryId);
                return builder.table("cachefilelist")
                        .where("file_category=?", String.valueOf(categoryId)).where("isdir=0");
            }

            case FILES_DIRECTORY_FILES: {
                String path = CloudFileContract.Files.getDirectoryPath(uri);
                NetDiskLog.d(TAG, "query DIRECTORIES_PATH_FILES path:" + path);
                builder.table("cachefilelist");
                // 只查找本目录下的文件
                return builder.where("parent_path=? COLLATE NOCASE", path);
            }

            case FILES_DIRECTORY: {
                String path = CloudFileContract.Files.getDirectoryPath(uri);
                NetDiskLog.d(TAG, "query DIRECTORIES_DIRECTORY parentPath:" + path);
                // isdir=1 keeps only the subdirectories of the given parent, unlike
                // FILES_DIRECTORY_FILES, which returns every row under it.
                return builder.table("cachefilelist").where("parent_path=? COLLATE NOCASE",
                        path).where("isdir=1");
            }

            case FILES_FSID: {
                // Reads the fourth path segment directly: for cloudfiles/files/fsid/123 the
                // segments are cloudfiles, files, fsid, 123, so index 3 yields 123.
                String select = (String) uri.getPathSegments().get(3);
                return builder.table("cachefilelist").where("fid=?", select);
            }

            case FILEMANAGER_TASK: {
                String taskId = CloudFileContract.FileManagerTasks.getTaskId(uri);
                return builder.table("filemanager_tasks").where("task_id=?", taskId);
            }

            case FILEMANAGER_FAILED_FILES: {
                return builder.table("file_manager_failed_list");
            }

            case RECYCLE_BIN_FILES: {
                return builder.table("recycle_bin_files");
            }
            case REFRESH_FILES_DIRECTORY: {
                String directoryPath = CloudFileContract.Files.getDirectoryPath(uri);
                return builder.table("refresh_directory_files").where(
                        "parent_path=? COLLATE NOCASE", directoryPath);
            }
            case MEDIA_FILES: {
                // Non-directory rows whose file_category is 3 or 1, the same two categories
                // RECYCLE_BIN_ALBUM_FILES reads from the recycle bin.
                return builder.table("cachefilelist").where(
                        "file_category=? OR file_category=?", String.valueOf(3),
                        String.valueOf(1)).where("isdir=0");
            }
            default:
                NetDiskLog.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Returns the count SelectionBuilder reports, the former search size for SEARCH, or -1 without
     * a database.
     */
    @Override
    public int delete(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String selection,
            String[] selectionArgs) {
        // Search rows live in memory, so deleting them needs no database: the list is emptied and
        // its former size is returned; for example, 7 cached rows return 7.
        if (SEARCH == match) {
            int searchCount;
            synchronized (mSearchDatas) {
                searchCount = mSearchDatas.size();
                mSearchDatas.clear();
            }
            return searchCount;
        }

        if (db == null) {
            return -1;
        }

        int count = -1;
        // For FILES_DIRECTORY the caller's selection is ignored. Rows of the directory are removed
        // unless the same server_path was recorded for that directory in refresh_directory_files.
        // Example: cachefilelist holds /a/x and /a/y under /a, and refresh_directory_files holds
        // only /a/x for /a, so /a/y is deleted and /a/x is kept.
        if (match == FILES_DIRECTORY) {
            String directoryPath = CloudFileContract.Files.getDirectoryPath(uri);
            count = buildSimpleSelection(uri, match).where(
                    "parent_path"
                            + "=? COLLATE NOCASE AND server_path NOT IN(SELECT server_path FROM refresh_directory_files "
                            + "WHERE parent_path=? COLLATE NOCASE)", directoryPath, directoryPath)
                    .delete(db);
            onDeleteNotify(match, resolver, uri);
        } else {
            count = buildSimpleSelection(uri, match).where(selection, selectionArgs).delete(db);
            onDeleteNotify(match, resolver, uri);
            // The recycle-bin album view reads the same table, so its URI is notified too; it is
            // built from the signed-in account's bduss rather than the one in the request URI.
            if (match == CloudFileProviderInfo.RECYCLE_BIN_FILES) {
                String bduss = AccountUtils.getInstance().getBduss();
                onDeleteNotify(match, resolver, CloudFileContract.RecycleBinFiles.buildUriWithAlbum(bduss));
            }
        }
        return count;
    }

    /**
     * Returns a URI describing the written row, the request URI for SEARCH, or null when a
     * database-backed code gets no database.
     */
    @Override
    public Uri insert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values) {

        String bduss = CloudFileContract.getBduss(uri);

        // Search rows go to memory and the request URI is returned unchanged; this works even when
        // db is null, because the null check comes later.
        if (SEARCH == match) {
            synchronized (mSearchDatas) {
                mSearchDatas.add(values);
            }
            return uri;
        }

        int confilctStrategy = SQLiteDatabase.CONFLICT_REPLACE;

        // CONFLICT carries an SQLiteDatabase conflict constant as a number; when it is absent or
        // empty, CONFLICT_REPLACE applies. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException here, whereas bulkInsert catches it.
        String confilct = uri.getQueryParameter("CONFLICT");

        if (TextUtils.isEmpty(confilct)) {
            confilctStrategy = SQLiteDatabase.CONFLICT_REPLACE;
        } else {
            int userValue = Integer.parseInt(confilct);
            confilctStrategy = userValue;
        }

        if (db == null) {
            return null;
        }

        switch (match) {

            case FILES_DIRECTORY: {
                // Only this case notifies the resolver directly, and only when a row id above 0
                // comes back, so it bypasses notify's transaction, is_notify and observer
                // handling.
                if (db.insertWithOnConflict("cachefilelist", null, values, confilctStrategy) > 0) {
                    resolver.notifyChange(uri, null, false);
                }
                // The returned URI is built from the inserted server_path whether or not a row was
                // written.
                return CloudFileContract.Files.buildDirectoryUri(values.getAsString("server_path"), bduss);
            }

            case REFRESH_FILES: {
                db.insertWithOnConflict("refresh_directory_files", null, values, confilctStrategy);
                onInsertNotify(match, resolver, uri, values);
                return CloudFileContract.Files.buildFileUri(values.getAsString("fid"));
            }

            case FILEMANAGER_TASKS: {
                long id = -1;
                // insertWithOnConflict returns -1 on failure, and that id still goes into the
                // returned task URI.
                id = db.insertWithOnConflict("filemanager_tasks", null, values,
                        confilctStrategy);
                onInsertNotify(match, resolver, uri, values);
                return CloudFileContract.FileManagerTasks.buildFileManagerTasksUri(bduss, id);
            }

            case FILEMANAGER_FAILED_FILES: {
                db.insertWithOnConflict("file_manager_failed_list", null, values,
                        confilctStrategy);
                onInsertNotify(match, resolver, uri, values);
                return CloudFileContract.FileManagerFailedFiles.buildUri(bduss);
            }
            case RECYCLE_BIN_FILES: {
                // 同时通知回收站和图集下回收站的uri
                db.insert("recycle_bin_files", null, values);
                onInsertNotify(match, resolver, uri, values);
                Uri albumUri = CloudFileContract.RecycleBinFiles.buildUriWithAlbum(bduss);
                onInsertNotify(match, resolver, albumUri, values);
                return CloudFileContract.RecycleBinFiles.buildUri(bduss);
            }

            case BABY_TYPE: {
                db.insert("baby_type_information", null, values);
                onInsertNotify(match, resolver, uri, values);
                return CloudFileContract.BabyType.buildUri(bduss);
            }
            case TRAVEL_TYPE: {
                db.insert("travel_type_information", null, values);
                onInsertNotify(match, resolver, uri, values);
                return CloudFileContract.TravelType.buildUri(bduss);
            }
            // Any code without its own case, FILES included, writes to cachefilelist. A disk I/O
            // error is logged and the notice is still sent; other SQLite errors propagate to the
            // caller.
            case FILES:
            default: {
                try {
                    db.insertWithOnConflict("cachefilelist", null, values, confilctStrategy);
                } catch (SQLiteDiskIOException e) {
                    NetDiskLog.e(TAG, "insert match" + match, e);
                }
                onInsertNotify(match, resolver, uri, values);
                return CloudFileContract.Files.buildFileUri(values.getAsString("fid"));
            }

        }
    }

    /**
     * CATALOG_FILES and the default branch return null when db is null; the in-memory cases never
     * touch db.
     */
    @Override
    public Cursor query(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {
        String bduss = CloudFileContract.getBduss(uri);
        Cursor cursor = null;
        switch (match) {

            // Answers from memory with a one-column cursor. With an empty bduss the cursor has no
            // rows. Otherwise it has one row holding 1 if the directory is in that account's
            // refreshing set, else 0. Example: after update marks /a as refreshing, a query for /a
            // yields 1 and one for /b yields 0.
            case REFRESH_FILES_DIRECTORY_STATE: {
                MatrixCursor matrixCursor = new MatrixCursor(new String[] { "state_is_refreshing" });
                if (!TextUtils.isEmpty(bduss)) {
                    MatrixCursor.RowBuilder builder = matrixCursor.newRow();
                    String directoryPath = CloudFileContract.RefreshFiles.getDirectoryPath(uri);
                    synchronized (mRefreshStates) {
                        if (!mRefreshStates.containsKey(bduss)) {
                            builder.add(0);
                        } else if (mRefreshStates.get(bduss).contains(directoryPath)) {
                            builder.add(1);
                        } else {
                            builder.add(0);
                        }
                    }

                }
                return matrixCursor;
            }

            case SEARCH:
            case SEARCH_AUDIO:
            case SEARCH_VIDEO: {
                // 只使用内存中的搜索数据，在buildSearchCursor中完成筛选
                final MatrixCursor cursor1 = new MatrixCursor(projection);
                // Sorting happens in place under the lock, so the stored list keeps the
                // directories-first order after the query returns.
                synchronized (mSearchDatas) {
                    // 搜索结果中文件夹排在最前
                    Collections.sort(mSearchDatas, new ItemComparator());
                    buildSearchCursor(projection, selectionArgs, cursor1, mSearchDatas, match);
                }
                cursor1.setNotificationUri(resolver, uri);
                return cursor1;
            }

            case RECYCLE_BIN_ALBUM_FILES: { // 图集下的回收站数据显示
                // Raw SQL over the whole recycle bin keeps only categories 1 and 3; the caller's
                // projection, selection and sort order are not applied.
                String s = "SELECT * from recycle_bin_files where file_category = 1 OR file_category = 3";
                NetDiskLog.d(TAG, "recyclebin album sql:" + s);
                cursor = db.rawQuery(s, null);
                if (cursor != null) {
                    cursor.setNotificationUri(resolver, uri);
                }
                return cursor;
            }

            case CATALOG_FILES: {
                if (db == null) {
                    return null;
                }
                NetDiskLog.d(TAG, "selection:" + selection + " ,selectionArgs:" + selectionArgs + " ,sortOrder:"
                        + sortOrder);
                // Groups by parent_path, file_category and isdir, so the cursor has one row per
                // distinct combination; projected columns outside that key take their value from
                // one row of each group.
                cursor = db.query("cachefilelist", projection, selection, selectionArgs,
                        "parent_path,file_category,isdir", null, sortOrder, null);

                return cursor;
            }

            case SEARCH_FILES: {
                // Empty groupBy and having strings add no clause, so this is a plain query on
                // cachefilelist with the caller's selection and order.
                cursor = db.query("cachefilelist", projection, selection, selectionArgs, "", "",
                        sortOrder);
                return cursor;
            }
            
            // Builds a nested query. The baby_type_information rows with the requested fid are
            // left-joined to cachefilelist on cover_image_fid, so each row gains cover_image_path,
            // which stays NULL when the cover is not cached. The caller's projection is joined
            // into the outer column list, so it must be non-empty and name only columns the inner
            // select exposes.
            case BABY_TYPE_FSID: {
                String joinUrl = "SELECT * FROM baby_type_information WHERE fid=?";
                String babyTableName = "( " + "(" + joinUrl + ") AS baby_table_name" + " left join "
                        + "cachefilelist on baby_table_name.cover_image_fid=cachefilelist.fid )";
                String selectUrl = "( SELECT baby_table_name._id, baby_table_name.fid, baby_table_name.c_time, "
                        + "baby_table_name.m_time, baby_table_name.baby_name, baby_table_name.baby_gender, "
                        + "baby_table_name.cover_image_fid, baby_table_name.baby_birthday, "
                        + "baby_table_name.baby_relationship, cachefilelist.server_path AS cover_image_path FROM "
                        + babyTableName + " )";
                String columns = TextUtils.join(",", projection);
                String sql = "SELECT " + columns + " FROM " + selectUrl;
                NetDiskLog.d(TAG, "BABY_TYPE_FSID= " + sql);
                // The fid is bound as a parameter, while the projection text is placed into the
                // SQL as given.
                cursor = db.rawQuery(sql,
                        new String[] { String.valueOf(CloudFileContract.BabyType.getFileId(uri)) });
                if (cursor != null) {
                    cursor.setNotificationUri(resolver, uri);
                }
                return cursor;
            }
            // The same nested left join as BABY_TYPE_FSID over travel_type_information, exposing a
            // shorter column list plus cover_image_path.
            case TRAVEL_TYPE_FSID: {
                String joinUrl = "SELECT * FROM travel_type_information WHERE fid=?";
                String travelTableName = "( " + "(" + joinUrl + ") AS travel_table_name" + " left join "
                        + "cachefilelist on travel_table_name.cover_image_fid=cachefilelist.fid )";
                String selectUrl = "( SELECT travel_table_name._id, travel_table_name.fid, travel_table_name.c_time, "
                        + "travel_table_name.m_time, travel_table_name.cover_image_fid, "
                        + "cachefilelist.server_path AS cover_image_path FROM " + travelTableName + " )";
                String columns = TextUtils.join(",", projection);
                String sql = "SELECT " + columns + " FROM " + selectUrl;
                NetDiskLog.d(TAG, "TRAVEL_TYPE_FSID= " + sql);
                cursor = db.rawQuery(sql,
                        new String[] { String.valueOf(CloudFileContract.TravelType.getFileId(uri)) });
                if (cursor != null) {
                    cursor.setNotificationUri(resolver, uri);
                }
                return cursor;
            }

            case FILES:
            case FILES_SERVERPATH:
            case FILES_DIRECTORY:
            case FILES_CATEGORY_FILES:
            case FILES_DIRECTORY_FILES:
            case FILES_FSID:
            case REFRESH_FILES_DIRECTORY:
            case FILEMANAGER_TASK:
            case FILEMANAGER_FAILED_FILES:
            case RECYCLE_BIN_FILES:
            default: {
                if (db == null) {
                    return null;
                }
                // Adds the caller's selection to the URI-derived one; codes unknown to
                // buildExpandedSelection throw before any query runs.
                SelectionBuilder builder = buildExpandedSelection(uri, match);
                NetDiskLog.d(TAG, "builder= " + builder.toString());
                cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
                // Registering the request URI lets a later notifyChange on that URI reach
                // observers of this cursor.
                if (cursor != null) {
                    cursor.setNotificationUri(resolver, uri);
                }
                return cursor;
            }
        }
    }

    /**
     * Copies in-memory search rows into the cursor in list order. When selectionArgs are given,
     * they are parsed as integer categories, and a non-numeric entry throws NumberFormatException.
     * SEARCH keeps a row if it is a directory or its category is listed; rows lacking isdir or
     * file_category are skipped only when categories were given. SEARCH_AUDIO and SEARCH_VIDEO
     * ignore categories and keep rows whose server_path FileType accepts as playable music or as
     * video.
     */
    private void buildSearchCursor(final String[] projection, final String[] selectionArgs,
                                   final MatrixCursor cursor, final ArrayList<ContentValues> datas, final int match) {
        ArrayList<Integer> categorys = null;
        if (null != selectionArgs && selectionArgs.length > 0) {
            categorys = new ArrayList<Integer>();
            int categoryclound = 0;
            for (int i = 0; i < selectionArgs.length; i++) {
                categoryclound = Integer.parseInt(selectionArgs[i]);
                categorys.add(categoryclound);
            }
        }

        for (ContentValues values : datas) {
            if (match == SEARCH) {
                // 在内存中按分类筛选搜索数据，文件夹始终保留
                if (null != categorys && CollectionUtils.isNotEmpty(categorys)) {
                    if (!values.containsKey("isdir") || !values.containsKey("file_category")) {
                        continue;
                    }

                    boolean isDir = values.getAsBoolean("isdir");
                    Integer category = values.getAsInteger("file_category");
                    // Example: with arguments 1 and 3, a file of category 2 is skipped, while a
                    // directory of category 2 is kept.
                    if (!isDir && !categorys.contains(category)) {
                        continue;
                    }
                }
            } else if (match == SEARCH_AUDIO) {
                String serverpath = values.getAsString("server_path");
                if (TextUtils.isEmpty(serverpath) || !FileType.isCanPlayMusic(serverpath)) {
                    continue;
                }
            } else if (match == SEARCH_VIDEO) {
                String serverpath = values.getAsString("server_path");
                if (TextUtils.isEmpty(serverpath) || !FileType.isVideo(serverpath)) {
                    continue;
                }

            }

            MatrixCursor.RowBuilder builder = cursor.newRow();
            Object value = null;
            // Each projected column is filled from the row, with a typed default when the key is
            // absent: an empty string for text keys, 0 for int keys, 0L for long keys, and 1 or 0
            // for isdir. Column names outside these lists are skipped and add no value.
            for (String key : projection) {
                value = null;
                if ("fid".equals(key) || "s3_handle".equals(key) || "file_md5".equals(key)
                        || "parent_path".equals(key) || "file_name".equals(key)
                        || "server_path".equals(key)) {

                    if (values.containsKey(key)) {
                        value = values.getAsString(key);
                    } else {
                        value = "";
                    }
                } else if ("file_category".equals(key) || "state".equals(key)
                        || "is_my_shared_root_directory".equals(key) || "file_is_collection".equals(key)
                           || "file_property".equals(key)) {
                    if (values.containsKey(key)) {
                        value = values.getAsInteger(key);
                    } else {
                        value = 0;
                    }

                } else if ("file_size".equals(key) || "server_ctime".equals(key)
                        || "server_mtime".equals(key) || "client_ctime".equals(key)
                           || "client_mtime".equals(key)) {
                    if (values.containsKey(key)) {
                        value = values.getAsLong(key);
                    } else {
                        value = 0L;
                    }

                } else if ("isdir".equals(key)) {
                    if (values.containsKey(key)) {
                        value = values.getAsBoolean(key) ? 1 : 0;
                    } else {
                        value = 0;
                    }
                } else if ("_id".equals(key)) {
                    // In-memory rows carry no stored id, so _id is the row's position in the cursor.
                    value = cursor.getCount();
                } else {
                    continue;
                }
                builder.add(value);
            }
        }

    }

    /**
     * Returns -2 when DatabaseChecks reports the database unusable, and 0 on every other path,
     * including a successful insert, so the result carries no row count. Nothing is written when
     * the array is empty or its first entry is empty.
     */
    @Override
    public int bulkInsert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues[] values) {

        if (!DatabaseChecks.isUsable(db)) {
            return -2;
        }

        if (db == null || uri == null || values == null || values.length == 0) {
            return 0;
        }

        if (DatabaseChecks.isEmpty(values[0])) {
            return 0;
        }

        CloudFileContract.getBduss(uri);
        int confilctStrategy = SQLiteDatabase.CONFLICT_REPLACE;

        // Same CONFLICT parsing as insert, except that a non-numeric value is logged and becomes
        // 0, which matches no case in appendConflictType and so adds no OR clause.
        String confilct = uri.getQueryParameter("CONFLICT");

        if (TextUtils.isEmpty(confilct)) {
            confilctStrategy = SQLiteDatabase.CONFLICT_REPLACE;
        } else {
            int i = 0;
            try {
                i = Integer.parseInt(confilct);
            } catch (NumberFormatException e) {
                NetDiskLog.e(TAG, "numberFormatException in bulkInsert()", e);
            }
            confilctStrategy = i;
        }
        try {
            // All rows go into one multi-row INSERT run by a single execSQL. A thrown SQLException
            // is logged and skips the notice. Only FILES and REFRESH_FILES write anything; other
            // codes return 0 untouched. The notice is given only the first row's values.
            if (match == CloudFileProviderInfo.FILES) {
                db.execSQL(buildInsertCacheFileStatement(values, confilctStrategy));
                onInsertNotify(match, resolver, uri, values[0]);
            } else if (match == CloudFileProviderInfo.REFRESH_FILES) {
                db.execSQL(buildInsertRefreshFileStatement(values, confilctStrategy));
                onInsertNotify(match, resolver, uri, values[0]);
            }
        } catch (SQLException e) {
            NetDiskLog.w(TAG, "bulkInsert", e);
        }

        return 0;
    }

    /**
     * Builds one INSERT with a row tuple per ContentValues, in the header's fixed column order.
     * Text columns go through sqlEscapeString, which quotes the text and doubles single quotes;
     * numeric columns go through appendSqlValue. Tuples are comma-separated with no comma after
     * the last, so two entries give VALUES (...),(...).
     */
    private String buildInsertCacheFileStatement(ContentValues[] cv, int confilctStrategy) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT ");
        appendConflictType(confilctStrategy, sql);
        sql.append("INTO ").append("cachefilelist").append(" (").append("fid").append(",")
                .append("server_path").append(",").append("file_name").append(",")
                .append("isdir").append(",").append("file_category").append(",")
                .append("file_property").append(",").append("parent_path").append(",")
                .append("file_md5").append(",").append("file_size").append(",").append("server_ctime")
                .append(",").append("server_mtime").append(",").append("client_ctime")
                .append(",").append("is_my_shared_root_directory").append(",")
                .append("file_is_collection").append(",").append("client_mtime").append(") VALUES ");

        int length = cv.length;

        for (int i = 0; i < length; ++i) {

            // fid is turned into text with String.valueOf before escaping, so a numeric fid is
            // written as a quoted string literal.
            sql.append("(").append(DatabaseUtils.sqlEscapeString(String.valueOf(cv[i].get("fid")))).append(",");

            // The cast requires server_path, file_name and parent_path to be stored as String or
            // absent; any other type throws ClassCastException.
            sql.append(DatabaseUtils.sqlEscapeString((String)cv[i].get("server_path")));
            sql.append(",");

            sql.append(DatabaseUtils.sqlEscapeString((String)cv[i].get("file_name")));
            sql.append(",");

            appendSqlValue(sql, cv[i].get("isdir"));
            sql.append(",");
            appendSqlValue(sql, cv[i].get("file_category"));
            sql.append(",");
            appendSqlValue(sql, cv[i].get("file_property"));
            sql.append(",");

            sql.append(DatabaseUtils.sqlEscapeString((String)cv[i].get("parent_path")));
            sql.append(",");

            sql.append(DatabaseUtils.sqlEscapeString(String.valueOf(cv[i].get("file_md5")))).append(",");
            appendSqlValue(sql, cv[i].get("file_size"));
            sql.append(",");

            appendSqlValue(sql, cv[i].get("server_ctime"));
            sql.append(",");
            appendSqlValue(sql, cv[i].get("server_mtime"));
            sql.append(",");
            appendSqlValue(sql, cv[i].get("client_ctime"));
            sql.append(",");

            appendSqlValue(sql, cv[i].get("is_my_shared_root_directory"));
            sql.append(",");
            appendSqlValue(sql, cv[i].get("file_is_collection"));
            sql.append(",");
            appendSqlValue(sql, cv[i].get("client_mtime"));
            sql.append(")");

            if (i != (cv.length - 1)) {
                sql.append(",");
            }
        }

        return sql.toString();

    }

    /**
     * Same layout as buildInsertCacheFileStatement for the three refresh columns, for example
     * INSERT OR REPLACE INTO refresh_directory_files (fid,server_path,parent_path) VALUES
     * ('1','/a/x','/a'),('2','/a/y','/a').
     */
    private String buildInsertRefreshFileStatement(ContentValues[] cv, int confilctStrategy) {
        StringBuilder sql = new StringBuilder();
        sql.append("INSERT ");
        appendConflictType(confilctStrategy, sql);
        sql.append("INTO ").append("refresh_directory_files").append(" (").append("fid")
                .append(",").append("server_path").append(",").append("parent_path")
                .append(") VALUES ");

        int length = cv.length;

        for (int i = 0; i < length; ++i) {

            sql.append("(").append(DatabaseUtils.sqlEscapeString(String.valueOf(cv[i].get("fid")))).append(",");
            sql.append(DatabaseUtils.sqlEscapeString((String)cv[i].get("server_path")));
            sql.append(",");

            sql.append(DatabaseUtils.sqlEscapeString((String)cv[i].get("parent_path")));
            sql.append(")");
            if (i != (cv.length - 1)) {
                sql.append(",");
            }

        }

        return sql.toString();
    }

    /**
     * Numbers are written as bare literals; anything else goes to appendValueToSql, which writes
     * NULL for null, 1 or 0 for a Boolean, and an escaped, quoted string otherwise. Example:
     * Boolean true for isdir becomes 1, and Long 1024 becomes 1024.
     */
    private static void appendSqlValue(StringBuilder sql, Object value) {
        if (value instanceof Number) {
            sql.append(value);
        } else {
            DatabaseUtils.appendValueToSql(sql, value);
        }
    }

    /**
     * Turns an SQLiteDatabase conflict constant into the OR clause that follows INSERT; values
     * without a case, such as CONFLICT_NONE, append nothing, so SQLite's default conflict handling
     * applies.
     */
    private void appendConflictType(int conflictType, StringBuilder statement) {
        String s;
        switch (conflictType) {
            case SQLiteDatabase.CONFLICT_ROLLBACK:
                s = "OR ROLLBACK ";
                break;
            case SQLiteDatabase.CONFLICT_ABORT:
                s = "OR ABORT ";
                break;
            case SQLiteDatabase.CONFLICT_FAIL:
                s = "OR FAIL ";
                break;
            case SQLiteDatabase.CONFLICT_IGNORE:
                s = "OR IGNORE ";
                break;
            case SQLiteDatabase.CONFLICT_REPLACE:
                s = "OR REPLACE ";
                break;
            default:
                s = "";
                break;
        }

        statement.append(s);
    }

    @Override
    public int update(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values,
            String selection, String[] selectionArgs) {

        String bduss = CloudFileContract.getBduss(uri);

        // Refresh state is kept in memory: the account's set is created on first use, then the
        // path is added when state_is_refreshing is true and removed otherwise. It returns 1
        // either way, and -1 when the URI has no bduss.
        if (REFRESH_FILES_DIRECTORY_STATE == match) {

            if (TextUtils.isEmpty(bduss)) {
                return -1;
            }
            boolean isRefreshing = values.getAsBoolean("state_is_refreshing");
            String path = CloudFileContract.RefreshFiles.getDirectoryPath(uri);
            synchronized (mRefreshStates) {
                if (!mRefreshStates.containsKey(bduss)) {
                    mRefreshStates.put(bduss, new HashSet<String>());
                }

                HashSet<String> refreshingDirectories = mRefreshStates.get(bduss);
                if (isRefreshing) {
                    refreshingDirectories.add(path);
                } else {
                    refreshingDirectories.remove(path);
                }
                return 1;
            }

        }

        // A URI tagged with another account's bduss is refused with -1 before the database is
        // touched; an untagged URI passes this check.
        if (!TextUtils.isEmpty(bduss) && !bduss.equals(AccountUtils.getInstance().getBduss())) {
            return -1;
        }

        if (db == null) {
            return -1;
        }

        int count = -1;
        // Only codes known to buildSimpleSelection get past this line; others throw
        // UnsupportedOperationException. Notices go out after the update whatever count it
        // returns.
        count = buildSimpleSelection(uri, match).where(selection, selectionArgs).update(db, values);

        onUpdateNotify(match, resolver, uri, values);
        if (match == CloudFileProviderInfo.RECYCLE_BIN_FILES) {
            // Unlike delete, the album URI here is built from the bduss in the request URI.
            onUpdateNotify(match, resolver, CloudFileContract.RecycleBinFiles.buildUriWithAlbum(bduss), values);
        }
        return count;
    }

    @Override
    public BaseSQLiteOpenHelper getOpenHelper() {
        return mOpenable.getOpenHelper();
    }

    /**
     * Registers every path under cloudfiles/ for the given authority. # matches only digits and *
     * matches any single segment, so cloudfiles/files/category/3/files gives FILES_CATEGORY_FILES
     * while category/x/files matches nothing. IMAGE_NUMBER_FILES is registered, but query, update
     * and delete throw for it.
     */
    public static void buildUriMatch(String cloudFileProviderAuthority, UriMatcher uriMatcher) {

        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/files", FILES);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/files/fsid/*", FILES_FSID);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/files/serverpath/*", FILES_SERVERPATH);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/files/category/#/files",
                FILES_CATEGORY_FILES);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/files/directory/*/files",
                FILES_DIRECTORY_FILES);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/files/directory/*/", FILES_DIRECTORY);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/search", SEARCH);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/search/audio", SEARCH_AUDIO);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/search/video", SEARCH_VIDEO);

        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/refresh_files", REFRESH_FILES);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/refresh_files"
                + "/directory/*/state", REFRESH_FILES_DIRECTORY_STATE);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/refresh_files"
                + "/directory/*", REFRESH_FILES_DIRECTORY);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/filemanager_tasks", FILEMANAGER_TASKS);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/filemanager_tasks/#", FILEMANAGER_TASK);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/file_manager_failed_list", FILEMANAGER_FAILED_FILES);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/recycle_bin_files", RECYCLE_BIN_FILES);
        // 回收站内的图集数据
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/recycle_bin_album_files",
                RECYCLE_BIN_ALBUM_FILES);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/catalog_files", CATALOG_FILES);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/image_number_files", IMAGE_NUMBER_FILES);

        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/baby_type_information", BABY_TYPE);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/baby_type_information/fid/*", BABY_TYPE_FSID);

        uriMatcher
                .addURI(cloudFileProviderAuthority, "cloudfiles/travel_type_information", TRAVEL_TYPE);
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/travel_type_information/fid/*",
                TRAVEL_TYPE_FSID);

        // 查询所有媒体文件
        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/files/media_files", MEDIA_FILES);

        uriMatcher.addURI(cloudFileProviderAuthority, "cloudfiles/search/search_files", SEARCH_FILES);

    }

    /**
     * Left empty; registration happens only through the static buildUriMatch.
     */
    @Override
    public void onBuildUriMatch(String authority, UriMatcher uriMatcher) {
    }

    /**
     * The three change hooks all reduce to notify; the values are not consulted.
     */
    @Override
    public void onInsertNotify(int match, ContentResolver resolver, Uri uri, final ContentValues values) {
        notify(match, resolver, uri);

    }

    @Override
    public void onDeleteNotify(int match, ContentResolver resolver, Uri uri) {

        notify(match, resolver, uri);

    }

    @Override
    public void onUpdateNotify(int match, ContentResolver resolver, Uri uri, ContentValues values) {
        notify(match, resolver, uri);
    }

    /**
     * 清空内存中的搜索数据
     */
    public void close() {
        // Takes the same lock as insert and query, so a search read already in progress finishes
        // before the list empties.
        synchronized (mSearchDatas) {
            mSearchDatas.clear();
        }
    }

    /**
     * Orders directories before files, and otherwise orders by name through
     * compareFileConsiderDirectory. Both entries must carry isdir and file_name, since their
     * values are unboxed and lowercased.
     */
    public class ItemComparator implements Comparator<ContentValues>
    {
        private ItemComparator() {
        }

        @Override
        public int compare(ContentValues lhs, ContentValues rhs) {
            boolean isDirLeft = lhs.getAsBoolean("isdir");
            boolean isDirRight = rhs.getAsBoolean("isdir");

            if (isDirLeft && !isDirRight) {
                return -1;
            } else if (!isDirLeft && isDirRight) {
                return 1;
            }
            return compareFileConsiderDirectory(lhs, rhs);
        }
    }

    /**
     * @return result 为正数时，rhs在lhs的前面 为负数时，lhs在rhs的前面 为0时，rhs和lhs相等
     */
    private int compareFileConsiderDirectory(ContentValues lhs, ContentValues rhs) {
        // A Collator for Locale.CHINA is created on each comparison and compares the lowercased
        // names, so readme and README tie at 0.
        Collator cmp = Collator.getInstance(Locale.CHINA);
        String lhsFilename = lhs.getAsString("file_name");
        String rhsFilename = rhs.getAsString("file_name");
        return cmp.compare(lhsFilename.toLowerCase(), rhsFilename.toLowerCase());
    }

    /**
     * Returns true for every match, so notify's match check never stops a notice in this class.
     */
    @Override
    public boolean isNeedNotifyUI(int match) {
        return true;
    }  
}
