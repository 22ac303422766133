/*
 * Holds one print-status report: a job ID, a failure reason, device condition flags, progress
 * counters and several int status codes. Fields are stored as given, with no check that codes fall
 * in the ranges their comments list, and only the two string getters turn null into "". Unlike the
 * Wi-Fi device entity, it is not Serializable.
 */
package com.talralio.common.bean.a4;

import android.text.TextUtils;

@SuppressWarnings("ALL")
public class PrintStatusEntity {

    private String businessSerialNum;                   // 流水ID
    private String printFailReason;                     // 打印失败
    private boolean lowPower;                           // 电量少
    private boolean online;                             // 在线
    private boolean openCover;                          // 打开盖子
    private boolean overheat;                           // 过热
    /**
     * All long and int codes here start at 0, the first listed value, except printCancel.
     */
    private long printStatus;                           // 0.空闲中 1.打印中 2.打印失败
    private long whichCopies;                           // 份数
    private long whichPaper;                            // 页数

    /**
     * Starts at 0, which the comment beside it reads as no paper, so a fresh object cannot be told
     * apart from a real no-paper report by this field alone.
     */
    private int paperStatus;                            // 0.无纸 1.缺纸
    /**
     * Starts at 2, so a fresh object reads as not cancelled; a default of 0 here would mean a
     * cancel had begun.
     */
    private int printCancel = 2;                        // 是否取消打印 0.开始取消;1.正在取消;2.未取消
    private int paperType;                              // 0.正常 1.卡纸
    private int printerStatus;                          // 0.正常 1.堵住 2.定影高温 3.定影低温

    public String getBusinessSerialNum() {
        // null or empty both come back as "", so an unset job ID compares equal to an empty one.
        return TextUtils.isEmpty(businessSerialNum) ? "" : businessSerialNum;
    }

    public int getPaperStatus() {
        return paperStatus;
    }

    public int getPaperType() {
        return paperType;
    }

    public int getPrintCancel() {
        return printCancel;
    }

    public String getPrintFailReason() {
        // Same guard; an empty result means no reason was set, not that printing went well.
        return TextUtils.isEmpty(printFailReason) ? "" : printFailReason;
    }

    public long getPrintStatus() {
        return printStatus;
    }

    public int getPrinterStatus() {
        return printerStatus;
    }

    public long getWhichCopies() {
        return whichCopies;
    }

    public long getWhichPaper() {
        return whichPaper;
    }

    public boolean isLowPower() {
        return lowPower;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isOpenCover() {
        return openCover;
    }

    public boolean isOverheat() {
        return overheat;
    }

    public void setBusinessSerialNum(String businessSerialNum) {
        this.businessSerialNum = businessSerialNum;
    }

    public void setLowPower(boolean lowPower) {
        this.lowPower = lowPower;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOpenCover(boolean openCover) {
        this.openCover = openCover;
    }

    public void setOverheat(boolean overheat) {
        this.overheat = overheat;
    }

    public void setPaperStatus(int paperStatus) {
        this.paperStatus = paperStatus;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPrintCancel(int printCancel) {
        this.printCancel = printCancel;
    }

    public void setPrintFailReason(String printFailReason) {
        this.printFailReason = printFailReason;
    }

    public void setPrintStatus(long printStatus) {
        this.printStatus = printStatus;
    }

    public void setPrinterStatus(int printerStatus) {
        this.printerStatus = printerStatus;
    }

    public void setWhichCopies(long whichCopies) {
        this.whichCopies = whichCopies;
    }

    public void setWhichPaper(long whichPaper) {
        this.whichPaper = whichPaper;
    }

    @Override
    public String toString() {
        // Prints raw fields, so unset strings appear as "null" even though their getters return
        // "".
        return "PrintStatusEntity{" +
                "businessSerialNum='" + businessSerialNum + '\'' +
                ", printFailReason='" + printFailReason + '\'' +
                ", printStatus=" + printStatus +
                ", whichCopies=" + whichCopies +
                ", whichPaper=" + whichPaper +
                ", online=" + online +
                ", lowPower=" + lowPower +
                ", openCover=" + openCover +
                ", paperStatus=" + paperStatus +
                ", overheat=" + overheat +
                ", printCancel=" + printCancel +
                ", paperType=" + paperType +
                ", printerStatus=" + printerStatus +
                '}';
    }
}
