/*
 * Delivers a SubPoint list together with a review string.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.SubPoint;

import java.util.List;

public interface OnGetSubPointsListener {

    void onGetSubPoints(List<SubPoint> pointList, String review);

}
