/*
 * Passes the clicked sub-item's name and its list of CreateRequestEntity.CreateRequestData entries
 * to the listener.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.ai.CreateRequestEntity;

import java.util.ArrayList;

/**
 * 子条目 item 的点击事件
 */
public interface OnSubItemClickListener {
    void onSubItemClick(String subName, ArrayList<CreateRequestEntity.CreateRequestData> subEntityList);
}
