/*
 * Holds one content String that can be read and replaced.
 */
package com.talralio.common.bean.system;

public class AlgorithmDetailInfo {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
