/*
 * Serializable group of entries under one category name, each entry holding title, author,
 * objectId and an int fanyi. Getters on both levels turn null or empty strings into "" and a null
 * list into a new empty ArrayList, so reading code can iterate and display without null checks.
 * toString prints the raw fields, so nulls still show there as null.
 */
package com.talralio.common.bean.web;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 古诗新数据
 */

public class GushiListNewData implements Serializable {

    private String cate_name;
    private List<ListBean> list;

    public String getCate_name() {
        return TextUtils.isEmpty(cate_name) ? "" : cate_name;
    }

    /**
     * The fallback list is new on each call and never kept, so items added to it are lost while
     * the field stays null.
     */
    public List<ListBean> getList() {
        return list==null ? new ArrayList<>() : list;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Concatenating list calls each ListBean.toString, giving nested output such as
     * GushiListNewData{cate_name='x', list=[ListBean{title='y', author='z', objectId='1',
     * fanyi=0}]}.
     */
    @Override
    public String toString() {
        return "GushiListNewData{" +
                "cate_name='" + cate_name + '\'' +
                ", list=" + list +
                '}';
    }

    public static class ListBean implements Serializable {

        private String title;
        private String author;
        private String objectId;
        private int fanyi;

        public String getAuthor() {
            return TextUtils.isEmpty(author) ? "" : author;
        }

        public int getFanyi() {
            return fanyi;
        }

        public String getObjectId() {
            return TextUtils.isEmpty(objectId) ? "" : objectId;
        }

        public String getTitle() {
            return TextUtils.isEmpty(title) ? "" : title;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setFanyi(int fanyi) {
            this.fanyi = fanyi;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "title='" + title + '\'' +
                    ", author='" + author + '\'' +
                    ", objectId='" + objectId + '\'' +
                    ", fanyi=" + fanyi +
                    '}';
        }
    }
}
