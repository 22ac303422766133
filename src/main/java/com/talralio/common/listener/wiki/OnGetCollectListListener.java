/*
 * Extends IListener and delivers one WikiCollectData object together with a review string.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.WikiCollectData;
import com.talralio.common.listener.IListener;

public interface OnGetCollectListListener extends IListener {

    void onGetCollectList(WikiCollectData collectList, String review);

}
