/*
 * Renders one template text sticker as either a straight text view or an arc text view, and styles
 * both from one of two template formats: the newer control DTO or the older metadata DTO. A
 * constructor or setter stores the DTO, then changeText puts the content or a placeholder hint on
 * both views and calls the style method for that format. That method looks up a typeface in the
 * font list from getTtfData, then sets alignment, spacing, size, bold, skew, underline and
 * strike-through. Last, it shows exactly one of the two views according to the DTO's arch type.
 */
package com.xiaopo.flying.stickerview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.common.bean.system.TtfDbEntity;
import com.xiaopo.flying.QArcTextView;
import com.xiaopo.flying.QTextView;

import java.util.List;

import unnamed.CommonUtils;
import unnamed.Logger2;
import unnamed.TtfDbManager;

public class TextNewStickerView extends LinearLayout {

    private QTextView mTvContent;
    private QArcTextView mTvArcContent;
    /**
     * Newer-format settings. When present at construction, they win over mOldTextInfoDTO and are
     * applied through setViewStyle.
     */
    private TemplateUrl.ControlInfosDTO.TextInfoDTO mTextInfoDTO;
    /**
     * Older-format settings, applied through setViewOldStyle.
     */
    private TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO mOldTextInfoDTO;

    public TextNewStickerView(Context context, TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldTextInfoDTO) {
        super(context);
        // Assigned before initUI because initUI reads this field to decide which content to
        // render.
        this.mOldTextInfoDTO = oldTextInfoDTO;
        initUI(context);
    }

    public TextNewStickerView(Context context, TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO) {
        super(context);
        this.mTextInfoDTO = textInfoDTO;
        initUI(context);
    }

