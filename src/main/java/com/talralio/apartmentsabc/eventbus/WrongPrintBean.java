package com.talralio.apartmentsabc.eventbus;

import java.io.Serializable;

public class WrongPrintBean implements Serializable {

    private int type;

    public int getType() {
        return type;
    }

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

    public void setOriginalUrl(String p0) {
        this.originalUrl = p0;
    }

    public void setPrintCount(int p0) {
        this.printCount = p0;
    }

    public void setChroma(int p0) {
        this.chroma = p0;
    }

    public void setImageUrl(String p0) {
        this.imageUrl = p0;
    }

    public void setType(int p0) {
        this.type = p0;
    }

    public void setSource(int p0) {
        this.source = p0;
    }

    public void setPai(int p0) {
        this.pai = p0;
    }

    private int crop_num;

    public void setCrop_num(int p0) {
        this.crop_num = p0;
    }

    public void setErase(int p0) {
        this.erase = p0;
    }
}
