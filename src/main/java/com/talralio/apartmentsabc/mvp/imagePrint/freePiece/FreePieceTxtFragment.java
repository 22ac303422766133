/*
 * Builds the menu that edits a text sticker's style: alignment, bold, italic, underline and
 * strikethrough toggles, font size, letter spacing, line spacing, and a typeface grid. Starting
 * values come from the sticker being edited, either from its new-format text info or, when that is
 * null, from its old-format info; with no sticker they come from PreferenceStore keys ending in
 * "11". Each user change is written back to those keys and announced as a MessageEvent on the
 * default EventBus, so other components apply it. The fragment also subscribes to events that
 * refresh the font list, step the font size, apply alignment shortcuts and finish font downloads.
 * setData can arrive before or after initView, and the isFirst flag decides whether it re-seeds
 * the views at once or leaves that to initView.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnMenuItemClickListener;
import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.apartmentsabc.mvp.adapter.LabelTypefaceAdapter;
import com.talralio.apartmentsabc.mvp.base.MVPBaseFragment;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.FontStoreActivity;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.bean.system.TtfDbEntity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.xiaopo.flying.TextNewSticker;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import com.warkiz.widget.SeekParams;
import unnamed.SizeConverter;

/**
 * description：Txt 属性菜单
 */
public class FreePieceTxtFragment extends MVPBaseFragment<FreePieceTxtContract.View, FreePieceTxtPresenter>
        implements FreePieceTxtContract.View {
    @BindView(R.id.ll_tab_style)
    LinearLayout mLlTabStyle;
    @BindView(R.id.ll_tab_font)
    LinearLayout mLlTabFont;

    @BindView(R.id.tv_tab_style)
    TextView mTvTabStyle;
    @BindView(R.id.tv_tab_font)
    TextView mTvTabFont;

    @BindView(R.id.ll_font_view)
    LinearLayout mLlFontView;

    @BindView((R.id.img_text_bold))
    ImageView mImgTextBold;
    @BindView(R.id.img_text_italic)
    ImageView mImgTextItalic;
    @BindView((R.id.img_text_underline))
    ImageView mImgTextUnderline;
    @BindView(R.id.img_text_strikeThru)
    ImageView mImgTextStrikeThru;

    @BindView(R.id.img_align_left)
    ImageView mImgAlignLeft;
    @BindView(R.id.img_align_center)
    ImageView mImgAlignCenter;
    @BindView(R.id.img_align_right)
    ImageView mImgAlignRight;

    @BindView(R.id.font_size_seek_bar)
    IndicatorSeekBar mFontSizeSeekBar;
    @BindView(R.id.font_letter_space_seek_bar)
    IndicatorSeekBar mFontLetterSpaceSeekBar;
    @BindView(R.id.font_line_space_seek_bar)
    IndicatorSeekBar mFontLineSpaceSeekBar;

    @BindView(R.id.tv_font_size)
    TextView mTvFontSize;
    @BindView(R.id.tv_font_letter_space)
    TextView mTvFontLetterSpace;
    @BindView(R.id.tv_font_line_space)
    TextView mTvFontLineSpace;

    @BindView(R.id.ll_font_typeface)
    LinearLayout mLlFontTypeface;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initFontTypeface and reused through setList by the event handlers and setData, so
     * it is null until initView has run.
     */
    private LabelTypefaceAdapter mTypefaceAdapter;

    /**
     * Stays true until initView binds the views; setData checks it so it only touches views and
     * the adapter once they exist.
     */
    private boolean isFirst = true;

    /**
     * Sticker being edited, or null when styling new text; every init method reads it to choose
     * where starting values come from.
     */
    private TextNewSticker mTextNewSticker;
    /**
     * Set true by setData when a sticker is passed; initView clears it again whenever a sticker is
     * already present.
     */
    private boolean isModify;

    public static FreePieceTxtFragment newInstance() {
        return new FreePieceTxtFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.label_print_fragment_txt;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view) {
        // Binding must happen first, since every init call below reads bound views; registering
        // lets both @Subscribe onEvent methods receive events.
        ButterKnife.bind(this, view);
        IEventBus.register(this);
        // From here on setData re-runs the init steps itself instead of waiting for initView.
        isFirst = false;

        // Opens on the style tab, which also posts the soft-key event with true.
        onTabClick(0);
        initFontTypeface();
        initIndicatorSeekBar();
        initFontStyle();//初始化字体样式

        if (mTextNewSticker != null) {
            isModify = false;
        }
    }

    /**
     * 初始化 字体 样式
     */
    private void initFontStyle() {
        // Picks one set of five values from the sticker's new info, its old info, or the
        // preferences, then shows each as icon alpha: 1.0f means on and 0.3f means off, the exact
        // values the click handlers compare against.
        int gravity;
        boolean bold;
        boolean italic;
        boolean underline;
        boolean strikethrough;

        if (mTextNewSticker != null) {
            TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo =
                    mTextNewSticker.getTextNewStickerView().getTextInfoDTO();
            if (textInfo != null) {
                gravity = textInfo.getAligment();
                bold = textInfo.getBold();
                italic = textInfo.getItalic();
                underline = textInfo.getUnderline();
                strikethrough = textInfo.getStrikethrough();
            } else {
                TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldInfo =
                        mTextNewSticker.getTextNewStickerView().getTextOldInfoDTO();
                String fontAli = oldInfo.getFontAli();
                // The old-format alignment may be a number or a word: "3" parses to Gravity.LEFT's
                // value and "5" to RIGHT's, while "left" or "RIGHT" in any case map by name. A
                // null or any other word makes parseInt throw and ends in CENTER.
                try {
                    gravity = Integer.parseInt(fontAli);
                } catch (Exception exception) {
                    if ("Left".equalsIgnoreCase(fontAli)) {
                        gravity = Gravity.LEFT;
                    } else if ("RIGHT".equalsIgnoreCase(fontAli)) {
                        gravity = Gravity.RIGHT;
                    } else {
                        gravity = Gravity.CENTER;
                    }
                }
                bold = oldInfo.getBold();
                italic = oldInfo.getItalic();
                underline = oldInfo.getUnderLine();
                strikethrough = oldInfo.getDeleteLine();
            }
        } else {
            // New text starts centred and unstyled unless earlier choices were saved under these
            // keys.
            gravity = PreferenceStore.getInt(getContext(), "KEY_NAME_FONT_STYLE_GRAVITY11", Gravity.CENTER);
            bold = PreferenceStore.getBoolean(getContext(), "KEY_NAME_FONT_STYLE_BOLD11", false);
            italic = PreferenceStore.getBoolean(getContext(), "KEY_NAME_FONT_STYLE_ITALIC11", false);
            underline = PreferenceStore.getBoolean(getContext(), "KEY_NAME_FONT_STYLE_UNDERLINE11", false);
            strikethrough = PreferenceStore.getBoolean(getContext(), "KEY_NAME_FONT_STYLE_STRIKETHRU11", false);
        }
        // Only a gravity equal to LEFT, CENTER or RIGHT lights an icon; any other value, such as a
        // combined gravity, leaves all three dimmed.
        mImgAlignLeft.setAlpha(gravity == Gravity.LEFT ? 1.0f : 0.3f);
        mImgAlignCenter.setAlpha(gravity == Gravity.CENTER ? 1.0f : 0.3f);
        mImgAlignRight.setAlpha(gravity == Gravity.RIGHT ? 1.0f : 0.3f);

        mImgTextBold.setAlpha(bold ? 1.0f : 0.3f);
        mImgTextItalic.setAlpha(italic ? 1.0f : 0.3f);
        mImgTextUnderline.setAlpha(underline ? 1.0f : 0.3f);
        mImgTextStrikeThru.setAlpha(strikethrough ? 1.0f : 0.3f);
    }

    /**
     * 初始化 字体 列表
     */
    private void initFontTypeface() {
        // Copies the edited sticker's font id into the shared typeface key before the grid is
        // built; the id must be a numeric string or parseInt throws.
        if (mTextNewSticker != null) {
            TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo =
                    mTextNewSticker.getTextNewStickerView().getTextInfoDTO();
            if (textInfo != null) {
                int typeface = Integer.parseInt(textInfo.getFontID());
                PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE11", typeface);
            } else {
                int typeface = Integer.parseInt(mTextNewSticker.getTextNewStickerView()
                        .getTextOldInfoDTO().getFontId());
                PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE11", typeface);
            }
        }

        List<TtfDbEntity> list = mPresenter.getTtfData();
        // Font entries come from the presenter and are laid out two per row below.
        mTypefaceAdapter = new LabelTypefaceAdapter(list, 11);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mTypefaceAdapter);
        mTypefaceAdapter.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The id picks the action: -2 opens the font store, -1 selects the system default
                // font, and any other id needs a local font file.
                TtfDbEntity typefaceBean = (TtfDbEntity) object;
                int ttfId = typefaceBean.getTtfId();
                if (ttfId == -2) {
                    FontStoreActivity.launch(getContext(), 11);
                } else if (ttfId == -1) {//系统默认字体
                    PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE11", ttfId);
                    EventBus.getDefault().post(new MessageEvent("TYPEFACE", typefaceBean));
                    // The static getter reaches the adapter from inside this anonymous listener so
                    // the grid redraws with the new selection.
                    FreePieceTxtFragment.getTypefaceAdapter(FreePieceTxtFragment.this).notifyDataSetChanged();
                } else {
                    // The selection is saved before the file check, so it is stored even when only
                    // a sticky download request is posted. A TYPEFACE event is sent only when the
                    // file exists and createFromFile returns a non-null Typeface.
                    File ttfFile = FileUtils3.ttfFile(ttfId);
                    PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE11", ttfId);
                    if (ttfFile.exists()) {
                        Typeface tf = Typeface.createFromFile(ttfFile.getPath());
                        if (tf != null) {
                            EventBus.getDefault().post(new MessageEvent("TYPEFACE", typefaceBean));
                            FreePieceTxtFragment.getTypefaceAdapter(FreePieceTxtFragment.this).notifyDataSetChanged();
                        } else {
                            EventBus.getDefault().postSticky(new MessageEvent("EVENT_FONT_TTF_DOWNLOAD", typefaceBean));
                            FreePieceTxtFragment.getTypefaceAdapter(FreePieceTxtFragment.this).notifyDataSetChanged();
                        }
                    } else {
                        EventBus.getDefault().postSticky(new MessageEvent("EVENT_FONT_TTF_DOWNLOAD", typefaceBean));
                        FreePieceTxtFragment.getTypefaceAdapter(FreePieceTxtFragment.this).notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 初始化 滑动条
     */
    private void initIndicatorSeekBar() {
        // New-format info keeps both an int size and a size string; the int is recomputed from the
        // string through SizeConverter and written back, and if conversion throws the stored int
        // is kept.
        int fontIntSize;
        if (mTextNewSticker != null) {
            TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo =
                    mTextNewSticker.getTextNewStickerView().getTextInfoDTO();
            if (textInfo != null) {
                fontIntSize = textInfo.getFontIntSize();
                try {
                    fontIntSize = SizeConverter.getInstance().getFontSizeValue(textInfo.getFontSize());
                    textInfo.setFontIntSize(fontIntSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                TemplateUrl.DataDTO.ContentDTO.MetaDataDTO.TextInfoDTO oldInfo =
                        mTextNewSticker.getTextNewStickerView().getTextOldInfoDTO();
                {
                    // Old-format info prefers the millimetre field. When it is set, its float is
                    // converted with spToPx, floored at 12 and truncated, so a result of 8.4
                    // becomes 12 and 30.7 becomes 30, and the result is written back as the size
                    // string.
                    String fontSizeMm = oldInfo.getFontSizeMm();//优先 取该字段
                    if (TextUtils.isEmpty(fontSizeMm)) {
                        String fontSize = oldInfo.getFontSize();
                        fontIntSize = SizeConverter.getInstance().getFontSizeValue(fontSize);
                    } else {
                        fontIntSize = (int) Math.max(12, (SizeConverter.getInstance().spToPx(getContext(), Float.parseFloat(fontSizeMm))));
                        oldInfo.setFontSize(String.valueOf(fontIntSize));
                    }
                }
            }
        } else {
            // Without a sticker the last saved size is used, defaulting to 22.
            fontIntSize = PreferenceStore.getInt(getContext(), "font_size11", 22);
        }

        // Clamps to the seek bar's own range so the label and bar agree: were the bar's max 120, a
        // size of 150 would show as 120.
        float defFontSize = fontIntSize;
        if (defFontSize > mFontSizeSeekBar.getMax()) {
            defFontSize = mFontSizeSeekBar.getMax();
        } else if (defFontSize < mFontSizeSeekBar.getMin()) {
            defFontSize = mFontSizeSeekBar.getMin();
        }
        int defaultFontSize = (int) defFontSize;
        mTvFontSize.setText(String.valueOf(defaultFontSize));
        mFontSizeSeekBar.setProgress(defaultFontSize);
        mFontSizeSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int size = seekParams.progress;
                Logger2.d("当前字体大小为：size = " + size);
                // Only user drags save, update the label and post CHANGE_FONT; progress set from
                // code does not pass this check.
                if (seekParams.fromUser) {
                    PreferenceStore.putInt(getContext(), "font_size11", size);
                    mTvFontSize.setText(String.valueOf(size));
                    EventBus.getDefault().post(new MessageEvent("CHANGE_FONT", size));
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        //气泡字间距
        float kerning;
        // Letter spacing follows the same source order as the font size, with 0.0 as the saved
        // default.
        if (mTextNewSticker != null) {
            TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo =
                    mTextNewSticker.getTextNewStickerView().getTextInfoDTO();
            if (textInfo != null) {
                kerning = textInfo.getKerning();
            } else {
                kerning = mTextNewSticker.getTextNewStickerView().getTextOldInfoDTO().getFontSpacing();
            }
        } else {
            try {
                kerning = PreferenceStore.getFloat(getContext(), "KEY_NAME_FONT_STYLE_LETTER_SPACE11", 0.0f);
            } catch (Exception e) {
                kerning = PreferenceStore.getFloat(getContext(), "KEY_NAME_FONT_STYLE_LETTER_SPACE11", 0.0f);
            }
        }
        // Shows the raw float, so a spacing of zero reads "0.0".
        mTvFontLetterSpace.setText(String.valueOf(kerning));
        mFontLetterSpaceSeekBar.setProgress(kerning);
        mFontLetterSpaceSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                float size = seekParams.progressFloat;
                Logger2.d("当前行间距大小为：size = " + size);
                if (seekParams.fromUser) {
                    PreferenceStore.putFloat(getContext(), "KEY_NAME_FONT_STYLE_LETTER_SPACE11", size);
                    mTvFontLetterSpace.setText(String.valueOf(size));
                    // Carries the float spacing; the preference is written first, so a reader of
                    // the key sees the same value.
                    EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_BUBBLE_MODIFY_LETTER_SPACE", size));
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                // Refreshes the label from the bar's current float as soon as a touch begins,
                // before any onSeeking call.
                float progressFloat = seekBar.getProgressFloat();
                mTvFontLetterSpace.setText(String.valueOf(progressFloat));
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });

        //气泡行距
        float lineSpace;
        // Line spacing uses the same source order, reading the preference through
        // getSpTextLineSpace when there is no sticker.
        if (mTextNewSticker != null) {
            TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo =
                    mTextNewSticker.getTextNewStickerView().getTextInfoDTO();
            if (textInfo != null) {
                lineSpace = textInfo.getLineSpace();
            } else {
                lineSpace = mTextNewSticker.getTextNewStickerView().getTextOldInfoDTO().getLineSpacing();
            }
        } else {
            lineSpace = getSpTextLineSpace();
        }
        mTvFontLineSpace.setText(String.valueOf(lineSpace));
        mFontLineSpaceSeekBar.setProgress(lineSpace);
        mFontLineSpaceSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                float size = seekParams.progressFloat;
                Logger2.d("当前行间距大小为：size = " + size);
                if (seekParams.fromUser) {
                    PreferenceStore.putFloat(getContext(), "KEY_NAME_FONT_STYLE_LINE_SPACE11", size);
                    mTvFontLineSpace.setText(String.valueOf(size));
                    // Carries the new line spacing as a float, already saved under the line-space
                    // key.
                    EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_BUBBLE_MODIFY_LINE_SPACE", size));
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
                float progressFloat = seekBar.getProgressFloat();
                mTvFontLineSpace.setText(String.valueOf(progressFloat));
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    /**
     * Returns the saved line spacing, 0.0 when nothing has been stored.
     */
    private float getSpTextLineSpace() {
        float lineSpace;
        try {
            lineSpace = PreferenceStore.getFloat(getContext(), "KEY_NAME_FONT_STYLE_LINE_SPACE11", 0.0f);

        } catch (Exception e) {
            lineSpace = PreferenceStore.getFloat(getContext(), "KEY_NAME_FONT_STYLE_LINE_SPACE11", 0.0f);
        }
        return lineSpace;
    }

    @OnClick({R.id.img_back, R.id.ll_tab_style, R.id.ll_tab_font, R.id.img_align_left
            , R.id.img_align_center, R.id.img_align_right
            , R.id.img_text_bold, R.id.img_text_italic, R.id.img_text_underline, R.id.img_text_strikeThru})
    public void onViewAntiShakeClick(View view) {
        // Repeated taps within ClickUtils' fast-click window are dropped, so one tap cannot toggle
        // a style twice.
        if (ClickUtils.isFastClick(view)) {//快速双击事件处理
            return;
        }
        switch (view.getId()) {
            case R.id.img_back://返回
                onTabClick(-1);
                break;
            case R.id.ll_tab_style:
                onTabClick(0);
                break;
            case R.id.ll_tab_font:
                onTabClick(1);
                break;
            case R.id.img_align_left://左对齐
                // Acts only when this alignment is not already active, so tapping the lit icon
                // does nothing. The new gravity is saved before the event is posted, because the
                // event itself carries only true.
                if (mImgAlignLeft.getAlpha() == 0.3f) {
                    PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE_GRAVITY11", Gravity.LEFT);
                    mImgAlignLeft.setAlpha(1.0f);
                    mImgAlignCenter.setAlpha(0.3f);
                    mImgAlignRight.setAlpha(0.3f);

                    EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_TXT_MODIFY_2_STICKER", true));
                }
                break;
            case R.id.img_align_center://居中对齐
                if (mImgAlignCenter.getAlpha() == 0.3f) {
                    PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE_GRAVITY11", Gravity.CENTER);
                    mImgAlignLeft.setAlpha(0.3f);
                    mImgAlignCenter.setAlpha(1.0f);
                    mImgAlignRight.setAlpha(0.3f);

                    EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_TXT_MODIFY_2_STICKER", true));
                }
                break;
            case R.id.img_align_right://右对齐
                if (mImgAlignRight.getAlpha() == 0.3f) {
                    PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE_GRAVITY11", Gravity.RIGHT);
                    mImgAlignLeft.setAlpha(0.3f);
                    mImgAlignCenter.setAlpha(0.3f);
                    mImgAlignRight.setAlpha(1.0f);

                    EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_TXT_MODIFY_2_STICKER", true));
                }
                break;
            case R.id.img_text_bold://字体加粗
                // Flips the icon first and then saves the flag from the new alpha: bold at 0.3f
                // becomes 1.0f and saves true. The same pattern repeats for italic, underline and
                // strikethrough.
                mImgTextBold.setAlpha(mImgTextBold.getAlpha() == 1.0f ? 0.3f : 1.0f);
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_FONT_STYLE_BOLD11", mImgTextBold.getAlpha() == 1.0f);

                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_TXT_MODIFY_2_STICKER", true));
                break;
            case R.id.img_text_italic://字体倾斜
                mImgTextItalic.setAlpha(mImgTextItalic.getAlpha() == 1.0f ? 0.3f : 1.0f);
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_FONT_STYLE_ITALIC11", mImgTextItalic.getAlpha() == 1.0f);

                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_TXT_MODIFY_2_STICKER", true));
                break;
            case R.id.img_text_underline://字体下划线
                mImgTextUnderline.setAlpha(mImgTextUnderline.getAlpha() == 1.0f ? 0.3f : 1.0f);
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_FONT_STYLE_UNDERLINE11", mImgTextUnderline.getAlpha() == 1.0f);

                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_TXT_MODIFY_2_STICKER", true));
                break;
            case R.id.img_text_strikeThru://字体删除线
                mImgTextStrikeThru.setAlpha(mImgTextStrikeThru.getAlpha() == 1.0f ? 0.3f : 1.0f);
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_FONT_STYLE_STRIKETHRU11", mImgTextStrikeThru.getAlpha() == 1.0f);

                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_TXT_MODIFY_2_STICKER", true));
                break;
            default:
                break;
        }
    }

    /**
     * Takes -1 to close the menu through an event, 0 for the style panel, 1 for the typeface grid;
     * the selected tab gets a bold label and any other id is ignored.
     */
    private void onTabClick(int id) {
        switch (id) {
            case -1://关闭
                EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
                break;
            case 0://字体风格
                // The style tab posts true on the soft-key event and the font tab posts false.
                EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_SOFTKEYLISTENER", true));

                mLlTabStyle.setSelected(true);
                mTvTabStyle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                mTvTabStyle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                mLlTabFont.setSelected(false);
                mTvTabFont.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                // Exactly one of the two panels is visible after either tab case.
                mLlFontView.setVisibility(View.VISIBLE);
                mLlFontTypeface.setVisibility(View.GONE);
                break;
            case 1://字体类型
                EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_SOFTKEYLISTENER", false));

                mLlTabStyle.setSelected(false);
                mTvTabStyle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                mTvTabStyle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                mLlTabFont.setSelected(true);
                mTvTabFont.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                mLlFontView.setVisibility(View.GONE);
                mLlFontTypeface.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getEventCodeStr()) {
            // Font downloads and deletions both rebuild the grid from a fresh presenter query.
            case "EVENT_FONT_TTF":
                List<TtfDbEntity> list = mPresenter.getTtfData();
                mTypefaceAdapter.setList(list);
                break;
            case "EVENT_DELETE_FONT":
                List<TtfDbEntity> ttfList = mPresenter.getTtfData();
                mTypefaceAdapter.setList(ttfList);
                break;
            // Size step from the menu bar: the message must be the sticker, which becomes the
            // current one. The object must be an Integer; 1 adds one and any other value subtracts
            // one, starting from the saved size, not from the bar.
            case "EVENT_LABEL_PRINT_MODIFY_TXT_CHANGE_FONT_4_STICKER":
                Object message = event.getMessage();
                if (message instanceof TextNewSticker) {
                    mTextNewSticker = (TextNewSticker) message;
                    int defFontSi = PreferenceStore.getInt(getContext(), "font_size11", 22);

                    int responseCode = (int) event.getObject();
                    if (responseCode == 1) {
                        // Limits are 12 and 120: saved 120 with code 1 shows a toast and changes
                        // nothing, while saved 22 with code 1 gives 23.
                        if (defFontSi >= 120) {
                            showToast("字号达到最大值");
                            return;
                        }
                        defFontSi += 1;
                    } else {
                        if (defFontSi <= 12) {
                            showToast("字号达到最小值");
                            return;
                        }
                        defFontSi -= 1;
                    }
                    mFontSizeSeekBar.setProgress(defFontSi);
                    // Reads the value back from the bar so the saved, shown and posted size all
                    // respect the bar's own range.
                    int defaultFontSi = mFontSizeSeekBar.getProgress();
                    PreferenceStore.putInt(getContext(), "font_size11", defaultFontSi);
                    mTvFontSize.setText(String.valueOf(defaultFontSi));
                    EventBus.getDefault().post(new MessageEvent("CHANGE_FONT", defaultFontSi));
                }
                break;
            case "EVENT_LABEL_PRINT_MODIFY_TXT_ALIGN_4_STICKER"://菜单栏快捷键 字体对齐
                // The message must be an Integer. The raw value is saved first, and each branch
                // below may overwrite it or also set the GRAVITY10 key.
                int textAlign = (int) event.getMessage();
                PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE_GRAVITY11", textAlign);
                // 2 is treated as centre: the saved value becomes CENTER and the centre icon
                // lights.
                if (textAlign == 2) {
                    PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE_GRAVITY11", Gravity.CENTER);
                    mImgAlignLeft.setAlpha(0.3f);
                    mImgAlignCenter.setAlpha(1.0f);
                    mImgAlignRight.setAlpha(0.3f);
                    PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE_GRAVITY10", Gravity.RIGHT);
                    break;
                } else if (textAlign == Gravity.LEFT) {
                    PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE_GRAVITY10", Gravity.RIGHT);
                    mImgAlignLeft.setAlpha(1.0f);
                    mImgAlignCenter.setAlpha(0.3f);
                    mImgAlignRight.setAlpha(0.3f);
                    break;
                } else if (textAlign == Gravity.CENTER) {
                    mImgAlignLeft.setAlpha(0.3f);
                    mImgAlignCenter.setAlpha(1.0f);
                    mImgAlignRight.setAlpha(0.3f);
                    PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE_GRAVITY10", Gravity.RIGHT);
                    break;
                } else if (textAlign != Gravity.RIGHT) {
                    PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE_GRAVITY10", Gravity.LEFT);
                    mImgAlignLeft.setAlpha(1.0f);
                    mImgAlignCenter.setAlpha(0.3f);
                    mImgAlignRight.setAlpha(0.3f);
                    break;
                }
                // Only RIGHT reaches here, lighting the right icon and leaving GRAVITY10
                // unchanged.
                mImgAlignLeft.setAlpha(0.3f);
                mImgAlignCenter.setAlpha(0.3f);
                mImgAlignRight.setAlpha(1.0f);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        String eventBusCode = eventBusEntity.getId();
        switch (eventBusCode) {
            case "DOWNLOADTYPEFACE":
                // The data must be a Ttf; its id becomes the selected font before the grid is
                // reloaded.
                Ttf ttf = (Ttf) eventBusEntity.getData();
                PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE11", ttf.getId());
                List<TtfDbEntity> list = mPresenter.getTtfData();
                mTypefaceAdapter.setList(list);
                // TYPEFACE is posted with the Ttf, not a list entry, and only if the downloaded id
                // appears in the reloaded list, at most once.
                for (TtfDbEntity ttfDbEntity : list) {
                    if (ttfDbEntity.getTtfId() == ttf.getId()) {
                        EventBus.getDefault().post(new MessageEvent("TYPEFACE", ttf));
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lets the anonymous click listener reach the private adapter field.
     */
    public static LabelTypefaceAdapter getTypefaceAdapter(FreePieceTxtFragment labelUniversalPrintFragment) {
        return labelUniversalPrintFragment.mTypefaceAdapter;
    }

    /**
     * A sticker puts the menu in edit mode; any other value, null included, returns it to new-text
     * mode. After initView this also re-seeds the font id, reloads the grid and re-runs the seek
     * bar and style setup, installing the seek listeners again; before initView it only stores the
     * sticker for initView to read.
     */
    public void setData(@Nullable Object data) {
        if (data instanceof TextNewSticker) {
            isModify = true;//是编辑操作
            mTextNewSticker = (TextNewSticker) data;
        } else {
            mTextNewSticker = null;//不让进入编辑模式。
        }
        if (!isFirst) {
            if (mTextNewSticker != null) {
                TemplateUrl.ControlInfosDTO.TextInfoDTO textInfo =
                        mTextNewSticker.getTextNewStickerView().getTextInfoDTO();
                if (textInfo != null) {
                    int typeface = Integer.parseInt(textInfo.getFontID());
                    PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE11", typeface);
                } else {
                    int typeface = Integer.parseInt(mTextNewSticker.getTextNewStickerView()
                            .getTextOldInfoDTO().getFontId());
                    PreferenceStore.putInt(getContext(), "KEY_NAME_FONT_STYLE11", typeface);
                }
            }
            List<TtfDbEntity> list = mPresenter.getTtfData();
            mTypefaceAdapter.setList(list);
            initIndicatorSeekBar();
            initFontStyle();
        }
    }
}