    public TextNewStickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Layout-driven constructors leave both DTOs null, so only the child views are inflated,
        // with no text or styling until changeText or a setter is called.
        initUI(context);
    }

    public TextNewStickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_text_new_item, this);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvArcContent = view.findViewById(R.id.tv_arc_content);
        // If both fields were set, the newer format would be preferred; the constructors set at
        // most one.
        if (mTextInfoDTO != null) {
            changeText(mTextInfoDTO);
        } else {
            if (mOldTextInfoDTO != null) {
                changeText(mOldTextInfoDTO);
            }
        }
    }

    /**
     * Must run after initUI, because it writes into the inflated child views. A null text makes
     * trim() throw here, outside any catch, so the exception reaches the caller.
     */
    public void changeText(TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO) {
        this.mTextInfoDTO = textInfoDTO;
        String textContent = mTextInfoDTO.getText();
        // Text made only of whitespace is shown as empty. For example, "  " becomes "", while " ab
        // " is shown unchanged.
        if (!TextUtils.isEmpty(textContent.trim())) {
            mTvContent.setText(textContent);
            mTvArcContent.setText(textContent);
        } else {
            mTvContent.setText("");
            mTvArcContent.setText("");
        }
        // The hint is cleared only when some non-space character exists. Otherwise the placeholder
        // hint is shown, so a blank sticker still has visible content to tap on.
        if (!TextUtils.isEmpty(textContent.trim()) && !textContent.replaceAll(" ", "").isEmpty()) {
            mTvContent.setHint("");
            mTvArcContent.setHint("");
        } else {
            mTvContent.setHint("双击编辑");
            mTvArcContent.setHint("双击编辑");
        }

        // Styling runs after the text is set, and setViewStyle sets the text again according to
        // the italic flag.
        setViewStyle();
    }

    /**
     * Same flow as the newer-format overload, but it reads getTextContent and finishes with
     * setViewOldStyle.
     */
    public void changeText(TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldTextInfoDTO) {
        this.mOldTextInfoDTO = oldTextInfoDTO;
        String textContent = mOldTextInfoDTO.getTextContent();
        if (!TextUtils.isEmpty(textContent.trim())) {
            mTvContent.setText(textContent);
            mTvArcContent.setText(textContent);
        } else {
            mTvContent.setText("");
            mTvArcContent.setText("");
        }
        if (!TextUtils.isEmpty(textContent.trim()) && !textContent.replaceAll(" ", "").isEmpty()) {
            mTvContent.setHint("");
            mTvArcContent.setHint("");
        } else {
            mTvContent.setHint("双击编辑");
            mTvArcContent.setHint("双击编辑");
        }

        setViewOldStyle();
    }

    /**
     * Two independent try blocks. The first sets the typeface and alignment; the second sets
     * spacing, size, decorations, text and arc mode, so a failure in the first still lets the
     * second run.
     */
    private void setViewOldStyle() {
        try {
            String ftyleId = mOldTextInfoDTO.getFontId();
            // 字体
            if (!ftyleId.equals("-1")) {
                List<TtfDbEntity> ttfDbEntityList = getTtfData();
                for (int i = 0; i < ttfDbEntityList.size(); i++) {
                    TtfDbEntity ttfDbEntity = ttfDbEntityList.get(i);
                    String fontId = String.valueOf(ttfDbEntity.getTtfId());
                    // Ids are compared as strings, so the int id from each entry is converted
                    // first.
                    if (ftyleId.equals(fontId)) {
                        try {
                            Typeface typeface = Typeface.createFromFile(ttfDbEntity.getLocalFile_ttf());
                            //设置字体
                            mTvContent.setTypeface(typeface);
                            mTvArcContent.setTypeface(typeface);
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                        // The search stops at the first match even when loading the file failed,
                        // which leaves the previous typeface in place.
                        break;
                    }
                }
            } else {
                //设置默认字体
                mTvContent.setTypeface(Typeface.DEFAULT);
                mTvArcContent.setTypeface(Typeface.DEFAULT);
            }

            // 对齐方式：数值（5 右对齐，2 与 17 居中，其余左对齐），解析失败时按 Left/Right 文字处理
            try {
                // A non-numeric value such as "Left", or a null, makes parseInt throw
                // NumberFormatException, which sends control to the text-based fallback below.
                int fontAli = Integer.parseInt(mOldTextInfoDTO.getFontAli());
                switch (fontAli) {
                    default:
                        mTvContent.setTextAlignmentRaw(Layout.Alignment.ALIGN_NORMAL);
                        mTvArcContent.setTextAlignmentRaw(Paint.Align.LEFT);
                        break;
                    case 2:
                    // 17 and 5 are the values of Gravity.CENTER and Gravity.RIGHT, the same codes
                    // setViewStyle switches on.
                    case 17:
                        mTvContent.setTextAlignmentRaw(Layout.Alignment.ALIGN_CENTER);
                        mTvArcContent.setTextAlignmentRaw(Paint.Align.CENTER);
                        break;
                    case 5:
                        mTvContent.setTextAlignmentRaw(Layout.Alignment.ALIGN_OPPOSITE);
                        mTvArcContent.setTextAlignmentRaw(Paint.Align.RIGHT);
                        break;
                }
            } catch (Exception e) {
                try {
                    String fontAli = mOldTextInfoDTO.getFontAli();
                    // The match ignores case. Any other word, or null, falls through to centered.
                    if ("Left".equalsIgnoreCase(fontAli)) {
                        mTvContent.setTextAlignmentRaw(Layout.Alignment.ALIGN_NORMAL);
                        mTvArcContent.setTextAlignmentRaw(Paint.Align.LEFT);
                    } else if ("RIGHT".equalsIgnoreCase(fontAli)) {
                        mTvContent.setTextAlignmentRaw(Layout.Alignment.ALIGN_OPPOSITE);
                        mTvArcContent.setTextAlignmentRaw(Paint.Align.RIGHT);
                    } else {
                        mTvContent.setTextAlignmentRaw(Layout.Alignment.ALIGN_CENTER);
                        mTvArcContent.setTextAlignmentRaw(Paint.Align.CENTER);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Exception e) {
            // An exception in the font lookup, such as a null font id, also skips the alignment
            // step, because both share this try block.
            e.printStackTrace();
        }

        try {
            //行距
            mTvContent.setLineSpacingAdd(0);
            // The stored value is used as the multiplier directly, whereas setViewStyle adds 1 to
            // its value.
            mTvContent.setLineSpacingMul(mOldTextInfoDTO.getLineSpacing());

            //间距
            mTvContent.setLetterSpacing(mOldTextInfoDTO.getFontSpacing());

            //字体大小
            String fontSize = mOldTextInfoDTO.getFontSize();
            try {
                // If the size string cannot be converted, the millimetre field is used instead; if
                // that field is empty too, the size is left unchanged.
                int fontInt = CommonUtils.getInstance().getFontSizeValue(fontSize);
                mTvContent.setTextSize(fontInt);
                mTvArcContent.setTextSize(fontInt);
            } catch (Exception e) {
                e.printStackTrace();
                String fontSizeMm = mOldTextInfoDTO.getFontSizeMm();
                if (!TextUtils.isEmpty(fontSizeMm)) {
                    float fontMm = CommonUtils.getInstance().
                            spToPx(getContext(), Float.parseFloat(fontSizeMm));
                    // The converted size has a floor of 12. For example, if spToPx returns 9.0,
                    // then 12.0 is used.
                    fontMm = Math.max(12, fontMm);
                    // The fallback size is written back into the DTO as a string, so later readers
                    // of getFontSize see the value actually applied.
                    mOldTextInfoDTO.setFontSize(String.valueOf(fontMm));
                    mTvContent.setTextSize(fontMm);
                    mTvArcContent.setTextSize(fontMm);
                }
            }

            //是否加粗
            mTvContent.getPaint().setFakeBoldText(mOldTextInfoDTO.getBold());

            //设置要显示的内容
            mTvContent.getPaint().setTextSkewX(mOldTextInfoDTO.getItalic() ? -0.5f : 0f);
            String textContent = mOldTextInfoDTO.getTextContent();
            // For italic text that is blank, the hint gets a trailing space unless the text
            // already ends with one. Non-blank text is set on both views as in changeText, and the
            // hint is left as changeText set it.
            if (mOldTextInfoDTO.getItalic()) {
                if (!TextUtils.isEmpty(textContent.trim()) && !textContent.replaceAll(" ", "").isEmpty()) {
                    if (!TextUtils.isEmpty(textContent.trim())) {
                        mTvContent.setText(textContent);
                        mTvArcContent.setText(textContent);
                    } else {
                        mTvContent.setText("");
                        mTvArcContent.setText("");
                    }
                } else {
                    if (!textContent.endsWith(" ")) {
                        mTvContent.setHint("双击编辑 ");
                        mTvArcContent.setHint("双击编辑 ");
                    } else {
                        mTvContent.setHint("双击编辑");
                        mTvArcContent.setHint("双击编辑");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(textContent.trim()) && !textContent.replaceAll(" ", "")
                        .replaceAll(" ", "").isEmpty()) {
                    if (!TextUtils.isEmpty(textContent.trim())) {
                        mTvContent.setText(textContent);
                        mTvArcContent.setText(textContent);
                    } else {
                        mTvContent.setText("");
                        mTvArcContent.setText("");
                    }
                } else {
                    mTvContent.setHint("双击编辑");
                    mTvArcContent.setHint("双击编辑");
                }
            }

            //设置下划线
            mTvContent.getPaint().setUnderlineText(mOldTextInfoDTO.getUnderLine());
            //设置中间划线
            mTvContent.getPaint().setStrikeThruText(mOldTextInfoDTO.getDeleteLine());

            // Arch type 0 shows the straight view; any other value hides it and shows the arc view
            // in that mode.
            int archType = mOldTextInfoDTO.getArchType();
            mTvContent.setVisibility(archType == 0 ? VISIBLE : GONE);
            mTvArcContent.setVisibility(archType == 0 ? GONE : VISIBLE);
            // Runs after typeface, size, skew and line flags are set on the straight view's paint,
            // so the arc view receives the fully configured paint. The explicit setters that
            // follow pass the same flags again.
            mTvArcContent.updatePaint(mTvContent.getPaint());
            mTvArcContent.setLetterSpacing(mOldTextInfoDTO.getFontSpacing());
            mTvArcContent.setBold(mOldTextInfoDTO.getBold());
            mTvArcContent.setItalic(mOldTextInfoDTO.getItalic());
            mTvArcContent.setUnderlineText(mOldTextInfoDTO.getUnderLine());
            mTvArcContent.setStrikeThruText(mOldTextInfoDTO.getDeleteLine());
            if (archType != 0) {
                // setArcMode is skipped for type 0, since the arc view is hidden then.
                mTvArcContent.setArcMode(archType);
            }
            // Called last so the arc view redraws with every setting above applied.
            mTvArcContent.invalidateArcText();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Newer-format counterpart of setViewOldStyle. Alignment here is a numeric Gravity code with
     * no text fallback, and the size comes only from getFontSizeValue.
     */
    private void setViewStyle() {
        try {
            String ftyleId = mTextInfoDTO.getFontID();
            // 字体
            if (!ftyleId.equals("-1")) {
                List<TtfDbEntity> ttfDbEntityList = getTtfData();
                for (int i = 0; i < ttfDbEntityList.size(); i++) {
                    TtfDbEntity ttfDbEntity = ttfDbEntityList.get(i);
                    String fontId = String.valueOf(ttfDbEntity.getTtfId());
                    if (ftyleId.equals(fontId)) {
                        try {
                            Typeface typeface = Typeface.createFromFile(ttfDbEntity.getLocalFile_ttf());
                            //设置字体
                            mTvContent.setTypeface(typeface);
                            mTvArcContent.setTypeface(typeface);
                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                        break;
                    }
                }
            } else {
                //设置默认字体
                mTvContent.setTypeface(Typeface.DEFAULT);
                mTvArcContent.setTypeface(Typeface.DEFAULT);
            }

            //字体对齐方式
            int fontAli = mTextInfoDTO.getAligment();
            // Only Gravity.CENTER (17) and Gravity.RIGHT (5) are matched exactly. Every other
            // value, including combined gravity flags, gives left alignment.
            switch (fontAli) {
                case Gravity.CENTER:
                    mTvContent.setTextAlignmentRaw(Layout.Alignment.ALIGN_CENTER);
                    mTvArcContent.setTextAlignmentRaw(Paint.Align.CENTER);
                    break;
                case Gravity.RIGHT:
                    mTvContent.setTextAlignmentRaw(Layout.Alignment.ALIGN_OPPOSITE);
                    mTvArcContent.setTextAlignmentRaw(Paint.Align.RIGHT);
                    break;
                default:
                    mTvContent.setTextAlignmentRaw(Layout.Alignment.ALIGN_NORMAL);
                    mTvArcContent.setTextAlignmentRaw(Paint.Align.LEFT);
                    break;
            }

        } catch (Exception e) {
            // Both the font step and the alignment step sit in this try, so a failed font lookup
            // also skips alignment.
            e.printStackTrace();
        }

        try {
            int archType = mTextInfoDTO.getArchType();
            //行距
            mTvContent.setLineSpacingAdd(0);
            // The stored value is extra spacing on top of single spacing. For example, 0.2 gives a
            // multiplier of 1.2, and 0 gives 1.0.
            mTvContent.setLineSpacingMul(mTextInfoDTO.getLineSpace() + 1f);

            //间距
            mTvContent.setLetterSpacing(mTextInfoDTO.getKerning());

            //字体大小
            int fontInt = CommonUtils.getInstance().getFontSizeValue(mTextInfoDTO.getFontSize());
            // The computed size is stored back on the DTO. If conversion throws, the rest of this
            // block is skipped, including the text, the decorations and the choice of visible
            // view.
            mTextInfoDTO.setFontIntSize(fontInt);
            mTvContent.setTextSize(fontInt);

            //是否加粗
            mTvContent.getPaint().setFakeBoldText(mTextInfoDTO.getBold());

            //设置要显示的内容
            mTvContent.getPaint().setTextSkewX(mTextInfoDTO.getItalic() ? -0.5f : 0f);
            String textContent = mTextInfoDTO.getText();
            // For italic text that is blank, the hint gets a trailing space unless the text
            // already ends with one; otherwise the text is set on both views.
            if (mTextInfoDTO.getItalic()) {
                if (!TextUtils.isEmpty(textContent.trim()) && !textContent.replaceAll(" ", "").isEmpty()) {
                    if (!TextUtils.isEmpty(textContent.trim())) {
                        mTvContent.setText(textContent);
                        mTvArcContent.setText(textContent);
                    } else {
                        mTvContent.setText("");
                        mTvArcContent.setText("");
                    }
                } else {
                    if (!textContent.endsWith(" ")) {
                        mTvContent.setHint("双击编辑 ");
                        mTvArcContent.setHint("双击编辑 ");
                    } else {
                        mTvContent.setHint("双击编辑");
                        mTvArcContent.setHint("双击编辑");
                    }
                }
            } else {
                if (!TextUtils.isEmpty(textContent.trim()) && !textContent.replaceAll(" ", "").isEmpty()) {
                    // Reads the same getText value again and applies the same blank check as
                    // changeText.
                    String showTextContent = mTextInfoDTO.getText();
                    if (!TextUtils.isEmpty(showTextContent.trim())) {
                        mTvContent.setText(showTextContent);
                        mTvArcContent.setText(showTextContent);
                    } else {
                        mTvContent.setText("");
                        mTvArcContent.setText("");
                    }
                } else {
                    mTvContent.setHint("双击编辑");
                    mTvArcContent.setHint("双击编辑");
                }
            }

            //设置下划线
            mTvContent.getPaint().setUnderlineText(mTextInfoDTO.getUnderline());
            //设置中间划线
            mTvContent.getPaint().setStrikeThruText(mTextInfoDTO.getStrikethrough());

            // Arch type 0 shows the straight view; any other value shows the arc view.
            mTvContent.setVisibility(archType == 0 ? VISIBLE : GONE);
            mTvArcContent.setVisibility(archType == 0 ? GONE : VISIBLE);
            mTvArcContent.updatePaint(mTvContent.getPaint());
            mTvArcContent.setLetterSpacing(mTextInfoDTO.getKerning());
            // Here the arc text size is set after updatePaint; setViewOldStyle sets it in its size
            // step instead.
            mTvArcContent.setTextSize(fontInt);
            mTvArcContent.setBold(mTextInfoDTO.getBold());
            mTvArcContent.setItalic(mTextInfoDTO.getItalic());
            mTvArcContent.setUnderlineText(mTextInfoDTO.getUnderline());
            mTvArcContent.setStrikeThruText(mTextInfoDTO.getStrikethrough());
            if (archType != 0) {
                mTvArcContent.setArcMode(archType);
            }
            mTvArcContent.invalidateArcText();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the font list from TtfDbManager, adding an entry with id -1 at the front and one with
     * id -2 at the end, both marked selected. The style methods handle "-1" before searching, so
     * in practice only downloaded fonts and the id -2 entry can match.
     */
    public List<TtfDbEntity> getTtfData() {
        List<TtfDbEntity> ttfDbEntityList = TtfDbManager.getInstance().getTtfList();
        TtfDbEntity ttfDbEntity = new TtfDbEntity();
        ttfDbEntity.setTtfId(-1);
        ttfDbEntity.setName("默认字体");
        ttfDbEntity.setSelect(true);
        // The extra entries are added to the list object the manager returned.
        ttfDbEntityList.add(0, ttfDbEntity);

        TtfDbEntity ttfDbEntity2 = new TtfDbEntity();
        ttfDbEntity2.setTtfId(-2);
        ttfDbEntity2.setName("字体商店");
        ttfDbEntity2.setSelect(true);
        ttfDbEntityList.add(ttfDbEntityList.size(), ttfDbEntity2);
        Logger2.d("list = " + ttfDbEntityList);
        return ttfDbEntityList;
    }


    public TemplateUrl.ControlInfosDTO.TextInfoDTO getTextInfoDTO() {
        return mTextInfoDTO;
    }

    public void setTextInfoDTO(TemplateUrl.ControlInfosDTO.TextInfoDTO textInfoDTO) {
        // Besides storing the DTO, the setter re-renders at once through changeText, which assigns
        // the same field again.
        this.mTextInfoDTO = textInfoDTO;
        changeText(textInfoDTO);
    }

    public TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO getTextOldInfoDTO() {
        return mOldTextInfoDTO;
    }

    public void setTextOldInfoDTO(TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldTextInfoDTO) {
        // Stores the old-format DTO and re-renders through the old-format path.
        this.mOldTextInfoDTO = oldTextInfoDTO;
        changeText(oldTextInfoDTO);
    }
}
