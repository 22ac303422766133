/*
 * Holds a task id, a code and a state as three strings with plain accessors.
 */
package com.talralio.common.bean.hp;

/**
 * 腾讯云授权 用户编码
 */
public class TencentCodeBean {
    private String taskId;
    private String code;
    private String state;

    /**
     * Unlike most beans here, these getters do not replace null, so each may return null and
     * callers must check before use.
     */
    public String getCode() {
        return code;
    }

    public String getState() {
        return state;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "TencentCodeBean{" +
                "taskId='" + taskId + '\'' +
                ", code='" + code + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
