package com.baidu.netdisk.transfer.storage.db;

import android.net.Uri;

import com.baidu.netdisk.base.storage.db.BaseContract;

/**
 * URIs of the upload-task tables of the SDK's content provider (the patterns that
 * UploadTaskProviderInfo.match registers under transfer/uploadtasks).
 */
public class TransferContract extends BaseContract {

    private static final Uri TASKS_URI = new Uri.Builder().scheme("content").authority(contentAuthority)
            .appendPath("transfer").appendPath("uploadtasks").build();

    public static class Tasks {

        /** Query parameter of a delete: "1" when the local files go as well. */
        public static final String QUERY_DELETE_FILE = "is_delete_file";

        public static boolean getDeleteFile(Uri uri) {
            return YES.equals(uri.getQueryParameter(QUERY_DELETE_FILE));
        }
    }

    public static class UploadTasks {
        public static final Uri CONTENT_URI = TASKS_URI;
        public static final Uri PROCESSING_CONTENT_URI = TASKS_URI.buildUpon().appendPath("processing").build();
        public static final Uri SCHEDULER_CONTENT_URI = TASKS_URI.buildUpon().appendPath("scheduler").build();
        public static final Uri FINISHED_CONTENT_URI = TASKS_URI.buildUpon().appendPath("finished").build();
        public static final Uri FAILED_CONTENT_URI = TASKS_URI.buildUpon().appendPath("failed").build();
    }
}
