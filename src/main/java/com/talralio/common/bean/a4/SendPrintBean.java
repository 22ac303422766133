/*
 * Describes one print job to send: job ID, file checksum, size and path, copy and page numbers,
 * image size, paper type and a compress flag. Every field is stored and returned as given, with no
 * checks and no links between them, so the caller must keep md5 and printFileSize in step with the
 * file at printFileUrl.
 */
package com.talralio.common.bean.a4;

public class SendPrintBean {

    /**
     * businessSerialNum : IPH20190523125957XKPYT
     * md5 : fb9b0a5c834ce03e339e25de1720ecb0
     * printFileSize : 2767628
     * printFileUrl : /storage/emulated/0/test.jpg
     * whichCopies : 1
     * whichPaper : 1
     * imgHeight : 1000
     * imgWidth : 1624
     * paperType : 0
     * compress : true
     */

    private String businessSerialNum;
    /**
     * Stored as a plain string; this class computes no checksum and does not compare it to the
     * file.
     */
    private String md5;
    /**
     * A double, though the sample in the doc comment is a whole number; toString prints it with a
     * decimal part, so 2767628 shows as 2767628.0.
     */
    private double printFileSize;
    private String printFileUrl;
    /**
     * whichCopies, whichPaper, imgHeight, imgWidth and paperType default to 0 when unset; nothing
     * here rejects 0 or negative values.
     */
    private int whichCopies;
    private int whichPaper;
    private int imgHeight;
    private int imgWidth;
    private int paperType;
    /**
     * Defaults to false when not set.
     */
    private boolean compress;

    public String getBusinessSerialNum() {
        return businessSerialNum;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public String getMd5() {
        return md5;
    }

    public int getPaperType() {
        return paperType;
    }

    public double getPrintFileSize() {
        return printFileSize;
    }

    public String getPrintFileUrl() {
        return printFileUrl;
    }

    public int getWhichCopies() {
        return whichCopies;
    }

    public int getWhichPaper() {
        return whichPaper;
    }

    public boolean isCompress() {
        return compress;
    }

    public void setBusinessSerialNum(String businessSerialNum) {
        this.businessSerialNum = businessSerialNum;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPrintFileSize(double printFileSize) {
        this.printFileSize = printFileSize;
    }

    public void setPrintFileUrl(String printFileUrl) {
        this.printFileUrl = printFileUrl;
    }

    public void setWhichCopies(int whichCopies) {
        this.whichCopies = whichCopies;
    }

    public void setWhichPaper(int whichPaper) {
        this.whichPaper = whichPaper;
    }

    @Override
    public String toString() {
        // Prints every field raw, so unset strings show as "null".
        return "SendPrintBean{" +
                "businessSerialNum='" + businessSerialNum + '\'' +
                ", md5='" + md5 + '\'' +
                ", printFileSize=" + printFileSize +
                ", printFileUrl='" + printFileUrl + '\'' +
                ", whichCopies=" + whichCopies +
                ", whichPaper=" + whichPaper +
                ", imgHeight=" + imgHeight +
                ", imgWidth=" + imgWidth +
                ", paperType=" + paperType +
                ", compress=" + compress +
                '}';
    }
}
