package com.talralio.apartmentsabc.model;

import android.graphics.Typeface;
import com.talralio.apartmentsabc.v2.draft.PatternDraftInfo;
import com.talralio.apartmentsabc.v2.draft.TextFixedLengthDraftInfo;
import com.talralio.apartmentsabc.views.form.bean.FormBean;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.bean.templates.TemplatesDraftBean;
import java.io.File;
import java.util.List;

import java.io.Serializable;

public class StickerDraft implements Serializable {

    private int draftType;

    public int getDraftType() {
        return draftType;
    }

    private TextFixedLengthDraftInfo lengthDraftInfo;

    public TextFixedLengthDraftInfo getLengthDraftInfo() {
        return lengthDraftInfo;
    }

    private long time;

    public long getTime() {
        return time;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setDraftType(int p0) {
        this.draftType = p0;
    }

    private String uuid;

    public void setUuid(String p0) {
        this.uuid = p0;
    }

    public void setName(String p0) {
        this.name = p0;
    }

    public void setLengthDraftInfo(TextFixedLengthDraftInfo p0) {
        this.lengthDraftInfo = p0;
    }

    public void setTime(long p0) {
        this.time = p0;
    }

    private PatternDraftInfo patternDraftInfo;

    public PatternDraftInfo getPatternDraftInfo() {
        return patternDraftInfo;
    }

    public void setPatternDraftInfo(PatternDraftInfo p0) {
        this.patternDraftInfo = p0;
    }

    private boolean select;

    public void setSelect(boolean p0) {
        this.select = p0;
    }

    public boolean isSelect() {
        return select;
    }

    private Object labelImg;

    public Object getLabelImg() {
        return labelImg;
    }

    private TemplatesDraftBean templatesDraft;

    public TemplatesDraftBean getTemplatesDraft() {
        return templatesDraft;
    }

    private boolean labelDrafts;

    public boolean getLabelDrafts() {
        return labelDrafts;
    }

    private String editContent;

    public String getEditContent() {
        return editContent;
    }

    private int label;

    public int getLabel() {
        return label;
    }

    private List<TimeStickerInfo> timeStickerInfoList;

    public List<TimeStickerInfo> getTimeStickerInfoList() {
        return timeStickerInfoList;
    }

    private List<NewTimeStickerInfo> newTimeStickerInfoList;

    public List<NewTimeStickerInfo> getNewTimeStickerInfoList() {
        return newTimeStickerInfoList;
    }

    private List draftStickers;

    public List getDraftStickers() {
        return draftStickers;
    }

    private TimeStickerInfo timeStickerInfo;

    public void setTimeStickerInfo(TimeStickerInfo p0) {
        this.timeStickerInfo = p0;
    }

    public void setTimeStickerInfoList(List<TimeStickerInfo> p0) {
        this.timeStickerInfoList = p0;
    }

    public void setNewTimeStickerInfoList(List<NewTimeStickerInfo> p0) {
        this.newTimeStickerInfoList = p0;
    }

    private int textSize;

    public void setTextSize(int p0) {
        this.textSize = p0;
    }

    private Theme theme;

    public void setTheme(Theme p0) {
        this.theme = p0;
    }

    public String getUuid() {
        return uuid;
    }

    public int getTextSize() {
        return textSize;
    }

    private Object textBold;

    public Object isTextBold() {
        return textBold;
    }

    private int textItalic;

    public int getTextItalic() {
        return textItalic;
    }

    private Object textUnderline;

    public Object isTextUnderline() {
        return textUnderline;
    }

    private Object textGravity;

    public Object getTextGravity() {
        return textGravity;
    }

    private boolean textTypefacePath;

    public boolean getTextTypefacePath() {
        return textTypefacePath;
    }

    private Object textTypefaceId;

    public Object getTextTypefaceId() {
        return textTypefaceId;
    }

    private Object textTypefaceUrl;

    public Object getTextTypefaceUrl() {
        return textTypefaceUrl;
    }

    public Theme getTheme() {
        return theme;
    }

    public TimeStickerInfo getTimeStickerInfo() {
        return timeStickerInfo;
    }

    private NewTimeStickerInfo newTimeStickerInfo;

    public NewTimeStickerInfo getNewTimeStickerInfo() {
        return newTimeStickerInfo;
    }

    private List<FormBean> formStickerInfoList;

    public List<FormBean> getFormStickerInfoList() {
        return formStickerInfoList;
    }
}
