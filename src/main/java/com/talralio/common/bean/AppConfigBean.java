/*
 * Groups several configuration sections into one Serializable bean. Each field is an object of its
 * own bean type, exposed through plain getters and setters that apply no defaults, so any section
 * that was never set reads back as null.
 */
package com.talralio.common.bean;

import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.question.WrongConfigBean;
import com.talralio.common.bean.system.HtmlBean;

import java.io.Serializable;

public class AppConfigBean implements Serializable {

    /**
     * Declared explicitly, so Java serialization checks this fixed value rather than one computed
     * from the class's shape; changing it makes earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    private WrongConfigBean   exception_base;//题库错误原因各选项配置
    private SkinBean          festival_skin;
    private NavIconEntity     nav_icon;
    private NewDeviceInfo     nicon;
    /**
     * This is the DataBean nested in HtmlBean, not com.talralio.common.bean.DataBean of the same
     * simple name.
     */
    private HtmlBean.DataBean set_index;
    private HomeTabTextBean   tab_text;
    private QuestionBasic     xue_basic;

    public WrongConfigBean getException_base() {
        return exception_base;
    }

    public SkinBean getFestival_skin() {
        return festival_skin;
    }

    public NavIconEntity getNav_icon() {
        return nav_icon;
    }

    public NewDeviceInfo getNicon() {
        return nicon;
    }

    /**
     * The return type is the nested HtmlBean.DataBean, so code calling this must refer to that
     * nested type and not to the top-level DataBean.
     */
    public HtmlBean.DataBean getSet_index() {
        return set_index;
    }

    public HomeTabTextBean getTab_text() {
        return tab_text;
    }

    public QuestionBasic getXue_basic() {
        return xue_basic;
    }

    public void setException_base(WrongConfigBean exception_base) {
        this.exception_base = exception_base;
    }

    public void setFestival_skin(SkinBean festival_skin) {
        this.festival_skin = festival_skin;
    }

    public void setNav_icon(NavIconEntity nav_icon) {
        this.nav_icon = nav_icon;
    }

    public void setNicon(NewDeviceInfo nicon) {
        this.nicon = nicon;
    }

    public void setSet_index(HtmlBean.DataBean set_index) {
        this.set_index = set_index;
    }

    public void setTab_text(HomeTabTextBean tab_text) {
        this.tab_text = tab_text;
    }

    public void setXue_basic(QuestionBasic xue_basic) {
        this.xue_basic = xue_basic;
    }

}
