package com.talralio.apartmentsabc.model;

import android.graphics.Typeface;
import com.talralio.apartmentsabc.v2.draft.BillDraftInfo;
import com.talralio.apartmentsabc.v2.draft.PatternDraftInfo;
import com.talralio.apartmentsabc.v2.draft.TextFixedLengthDraftInfo;
import com.talralio.apartmentsabc.views.form.bean.FormBean;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.bean.templates.TemplatesDraftBean;
import java.io.File;
import java.util.ArrayList;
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

    private List<String> labelImg;

    public List<String> getLabelImg() {
        return labelImg;
    }

    private TemplatesDraftBean templatesDraft;

    public TemplatesDraftBean getTemplatesDraft() {
        return templatesDraft;
    }

    private List<LabelDraft> labelDrafts;

    public List<LabelDraft> getLabelDrafts() {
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

    private List<DraftSticker> draftStickers = new ArrayList<>();

    public List<DraftSticker> getDraftStickers() {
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

    private boolean textBold;

    public boolean isTextBold() {
        return textBold;
    }

    private float textItalic;

    public float getTextItalic() {
        return textItalic;
    }

    private boolean textUnderline;

    public boolean isTextUnderline() {
        return textUnderline;
    }

    private int textGravity;

    public int getTextGravity() {
        return textGravity;
    }

    private String textTypefacePath;

    public String getTextTypefacePath() {
        return textTypefacePath;
    }

    private String textTypefaceId;

    public String getTextTypefaceId() {
        return textTypefaceId;
    }

    private String textTypefaceUrl;

    public String getTextTypefaceUrl() {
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

    public void setLabelImg(List<String> p0) {
        this.labelImg = p0;
    }

    public void setLabelDrafts(List<LabelDraft> p0) {
        this.labelDrafts = p0;
    }

    public void setDraftStickers(List<DraftSticker> p0) {
        this.draftStickers = p0;
    }

    public void setTextBold(boolean p0) {
        this.textBold = p0;
    }

    public void setTextItalic(float p0) {
        this.textItalic = p0;
    }

    public void setTextUnderline(boolean p0) {
        this.textUnderline = p0;
    }

    public void setTextGravity(int p0) {
        this.textGravity = p0;
    }

    public void setTextTypefacePath(String p0) {
        this.textTypefacePath = p0;
    }

    public void setTextTypefaceId(String p0) {
        this.textTypefaceId = p0;
    }

    public void setTextTypefaceUrl(String p0) {
        this.textTypefaceUrl = p0;
    }

    public void setEditContent(String p0) {
        this.editContent = p0;
    }

    /** The bill and its lines of a bill draft (type 3). */
    private BillDraftInfo billDraftInfo;

    public BillDraftInfo getBillDraftInfo() {
        return billDraftInfo;
    }

    public void setBillDraftInfo(BillDraftInfo p0) {
        this.billDraftInfo = p0;
    }
}
