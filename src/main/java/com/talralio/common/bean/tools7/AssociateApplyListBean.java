/*
 * Groups a response into three parts read from the JSON keys child_info, child_list and
 * family_list: one AssociateHasChildInfoBean, plus lists of AssociateApplyChildBean and
 * ChildrenFamilyBean. The getters return the stored references, so an absent list is null, not
 * empty.
 */
package com.talralio.common.bean.tools7;

import com.talralio.common.bean.pc20.ChildrenFamilyBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AssociateApplyListBean implements Serializable {

    @JSONField(name = "child_info")
    private AssociateHasChildInfoBean childInfo;
    @JSONField(name = "child_list")
    private List<AssociateApplyChildBean> childList;
    @JSONField(name = "family_list")
    private List<ChildrenFamilyBean> familyList;

    public AssociateHasChildInfoBean getChildInfo() {
        return childInfo;
    }

    public List<AssociateApplyChildBean> getChildList() {
        return childList;
    }

    public List<ChildrenFamilyBean> getFamilyList() {
        return familyList;
    }

    public void setChildInfo(AssociateHasChildInfoBean childInfo) {
        this.childInfo = childInfo;
    }

    public void setChildList(List<AssociateApplyChildBean> childList) {
        this.childList = childList;
    }

    public void setFamilyList(List<ChildrenFamilyBean> familyList) {
        this.familyList = familyList;
    }
}
