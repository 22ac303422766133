/*
 * Holds one status string, kept as text rather than a number, and null until set.
 */
package com.talralio.common.bean.c1;

public class C1SetResult {
    /**
     * 标记C1返回设置状态码
     */
    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
