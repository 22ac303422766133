package com.talralio.apartmentsabc.eventbus;

import java.io.Serializable;

/**
 * Plain Serializable holder of a print job's settings, read and written through getters and
 * setters that do no checks.
 */
public class WrongPrintBean implements Serializable {

    /**
     * Int fields start at 0 and String fields at null until a setter runs.
     */
    private int type;

    public int getType() {
        return type;
    }

    /**
     * Stored as given; zero or negative counts are not rejected here.
     */
    private int printCount;

    public int getPrintCount() {
        return printCount;
    }

    private int chroma;

    public int getChroma() {
        return chroma;
    }

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Kept apart from imageUrl; the two are set independently and neither is derived from the
     * other.
     */
    private String originalUrl;

    public String getOriginalUrl() {
        return originalUrl;
    }

    private int erase;

    public int getErase() {
        return erase;
    }

    private int source;

    public int getSource() {
        return source;
    }

    private int pai;

    public int getPai() {
        return pai;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public void setChroma(int chroma) {
        this.chroma = chroma;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setPai(int pai) {
        this.pai = pai;
    }

    /**
     * Written only through its setter; this class has no getter for it.
     */
    private int crop_num;

    public void setCrop_num(int crop_num) {
        this.crop_num = crop_num;
    }

    public void setErase(int erase) {
        this.erase = erase;
    }
}
