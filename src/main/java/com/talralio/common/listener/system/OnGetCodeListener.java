/*
 * Callback with one method that receives an AesDecodeEntity object.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.AesDecodeEntity;

public interface OnGetCodeListener {
    void onGetCode(AesDecodeEntity aesDecodeEntity);
}
