/*
 * Delivers a SubBook list together with a review string.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.SubBook;

import java.util.List;

public interface OnGetSubBookListListener {

    void onGetSubBookList(List<SubBook> pointList, String review);

}
