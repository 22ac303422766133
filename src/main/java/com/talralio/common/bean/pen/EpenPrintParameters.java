/*
 * Mutable set of print options, defaulting to one copy with all three content parts switched on;
 * toString lists all four values.
 */
package com.talralio.common.bean.pen;

public class EpenPrintParameters {

    private int count = 1;//打印的数量
    private boolean originalImg = true;//原图
    private boolean originalText = true;//原文
    private boolean translation = true;//翻译

    public int getCount() {
        return count;
    }

    public boolean isOriginalImg() {
        return originalImg;
    }

    public boolean isOriginalText() {
        return originalText;
    }

    public boolean isTranslation() {
        return translation;
    }

    /**
     * Stores any int, 0 and negatives included; no range check is done here.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setOriginalImg(boolean originalImg) {
        this.originalImg = originalImg;
    }

    public void setOriginalText(boolean originalText) {
        this.originalText = originalText;
    }

    public void setTranslation(boolean translation) {
        this.translation = translation;
    }

    @Override
    public String toString() {
        // A fresh instance prints as EpenPrintParameters{count=1, originalImg=true,
        // originalText=true, translation=true}.
        return "EpenPrintParameters{" +
                "count=" + count +
                ", originalImg=" + originalImg +
                ", originalText=" + originalText +
                ", translation=" + translation +
                '}';
    }
}
