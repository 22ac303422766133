/*
 * Serializable response holder with a src string and a list of sentence entries, each carrying
 * trans and orig text and an int backend. The outer getter returns the list as stored, so it is
 * null when unset and must be checked before iterating.
 */
package com.talralio.common.bean.web;

import java.io.Serializable;
import java.util.List;

public class GoogleTranslateData implements Serializable{

    private String src;
    private List<SentencesBean> sentences;

    public List<SentencesBean> getSentences() {
        return sentences;
    }

    public String getSrc() {
        return src;
    }

    public void setSentences(List<SentencesBean> sentences) {
        this.sentences = sentences;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Static nested class, so entries can be created and deserialized without an outer
     * GoogleTranslateData instance; it implements Serializable itself so that the outer list can
     * be serialized along with it.
     */
    public static class SentencesBean implements Serializable {

        private String trans;
        private int backend;
        private String orig;

        public int getBackend() {
            return backend;
        }

        public String getOrig() {
            return orig;
        }

        public String getTrans() {
            return trans;
        }

        public void setBackend(int backend) {
            this.backend = backend;
        }

        public void setOrig(String orig) {
            this.orig = orig;
        }

        public void setTrans(String trans) {
            this.trans = trans;
        }
    }
}
