/*
 * Delivers the collected ids as a plain list of strings.
 */
package com.talralio.common.listener.wiki;

import java.util.List;

public interface OnGetCollectIdsListener {

    void onGetCollectIds(List<String> ids);

}
