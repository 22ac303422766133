/*
 * Two lists, first and second, of TypeBean entries that each carry only a title; either list may
 * be null.
 */
package com.talralio.common.bean.web;

import java.util.List;

public class GushiHomeData {

    private List<TypeBean> first;
    private List<TypeBean> second;

    public List<TypeBean> getFirst() {
        return first;
    }

    public List<TypeBean> getSecond() {
        return second;
    }

    public static class TypeBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
