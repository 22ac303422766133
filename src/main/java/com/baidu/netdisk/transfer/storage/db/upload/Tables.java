/*
 * Holds the table names shared by the upload database schema and its content-provider routing.
 */
package com.baidu.netdisk.transfer.storage.db.upload;

interface Tables {
    String TASKS = "upload_tasks";
    String ALBUM = "album_backup";
    String DELETED_TASKS = "deleted_upload_tasks";
}
