package com.talralio.common.api;

import android.content.Context;

/**
 * ServerApi under the name the certificate print screen uses for uploadFile.
 */
public class FileUploadApi extends ServerApi {

    public FileUploadApi(Context context) {
        super(context);
    }
}
