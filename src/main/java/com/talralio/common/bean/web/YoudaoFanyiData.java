/*
 * Response holder with an elapsed time, a type string, an error code and translateResult, a list
 * of lists of src and tgt pairs. No getter guards against null, so an unset translateResult reads
 * as null, and each inner list also has to be checked before use.
 */
package com.talralio.common.bean.web;

import java.util.List;

public class YoudaoFanyiData {

    private int elapsedTime;
    private String type;
    private int errorCode;
    /**
     * Two levels of lists: reading the first pair means getTranslateResult().get(0).get(0), which
     * throws IndexOutOfBoundsException if either list is empty.
     */
    private List<List<TranslateResultBean>> translateResult;

    public int getElapsedTime() {
        return elapsedTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public List<List<TranslateResultBean>> getTranslateResult() {
        return translateResult;
    }

    public String getType() {
        return type;
    }

    public void setElapsedTime(int elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setTranslateResult(List<List<TranslateResultBean>> translateResult) {
        this.translateResult = translateResult;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class TranslateResultBean {

        private String src;
        private String tgt;

        public String getSrc() {
            return src;
        }

        public String getTgt() {
            return tgt;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setTgt(String tgt) {
            this.tgt = tgt;
        }
    }
}
