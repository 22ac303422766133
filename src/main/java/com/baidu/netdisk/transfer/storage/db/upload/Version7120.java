package com.baidu.netdisk.transfer.storage.db.upload;

/**
 * Upload tables at database version step 7120 (see UploadTablesStep).
 */
class Version7120 extends UploadTablesStep {

    Version7120() {}
}
