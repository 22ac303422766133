/*
 * Delivers a list of TagInfo entries through one callback.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.TagInfo;

import java.util.List;

public interface OnGetTiXingListener {

    void onGetTiXing(List<TagInfo> tags);

}
