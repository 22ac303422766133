/*
 * A module id with its list of papers, each giving an image uri, a thumbnail uri and user labels.
 */
package com.talralio.common.bean.system;

import java.util.List;

public class ModuleResourceBean {

    private int id;
    private List<PapersBean> papers;

    public int getId() {
        return id;
    }

    public List<PapersBean> getPapers() {
        return papers;
    }

    /**
     * One paper; user_label, like papers, is a list that stays null until filled.
     */
    public static class PapersBean {

        private String image_uri;
        private String thumb_uri;
        private List<String> user_label;

        public String getImage_uri() {
            return image_uri;
        }

        public String getThumb_uri() {
            return thumb_uri;
        }

        public List<String> getUser_label() {
            return user_label;
        }
    }
}
