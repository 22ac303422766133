/*
 * Callback, extending IListener, that receives a list of FansUser entries through its only method.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.FansUser;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetFansUsersListener extends IListener {

    void onGetFansUsers(List<FansUser> list);
}
