/*
 * List item carrying a grade id and banner strings. getItemType returns 1, distinct from the 3 and
 * 4 of CultivationItemBean and Common2Bean.
 */
package com.talralio.common.bean.hp;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 通用展示
 */
public class CommonBean extends HpAiCommonBean {
    private int grade_id;
    private List<String> svip_banner;

    public CommonBean() {
    }

    public int getGrade_id() {
        return this.grade_id;
    }

    @Override // com.chad.library.adapter.base.entity.MultiItemEntity
    public int getItemType() {
        return 1;
    }

    public List<String> getSvip_banner() {
        // A null list yields a fresh empty ArrayList on each call, so items added to it are not
        // kept. Call setSvip_banner to store a list.
        return this.svip_banner == null ? new ArrayList<>() : this.svip_banner;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setSvip_banner(List<String> svip_banner) {
        this.svip_banner = svip_banner;
    }
}
