/*
 * One saved draft, identified by a uuid, a name, a time and a type code, plus a selection flag.
 * Stickers are kept as DraftSticker entries in draftStickers, which starts as an empty ArrayList.
 * Label images, label drafts, time sticker records in two forms, form entries, a fixed-length
 * text, a pattern, a template and a bill each sit in their own field and stay null until set. Text
 * styling and a Theme complete it. Getters hand out the stored lists and objects directly, so a
 * caller that changes one changes the draft.
 */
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

    /**
     * Stored as given; nothing in this class ties the value to which payload fields are filled.
     */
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

    public void setDraftType(int draftType) {
        this.draftType = draftType;
    }

    /**
     * Set only through setUuid; nothing here generates it.
     */
    private String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLengthDraftInfo(TextFixedLengthDraftInfo lengthDraftInfo) {
        this.lengthDraftInfo = lengthDraftInfo;
    }

    public void setTime(long time) {
        this.time = time;
    }

    private PatternDraftInfo patternDraftInfo;

    public PatternDraftInfo getPatternDraftInfo() {
        return patternDraftInfo;
    }

    public void setPatternDraftInfo(PatternDraftInfo patternDraftInfo) {
        this.patternDraftInfo = patternDraftInfo;
    }

    /**
     * A regular field, so the selection state is serialized with the draft.
     */
    private boolean select;

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Null until setLabelImg runs; the setter stores the given reference rather than a copy.
     */
    private List<String> labelImg;

    public List<String> getLabelImg() {
        return labelImg;
    }

    /**
     * Getter only, so it is null unless set by Java deserialization or reflection.
     */
    private TemplatesDraftBean templatesDraft;

    public TemplatesDraftBean getTemplatesDraft() {
        return templatesDraft;
    }

    /**
     * Each LabelDraft holds only a size value.
     */
    private List<LabelDraft> labelDrafts;

    public List<LabelDraft> getLabelDrafts() {
        return labelDrafts;
    }

    private String editContent;

    public String getEditContent() {
        return editContent;
    }

    /**
     * Getter only, so it stays 0 unless set by deserialization or reflection.
     */
    private int label;

    public int getLabel() {
        return label;
    }

    /**
     * Time sticker records in the older TimeStickerInfo form; the NewTimeStickerInfo list below is
     * separate, and either may be null.
     */
    private List<TimeStickerInfo> timeStickerInfoList;

    public List<TimeStickerInfo> getTimeStickerInfoList() {
        return timeStickerInfoList;
    }

    private List<NewTimeStickerInfo> newTimeStickerInfoList;

    public List<NewTimeStickerInfo> getNewTimeStickerInfoList() {
        return newTimeStickerInfoList;
    }

    /**
     * The only field with a non-null start: an empty ArrayList, so a fresh draft returns a list.
     * setDraftStickers(null) still makes it null.
     */
    private List<DraftSticker> draftStickers = new ArrayList<>();

    public List<DraftSticker> getDraftStickers() {
        return draftStickers;
    }

    private TimeStickerInfo timeStickerInfo;

    public void setTimeStickerInfo(TimeStickerInfo timeStickerInfo) {
        this.timeStickerInfo = timeStickerInfo;
    }

    public void setTimeStickerInfoList(List<TimeStickerInfo> timeStickerInfoList) {
        this.timeStickerInfoList = timeStickerInfoList;
    }

    public void setNewTimeStickerInfoList(List<NewTimeStickerInfo> newTimeStickerInfoList) {
        this.newTimeStickerInfoList = newTimeStickerInfoList;
    }

    private int textSize;

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private Theme theme;

    public void setTheme(Theme theme) {
        this.theme = theme;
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

    /**
     * Italic is a float, not a boolean like bold and underline; setTextItalic stores it unchanged.
     */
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

    /**
     * The typeface is kept as a path, an id and a URL, each set on its own; nothing here keeps the
     * three consistent.
     */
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

    /**
     * Getter only, so it is null unless set by deserialization or reflection.
     */
    private NewTimeStickerInfo newTimeStickerInfo;

    public NewTimeStickerInfo getNewTimeStickerInfo() {
        return newTimeStickerInfo;
    }

    /**
     * Getter only; the form entries are null unless set by deserialization or reflection.
     */
    private List<FormBean> formStickerInfoList;

    public List<FormBean> getFormStickerInfoList() {
        return formStickerInfoList;
    }

    public void setLabelImg(List<String> labelImg) {
        this.labelImg = labelImg;
    }

    public void setLabelDrafts(List<LabelDraft> labelDrafts) {
        this.labelDrafts = labelDrafts;
    }

    public void setDraftStickers(List<DraftSticker> draftStickers) {
        this.draftStickers = draftStickers;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public void setTextItalic(float textItalic) {
        this.textItalic = textItalic;
    }

    public void setTextUnderline(boolean textUnderline) {
        this.textUnderline = textUnderline;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public void setTextTypefacePath(String textTypefacePath) {
        this.textTypefacePath = textTypefacePath;
    }

    public void setTextTypefaceId(String textTypefaceId) {
        this.textTypefaceId = textTypefaceId;
    }

    public void setTextTypefaceUrl(String textTypefaceUrl) {
        this.textTypefaceUrl = textTypefaceUrl;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    /** The bill and its lines of a bill draft (type 3). */
    private BillDraftInfo billDraftInfo;

    public BillDraftInfo getBillDraftInfo() {
        return billDraftInfo;
    }

    public void setBillDraftInfo(BillDraftInfo billDraftInfo) {
        this.billDraftInfo = billDraftInfo;
    }
}
