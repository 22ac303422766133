/*
 * Two optional callbacks, one for a list and one for a single bean, both empty by default.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.CustomAdvBean;

import java.util.List;

public interface OnGetCustomAdvListener {

    default void onGetAdvList(List<CustomAdvBean> list){
    }

    default void onGetAdv(CustomAdvBean advBean){

    }
}
