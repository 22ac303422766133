package com.baidu.netdisk.transfer.storage.db.upload;

/**
 * Upload tables at database version step 23 (see UploadTablesStep).
 */
class Version23 extends UploadTablesStep {

    Version23() {}
}
