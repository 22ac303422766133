package com.baidu.netdisk.transfer.storage.db.upload;

/**
 * Upload tables at database version step 18 (see UploadTablesStep).
 */
class Version18 extends UploadTablesStep {

    Version18() {}
}
