/*
 * Plain record of one failed login, registration or password-change attempt. It holds which flow
 * it came from, the server's status and message, and the device serial, and toString lists all
 * four fields.
 */
package com.talralio.common.bean.user;

public class LoginFailEntity {

    private int source;             // 1：登录，2：注册，3：修改密码
    private int response_status;    // 返回后台结果，如果为0，需要记录
    private String response_content;// 返回后台结果描述，如果status是0，此为必传
    private String phone_sn; // 设备号


    public String getPhone_sn() {
        return phone_sn;
    }

    public String getResponse_content() {
        return response_content;
    }

    public int getResponse_status() {
        return response_status;
    }

    public int getSource() {
        return source;
    }


    public void setPhone_sn(String phone_sn) {
        this.phone_sn = phone_sn;
    }

    public void setResponse_content(String response_content) {
        this.response_content = response_content;
    }

    public void setResponse_status(int response_status) {
        this.response_status = response_status;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * String fields are quoted, so a null response_content prints as response_content='null' and
     * an empty one prints as response_content=''.
     */
    @Override
    public String toString() {
        return "LoginFailEntity{" +
                "source=" + source +
                ", response_status=" + response_status +
                ", response_content='" + response_content + '\'' +
                ", phone_sn='" + phone_sn + '\'' +
                '}';
    }
}
