package com.talralio.apartmentsabc.model.freePieceImage;

import java.util.List;

import java.io.Serializable;

public class TemplateUrl implements Serializable {
    public static class DataDTO {
        public static class ContentDTO {
        }
    }

    public static class ControlInfosDTO {
        public static class BarCodeInfoDTO {
        }
        public static class LocationDTO {
        }
        public static class QRCodeInfo {
        }
        public static class QRCodeInfoDTO {
        }
        public static class TextInfoDTO {
        }
    }

    private Object labelWidth;

    public Object getLabelWidth() {
        return labelWidth;
    }

    private Object labelHeight;

    public Object getLabelHeight() {
        return labelHeight;
    }

    private Object labelName;

    public Object getLabelName() {
        return labelName;
    }

    private Object paperType;

    public Object getPaperType() {
        return paperType;
    }

    private Object backgroundImageUrl;

    public Object getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    private String version;

    public void setVersion(String p0) {
        this.version = p0;
    }

    private boolean newVersion;

    public void setNewVersion(boolean p0) {
        this.newVersion = p0;
    }

    public void setLabelName(String p0) {
        this.labelName = p0;
    }

    public void setPaperType(int p0) {
        this.paperType = p0;
    }

    private int dpi;

    public void setDpi(int p0) {
        this.dpi = p0;
    }

    public void setLabelWidth(int p0) {
        this.labelWidth = p0;
    }

    public void setLabelHeight(int p0) {
        this.labelHeight = p0;
    }

    private int printDirection;

    public void setPrintDirection(int p0) {
        this.printDirection = p0;
    }

    public void setBackgroundImageUrl(String p0) {
        this.backgroundImageUrl = p0;
    }

    private String backgroundImageId;

    public void setBackgroundImageId(String p0) {
        this.backgroundImageId = p0;
    }

    private String previewImageUrl;

    public void setPreviewImageUrl(String p0) {
        this.previewImageUrl = p0;
    }

    private String previewImageId;

    public void setPreviewImageId(String p0) {
        this.previewImageId = p0;
    }

    private List<String> adaptDevices;

    public List<String> getAdaptDevices() {
        return adaptDevices;
    }

    public void setAdaptDevices(List<String> p0) {
        this.adaptDevices = p0;
    }

    private long saveTimestamp;

    public void setSaveTimestamp(long p0) {
        this.saveTimestamp = p0;
    }

    private boolean thermalPrinter;

    public void setThermalPrinter(boolean p0) {
        this.thermalPrinter = p0;
    }

    private boolean labelDirection;

    public void setLabelDirection(boolean p0) {
        this.labelDirection = p0;
    }

    private List<Integer> pageMargins;

    public List<Integer> getPageMargins() {
        return pageMargins;
    }

    public void setPageMargins(List<Integer> p0) {
        this.pageMargins = p0;
    }

    private DataDTO data;

    public void setData(DataDTO p0) {
        this.data = p0;
    }

    private List<ControlInfosDTO> controlInfos;

    public void setControlInfos(List<ControlInfosDTO> p0) {
        this.controlInfos = p0;
    }

    public List<ControlInfosDTO> getControlInfos() {
        return controlInfos;
    }

    public int getPrintDirection() {
        return printDirection;
    }
}
