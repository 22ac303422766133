/*
 * Builds content URIs under the cloudfiles root for the provider's tables and reads path segments
 * and the account parameter back out of them. Builders start from base(), add fixed segments and
 * one value, and withBduss attaches the account. Readers pick a segment by its index in the
 * decoded path, so each reader's index and its builder's URI shape must stay in step.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.net.Uri;

import com.baidu.netdisk.base.storage.db.BaseContract;

import java.util.List;

/**
 * URIs of the cloud-file tables of the SDK's content provider (they follow the patterns that
 * CloudFileProviderInfo.buildUriMatch registers). The account travels as the "bduss" query
 * parameter; paths are single encoded segments.
 */
public class CloudFileContract extends BaseContract {

    private static Uri.Builder base() {
        return new Uri.Builder().scheme("content").authority(contentAuthority).appendPath("cloudfiles");
    }

    /**
     * A null account adds no query parameter, and getBduss on the built URI then returns null.
     */
    private static Uri withBduss(Uri.Builder builder, String bduss) {
        if (bduss != null) {
            builder.appendQueryParameter(QUERY_BDUSS, bduss);
        }
        return builder.build();
    }

    /**
     * Uri.getPathSegments returns decoded segments without the authority; a URI too short for the
     * index yields null instead of throwing.
     */
    private static String segment(Uri uri, int index) {
        List<String> segments = uri.getPathSegments();
        return segments.size() > index ? segments.get(index) : null;
    }

    public static String getBduss(Uri uri) {
        return uri.getQueryParameter(QUERY_BDUSS);
    }

    public static class Files {

        /**
         * Carries no account parameter, unlike the other builders here.
         */
        public static Uri buildFileUri(String fid) {
            return base().appendPath("files").appendPath("fsid").appendPath(fid).build();
        }

        /**
         * appendPath encodes the server path, so "/docs/a b" stays a single segment and
         * getDirectoryPath (index 3) returns it decoded as "/docs/a b".
         */
        public static Uri buildDirectoryUri(String serverPath, String bduss) {
            return withBduss(base().appendPath("files").appendPath("directory").appendPath(serverPath)
                    .appendPath("files"), bduss);
        }

        /** cloudfiles/files/directory/{path}/... */
        public static String getDirectoryPath(Uri uri) {
            return segment(uri, 3);
        }

        /** cloudfiles/files/serverpath/{path} */
        public static String getFileServerPath(Uri uri) {
            return segment(uri, 3);
        }

        /** cloudfiles/files/category/{category}/files */
        public static int getCategory(Uri uri) {
            // A missing segment gives null and a non-numeric one gives text; Integer.parseInt
            // throws NumberFormatException in both cases.
            return Integer.parseInt(segment(uri, 3));
        }
    }

    public static class RefreshFiles {

        /** cloudfiles/refresh_files/directory/{path}[/state] */
        public static String getDirectoryPath(Uri uri) {
            return segment(uri, 3);
        }
    }

    public static class FileManagerTasks {

        public static Uri buildFileManagerTasksUri(String bduss, long id) {
            // The id lands at index 2, right after "filemanager_tasks", which is where getTaskId
            // reads it.
            return withBduss(base().appendPath("filemanager_tasks").appendPath(String.valueOf(id)), bduss);
        }

        /** cloudfiles/filemanager_tasks/{id} */
        public static String getTaskId(Uri uri) {
            return segment(uri, 2);
        }
    }

    public static class FileManagerFailedFiles {

        public static Uri buildUri(String bduss) {
            return withBduss(base().appendPath("file_manager_failed_list"), bduss);
        }
    }

    public static class RecycleBinFiles {

        public static Uri buildUri(String bduss) {
            return withBduss(base().appendPath("recycle_bin_files"), bduss);
        }

        public static Uri buildUriWithAlbum(String bduss) {
            return withBduss(base().appendPath("recycle_bin_album_files"), bduss);
        }
    }

    public static class BabyType {

        public static Uri buildUri(String bduss) {
            return withBduss(base().appendPath("baby_type_information"), bduss);
        }

        /** cloudfiles/baby_type_information/fid/{fid} */
        public static String getFileId(Uri uri) {
            return segment(uri, 3);
        }
    }

    public static class TravelType {

        public static Uri buildUri(String bduss) {
            return withBduss(base().appendPath("travel_type_information"), bduss);
        }

        /** cloudfiles/travel_type_information/fid/{fid} */
        public static String getFileId(Uri uri) {
            return segment(uri, 3);
        }
    }
}
