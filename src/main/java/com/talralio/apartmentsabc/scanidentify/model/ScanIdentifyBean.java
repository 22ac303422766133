/*
 * Plain mutable holder for one scan record. It keeps the image location and thumbnail path, the
 * filter id with sharpen, brightness and contrast levels, the recognized text with its language
 * and text size, a timestamp, a type, and list selection state. The full constructor copies
 * fourteen values in a fixed order, and the getters and setters read and write the fields with no
 * checks.
 */
package com.talralio.apartmentsabc.scanidentify.model;

public class ScanIdentifyBean {

    private String imgUrl;
    private int filterId;
    private int sharpenProgress;
    private int brightnessProgress;
    private int contrastProgress;
    private String fileName;
    /**
     * The capitalized field is assigned without this. in the constructor and setter, which works
     * because the parameter there is spelled thumbnailPath.
     */
    private String ThumbnailPath;
    private String ocrContent;
    /**
     * The DAO's Time property is the sort key ScanIdentifyManageModel uses when listing records.
     */
    private long time;
    private int selectStatus;
    private boolean showSelect;
    private int type;
    private int textSize;
    private String languageType;

    /**
     * Every argument is positional and most are ints, so swapping two of them (for example
     * sharpenProgress and brightnessProgress) still compiles and stores the values in the wrong
     * fields.
     */
    public ScanIdentifyBean(String imgUrl, int filterId, int sharpenProgress, int brightnessProgress,
                            int contrastProgress, String fileName, String thumbnailPath,
                            String ocrContent, long time,int selectStatus ,boolean showSelect
            ,int type,int textSize ,String languageType) {
        this.imgUrl = imgUrl;
        this.filterId = filterId;
        this.sharpenProgress = sharpenProgress;
        this.brightnessProgress = brightnessProgress;
        this.contrastProgress = contrastProgress;
        this.fileName = fileName;
        ThumbnailPath = thumbnailPath;
        this.ocrContent = ocrContent;
        this.time = time;
        this.selectStatus = selectStatus;
        this.showSelect = showSelect;
        this.type = type;
        this.textSize = textSize;
        this.languageType = languageType;
    }

    /**
     * Leaves every field at its default value: strings null, numbers zero and showSelect false.
     */
    public ScanIdentifyBean() {
    }


    public int getBrightnessProgress() {
        return brightnessProgress;
    }

    public int getContrastProgress() {
        return contrastProgress;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFilterId() {
        return filterId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLanguageType() {
        return languageType;
    }

    public String getOcrContent() {
        return ocrContent;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public int getSharpenProgress() {
        return sharpenProgress;
    }

    /**
     * Returns the same field as isShowSelect, so callers get the same value from either accessor.
     */
    public boolean getShowSelect() {
        return this.showSelect;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getThumbnailPath() {
        return ThumbnailPath;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setBrightnessProgress(int brightnessProgress) {
        this.brightnessProgress = brightnessProgress;
    }

    public void setContrastProgress(int contrastProgress) {
        this.contrastProgress = contrastProgress;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public void setOcrContent(String ocrContent) {
        this.ocrContent = ocrContent;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public void setSharpenProgress(int sharpenProgress) {
        this.sharpenProgress = sharpenProgress;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setThumbnailPath(String thumbnailPath) {
        ThumbnailPath = thumbnailPath;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
