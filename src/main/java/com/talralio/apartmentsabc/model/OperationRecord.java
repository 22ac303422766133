/*
 * Carries five string fields (device number, device version, entry module, the key or page acted
 * on, and the result) that describe one user operation. All five are set together in the
 * constructor and can be changed afterwards by setters. toString writes every field into one line
 * for logging.
 */
package com.talralio.apartmentsabc.model;

/**
 * 操作记录
 */
public class OperationRecord {

    /**
     * 设备编号
     */
    private  String sn ;
    /**
     * 设备版本号
     */
    private String version ;
    /**
     * 进入模块
     */
    private  String  entryPage ;

    /**
     * 操作的按键/页面
     */
    private String  action ;
    /**
     * 操作结果
     */
    private String result ;

    /**
     * There is no no-arg constructor, so every record is built with all five values at once,
     * though any of them may be null.
     */
    public OperationRecord(String sn, String version, String entryPage, String action, String result) {
        this.sn = sn;
        this.version = version;
        this.entryPage = entryPage;
        this.action = action;
        this.result = result;
    }

    public String getAction() {
        return action;
    }

    public String getEntryPage() {
        return entryPage;
    }

    public String getResult() {
        return result;
    }

    public String getSn() {
        return sn;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEntryPage(String entryPage) {
        this.entryPage = entryPage;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes and a null prints as the word null, e.g. sn "A1"
        // and version null give "OperationRecord{sn='A1', version='null', ...}".
        return "OperationRecord{" +
                "sn='" + sn + '\'' +
                ", version='" + version + '\'' +
                ", entryPage='" + entryPage + '\'' +
                ", action='" + action + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
