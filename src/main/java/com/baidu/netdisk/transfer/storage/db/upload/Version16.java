package com.baidu.netdisk.transfer.storage.db.upload;

import android.content.Context;

/**
 * Upload tables at database version step 16 (see UploadTablesStep).
 */
class Version16 extends UploadTablesStep {

    Version16(Context context) {}
}
