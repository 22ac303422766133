/*
 * Callback that delivers the user's class list as MyClassInfoBean items.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.MyClassInfoBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * @Des 获取班级列表回调
 */
public interface OnGetClassListListener extends IListener {
    void onGetClassListCallback(List<MyClassInfoBean> data);
}
