/*
 * Serializable holder with a long nowtime and two nested Serializable parts: AiConfigDTO, with
 * four String fields, and AiSwitchDTO, with two int fields. The accessors store and return
 * references unchecked, so getAiConfig and getAiSwitch can return null. Callers reach the nested
 * values by chaining through them.
 */
package com.talralio.common.bean;

import java.io.Serializable;

public class HomeTabTextBean implements Serializable {

    private AiConfigDTO aiConfig;
    private AiSwitchDTO aiSwitch;
    /**
     * Kept as a long with no unit conversion here; it reads 0 when unset.
     */
    private long nowtime;

    public AiConfigDTO getAiConfig() {
        return aiConfig;
    }

    public AiSwitchDTO getAiSwitch() {
        return aiSwitch;
    }

    public long getNowtime() {
        return nowtime;
    }

    public void setAiConfig(AiConfigDTO aiConfig) {
        this.aiConfig = aiConfig;
    }

    public void setAiSwitch(AiSwitchDTO aiSwitch) {
        this.aiSwitch = aiSwitch;
    }

    public void setNowtime(long nowtime) {
        this.nowtime = nowtime;
    }

    public static class AiConfigDTO implements Serializable {

        private String explain;
        private String solve;
        private String study;
        private String mistakeAnalysis;

        public String getExplain() {
            return explain;
        }

        public String getMistakeAnalysis() {
            return mistakeAnalysis;
        }

        public String getSolve() {
            return solve;
        }

        public String getStudy() {
            return study;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setMistakeAnalysis(String mistakeAnalysis) {
            this.mistakeAnalysis = mistakeAnalysis;
        }

        public void setSolve(String solve) {
            this.solve = solve;
        }

        public void setStudy(String study) {
            this.study = study;
        }
    }

    /**
     * explain and solve here are ints that share names with two of AiConfigDTO's strings. The two
     * types hold them separately, and nothing in this class links a switch value to its text.
     */
    public static class AiSwitchDTO implements Serializable {

        private int explain;
        private int solve;

        public int getExplain() {
            return explain;
        }

        public int getSolve() {
            return solve;
        }

        public void setExplain(int explain) {
            this.explain = explain;
        }

        public void setSolve(int solve) {
            this.solve = solve;
        }
    }
}
