/*
 * Delivers a list of WebTag items through one callback.
 */
package com.talralio.common.listener.web;

import com.talralio.common.bean.web.WebTag;

import java.util.List;

public interface OnGetWebTagsListener {

    void onGetWebTags(List<WebTag> webTags);

}
