/*
 * Entry for one item in a list, holding an image resource id, an int tag, a title, a flag for
 * showing a message, and a message count.
 */
package com.talralio.apartmentsabc.model;

public class MineItemBean {

    private int imgRes;
    private int tag;
    private String title;
    private boolean isShowMessage;
    private int messageNum;

    public int getImgRes() {
        return imgRes;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public int getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowMessage() {
        return isShowMessage;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public void setShowMessage(boolean showMessage) {
        isShowMessage = showMessage;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Leaves out isShowMessage and messageNum, so two items that differ only in those print
        // the same.
        return "MineItemBean{" +
                "imgRes=" + imgRes +
                ", tag=" + tag +
                ", title='" + title + '\'' +
                '}';
    }
}
