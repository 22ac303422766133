/*
 * Single required callback delivering one AdvBean; usable as a lambda.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.AdvBean;

public interface OnGetAdvListener {
    void onGetAdv(AdvBean advBean);
}
