package com.baidu.netdisk.transfer.storage.db.upload;

/**
 * Upload tables at database version step 9110 (see UploadTablesStep).
 */
class Version9110 extends UploadTablesStep {

    Version9110() {}
}
