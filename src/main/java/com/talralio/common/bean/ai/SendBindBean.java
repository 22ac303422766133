/*
 * Write-only request holding mobile, event, isp, source and unionid strings and two int fields,
 * sim and scene, with setters only. sim and scene hold 0 when not set.
 */
package com.talralio.common.bean.ai;

public class SendBindBean {

    private String mobile;
    private String event;
    private int sim;
    private String isp;
    private int scene;
    private String source;
    private String unionid;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setSim(int sim) {
        this.sim = sim;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
