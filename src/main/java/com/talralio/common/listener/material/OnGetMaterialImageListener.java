/*
 * Callback, extending IListener, that receives a list of MaterialImage entries.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.MaterialImage;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetMaterialImageListener extends IListener {
    void onGetImages(List<MaterialImage> list);
}
