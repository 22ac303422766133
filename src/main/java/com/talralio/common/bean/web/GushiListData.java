/*
 * Serializable two-part list: category holds groups of label and label_uri pairs, and content
 * holds groups of entries with title, author, category name and title_uri. The nested classes
 * mirror that shape, CategoryBean holding ListBeanX and ContentBean holding GushiInfo, so a
 * deserializer can fill the whole tree into one object. No getter substitutes defaults, so any
 * list or string left unset reads as null.
 */
package com.talralio.common.bean.web;

import java.io.Serializable;
import java.util.List;

/**
 * @Description : 古诗列表
 */

public class GushiListData implements Serializable {

    /**
     * Both lists hang off one object but are independent; nothing here ties a CategoryBean to a
     * ContentBean with the same cate_name.
     */
    private List<CategoryBean> category;
    private List<ContentBean> content;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested, so instances need no outer object; every level implements Serializable, which
     * the outer object needs for its lists to be serialized.
     */
    public static class CategoryBean implements Serializable {
        private String cate_name;
        private List<ListBeanX> list;

        public String getCate_name() {
            return cate_name;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * Nested inside CategoryBean, so code outside refers to it as
         * GushiListData.CategoryBean.ListBeanX.
         */
        public static class ListBeanX implements Serializable {
            private String label;
            private String label_uri;

            public String getLabel() {
                return label;
            }

            public String getLabel_uri() {
                return label_uri;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLabel_uri(String label_uri) {
                this.label_uri = label_uri;
            }
        }
    }

    /**
     * Each GushiInfo carries its own cate_name next to the group's cate_name; the two are stored
     * separately and nothing here keeps them equal.
     */
    public static class ContentBean implements Serializable {
        private String cate_name;
        private List<GushiInfo> list;

        public String getCate_name() {
            return cate_name;
        }

        public List<GushiInfo> getList() {
            return list;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public void setList(List<GushiInfo> list) {
            this.list = list;
        }

        /**
         * Referred to outside as GushiListData.ContentBean.GushiInfo; its getters return fields
         * exactly as stored, null included.
         */
        public static class GushiInfo implements Serializable {
            private String title;
            private String author;
            private String cate_name;
            private String title_uri;

            public String getAuthor() {
                return author;
            }

            public String getCate_name() {
                return cate_name;
            }

            public String getTitle() {
                return title;
            }

            public String getTitle_uri() {
                return title_uri;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTitle_uri(String title_uri) {
                this.title_uri = title_uri;
            }
        }
    }
}
