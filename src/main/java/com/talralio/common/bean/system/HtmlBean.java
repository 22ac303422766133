/*
 * Wraps one DataBean of index-page settings, which nests a C1SettingBean; the outer wrapper is not
 * Serializable, but both nested classes are.
 */
package com.talralio.common.bean.system;

import java.io.Serializable;

public class HtmlBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The "set_index" block of the app config (AppConfigBean): index-page settings. */
    public static class DataBean implements Serializable {

        /**
         * Fixed, so a saved DataBean can still be read back after the class is rebuilt.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Its type must stay Serializable, since serializing a DataBean also serializes this
         * field; it is null when no C1 settings were given.
         */
        private C1SettingBean c1_setting;
        private String mall;
        private String wechat;
        private String weibo;
        private String official_link;

        public String getMall() {
            return mall;
        }

        public String getWechat() {
            return wechat;
        }

        public String getWeibo() {
            return weibo;
        }

        public String getOfficial_link() {
            return official_link;
        }

        public C1SettingBean getC1_setting() {
            return c1_setting;
        }

        /** Settings of the mini inkjet (C1) entry; c1_display "1" shows it. */
        public static class C1SettingBean implements Serializable {

            private static final long serialVersionUID = 1L;

            private String c1_display;

            public String getC1_display() {
                return c1_display;
            }
        }
    }
}
