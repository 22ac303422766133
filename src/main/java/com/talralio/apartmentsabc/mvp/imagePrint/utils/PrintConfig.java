/*
 * Holds the printer settings that ImagePrintUtils saves as JSON and rebuilds on load: paper and
 * density types as ints, a copy count and four boolean switches. Its setters store values without
 * checks. It implements Serializable, so an instance can also go through Java serialization as a
 * whole.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.utils;

import java.io.Serializable;

/**
 * 打印机参数配置
 */

public class PrintConfig implements Serializable {
    /**
     * 纸张类型
     */
    private int paperType;

    /**
     * 打印浓度
     */
    private int densityType;

    /**
     * 打印份数
     */
    private int copiesNum;

    /**
     * 是否双面打印
     */
    private boolean twoSidedPrint;

    /**
     * 图像是否按现有尺寸比例打印
     */
    private boolean wrapContent;
    /**
     * 是否为文本打印
     */
    private boolean textPrint;
    /**
     * 是否使用物理长度
     */
    private boolean physicalLength;

    public int getCopiesNum() {
        return copiesNum;
    }

    public int getDensityType() {
        return densityType;
    }

    /**
     * paperType and densityType are plain codes with no range check here; the defaults in
     * ImagePrintUtils use 0 and 1.
     */
    public int getPaperType() {
        return paperType;
    }

    public boolean isPhysicalLength() {
        return physicalLength;
    }

    public boolean isTextPrint() {
        return textPrint;
    }

    public boolean isTwoSidedPrint() {
        return twoSidedPrint;
    }

    public boolean isWrapContent() {
        return wrapContent;
    }

    /**
     * Accepts any int, including zero or negative counts; only the defaults set one copy.
     */
    public void setCopiesNum(int copiesNum) {
        this.copiesNum = copiesNum;
    }

    public void setDensityType(int densityType) {
        this.densityType = densityType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPhysicalLength(boolean physicalLength) {
        this.physicalLength = physicalLength;
    }

    public void setTextPrint(boolean textPrint) {
        this.textPrint = textPrint;
    }

    public void setTwoSidedPrint(boolean twoSidedPrint) {
        this.twoSidedPrint = twoSidedPrint;
    }

    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
    }

    /**
     * Lists every field except physicalLength, so two configs that differ only there print the
     * same text.
     */
    @Override
    public String toString() {
        return "PrintConfig{" +
                "paperType=" + paperType +
                ", densityType=" + densityType +
                ", copiesNum=" + copiesNum +
                ", twoSidedPrint=" + twoSidedPrint +
                ", wrapContent=" + wrapContent +
                ", textPrint=" + textPrint +
                '}';
    }
}
