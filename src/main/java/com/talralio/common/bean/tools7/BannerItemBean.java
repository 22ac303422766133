/*
 * Carries a grade id and a list of BannerInfo entries as a ToolsCommonBean item that reports type
 * 2; getBannerInfoList never returns null.
 */
package com.talralio.common.bean.tools7;

import com.talralio.common.bean.system.BannerInfo;

import java.util.ArrayList;
import java.util.List;

public class BannerItemBean extends ToolsCommonBean {

    private int grade_id;
    private List<BannerInfo> bannerInfoList;

    public List<BannerInfo> getBannerInfoList() {
        // Returns a new empty list when none was set, so adding to that result stores nothing in
        // this bean.
        return bannerInfoList == null ? new ArrayList<BannerInfo>() : bannerInfoList;
    }

    public int getGrade_id() {
        return grade_id;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    public void setBannerInfoList(List<BannerInfo> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }
}
