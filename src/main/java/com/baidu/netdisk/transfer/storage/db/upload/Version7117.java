package com.baidu.netdisk.transfer.storage.db.upload;

/**
 * Upload tables at database version step 7117 (see UploadTablesStep).
 */
class Version7117 extends UploadTablesStep {

    Version7117() {}
}
