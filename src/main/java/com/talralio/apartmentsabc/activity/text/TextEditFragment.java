/*
 * Edits a long text as a column of fixed-length pages and sends it to printing or to the draft
 * box. initView reads the arguments, picks the page length in cm and converts it to an on-screen
 * page width and height. With a printer ready it uses the printer's page width, density factor and
 * offset; otherwise it uses a cm-to-pixel conversion. initData loads the text, and refreshList
 * hands it to OfficeEditAdapter with the page size so the adapter can split it into pages. Style,
 * size and orientation handlers update the adapter, the toolbar selection and mDraftInfo together,
 * and they re-split the adapter's current text when the page geometry changes.
 */
package com.talralio.apartmentsabc.activity.text;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.BaseFragment;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.office.OfficePrintActivity;
import com.talralio.apartmentsabc.office.adapter.OfficeEditAdapter;
import com.talralio.apartmentsabc.office.util.OfficeDocConverter;
import com.talralio.apartmentsabc.office.view.InputPageSizeDialog;
import com.talralio.apartmentsabc.office.view.WarmDialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.draft.TextFixedLengthDraftInfo;
import com.talralio.apartmentsabc.views.CustomSeekBar;
import com.talralio.apartmentsabc.views.dialog.CustomSavePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.tab.TextStylesView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.KeyboardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceStore;
import unnamed.DraftStore;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;

/**
 * 长文编辑界面
 */
public class TextEditFragment extends BaseFragment implements TextStylesView.OnTTFClickListener
        , View.OnClickListener {
    /**
     * Style and layout settings that the toolbar handlers write. showDraft replaces it with the
     * loaded draft's info, and onDealSave stores it back into the draft.
     */
    private TextFixedLengthDraftInfo mDraftInfo;//草稿信息
    private StickerDraft mDraft;//草稿
    private Ttf mTtf;//字体
    private EditText mTempEditor;//编辑器框
    private LinearLayout ll_font_text, ll_font_style, ll_page_orientation, ll_text_style, ll_page_size, ll_page_tool_outside;//文字设置、样式等面板
    private TextView tv_page_size, tv_pageLength, tv_page_size_a4, tv_page_size_a5, tv_page_size_a6;
    private TextView tv_font_style, tv_text_style;//样式，字体大小
    private TextView tv_vertical, tv_horizontal;//方向：水平、竖直
    private ImageView iv_page_line, iv_font_bold, iv_font_skewx, iv_font_underline;//是否显示页面分割线,加粗，倾斜,下划线
    private ImageView iv_gravity_center, iv_gravity_right, iv_gravity_left;//水平对齐：左、中、右
    private ImageView iv_font_add, iv_font_reduce;//字体大小增、减
    private CustomSeekBar sb_font;//字体大小
    private TextStylesView mTextStylesView;//字体格式选择
    private RecyclerView rcvPageList;//展示数据列表

    //页面设置弹窗
    private InputPageSizeDialog dialog;

    private WarmDialog removeDialog;//删除警告弹窗

    public OfficeEditAdapter adapter;

    /**
     * pageWidth is 4.8 cm in pixels and is the reference width when no printer is ready. pageSize
     * is the page length: pixels from cmToPx without a printer, or itemSize * pageWidth /
     * densityFactor - offset when a printer is ready.
     */
    private int pageSize, pageWidth;//标准页面尺寸（item）

    private String ttfPath;//字体文件路径
    private String filePath;//文件路径

    /**
     * initView sets this to 1 in office edit mode and 0 otherwise. It is appended to preference
     * keys so the two modes keep separate font size, page size and orientation.
     */
    private int cacheTag = 1;//缓存标识

    /**
     * Set by onTTFClick and onBackClick and cleared after a successful save. onBackClick
     * recomputes it before deciding whether to save.
     */
    private boolean needSave = false;//是否需要保存
    private String mDraftsName;//草稿名称
    /**
     * Stays 0 until showDraft loads a draft or a save stores one. After that, save writes directly
     * under mDraftsName instead of asking for a name.
     */
    private long mDraftsTime;//草稿时间

    private String content;//内容
    private boolean isBlod, isSkewX, isUnderLine;//是否黑体，倾斜，下划线

    /**
     * Page length in cm. It defaults to 21 in office mode and 3 otherwise, and a draft's page
     * length overrides both.
     */
    private float itemSize;//标准尺寸，根据页面设置实时调整
    /**
     * Size of one page on screen. The side across the text is dp300; the side along the page
     * length scales with itemSize.
     */
    private int officeWidth, officeHeight;//页面显示宽高
    /**
     * Screen width in pixels minus AppHelper.pxToDpInt(60).
     */
    private int dp300;//页面显示宽度（屏幕宽度减去边距）

    /**
     * printClick fills printPages with page indexes. mList is handed to OfficeEditAdapter at
     * construction; updatePageLength counts its entries as pages, and printClick sends it as the
     * page data.
     */
    private List<Integer> printPages = new ArrayList<>();
    private List<String> mList = new ArrayList<>();

    private boolean isOfficeEditType = false;//是默认普通长文编辑界面,还是从其他地方进入（印刻编辑、ocr编辑）
    /**
     * The most recent save task. A new save cancels the previous one, and onDestroy cancels it
     * too.
     */
    private SaveDraftTask saveTask;//异步保存草稿任务

    @Override
    public void initView(View view) {
        ll_font_text = view.findViewById(R.id.ll_font_text);
        ll_text_style = view.findViewById(R.id.ll_text_style);
        ll_font_style = view.findViewById(R.id.ll_font_style);
        ll_page_orientation = view.findViewById(R.id.ll_page_orientation);
        ll_page_size = view.findViewById(R.id.ll_page_size);
        ll_page_tool_outside = view.findViewById(R.id.ll_page_tool_outside);

        iv_page_line = view.findViewById(R.id.iv_page_line);

        tv_font_style = view.findViewById(R.id.tv_font_style);
        tv_text_style = view.findViewById(R.id.tv_text_style);
        tv_page_size_a4 = view.findViewById(R.id.tv_page_size_a4);
        tv_page_size_a5 = view.findViewById(R.id.tv_page_size_a5);
        tv_page_size_a6 = view.findViewById(R.id.tv_page_size_a6);
        tv_page_size = view.findViewById(R.id.tv_page_size);
        tv_pageLength = view.findViewById(R.id.tv_pageLength);

        iv_font_bold = view.findViewById(R.id.iv_font_bold);
        iv_font_skewx = view.findViewById(R.id.iv_font_skewx);
        iv_font_underline = view.findViewById(R.id.iv_font_underline);
        iv_gravity_left = view.findViewById(R.id.iv_gravity_left);
        iv_gravity_center = view.findViewById(R.id.iv_gravity_center);
        iv_gravity_right = view.findViewById(R.id.iv_gravity_right);
        iv_font_add = view.findViewById(R.id.iv_font_add);
        iv_font_reduce = view.findViewById(R.id.iv_font_reduce);

        mTextStylesView = view.findViewById(R.id.tsv_textStyles);

        mTextStylesView.setActivitySimpleName(TextEditFragment.class.getSimpleName());
        mTempEditor = view.findViewById(R.id.et_text_value);
        rcvPageList = view.findViewById(R.id.rcv_pageList);
        sb_font = view.findViewById(R.id.sb_font);

        tv_vertical = view.findViewById(R.id.tv_vertical);
        tv_horizontal = view.findViewById(R.id.tv_horizontal);

        // The loading indicator stays on until the adapter reports a finished split through
        // onSplitContent or showDraft completes.
        showLoading(true);

        // These keys match the ones newInstance writes.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDraft = new StickerDraft();
            mDraftInfo = new TextFixedLengthDraftInfo();
            mDraft = (StickerDraft) bundle.getSerializable("draft_info");
            filePath = bundle.getString("filePath");//文档文件路径
            content = bundle.getString("ocr_text");//文字内容
            isOfficeEditType = bundle.getBoolean("office_text_edit_type", false);
        }
        cacheTag = isOfficeEditType ? 1 : 0;//是否是印刻编辑长文,印刻编辑与首页长文编辑分开缓存
        pageWidth = (int) AppHelper.cmToPx(getContext(), 4.8f);
        // Font size from preferences, defaulting to 28, used unless a long-text draft supplies its
        // own size.
        int fontSize = PreferenceStore.getInt(getContext(), SPKey.OFFICE_TEXT_FONT_SIZE.getKey(cacheTag), 28);
        // Draft type 6 marks a long-text draft; onDealSave always stores drafts with that type.
        // Page length and font size come from the draft, not from preferences; one without
        // long-text info is ignored, as showDraft ignores it.
        if (mDraft != null && mDraft.getDraftType() == 6 && mDraft.getLengthDraftInfo() != null) {//有草稿（长文）
            TextFixedLengthDraftInfo lengthDraftInfo = mDraft.getLengthDraftInfo();
            itemSize = lengthDraftInfo.getPageLength();
            fontSize = lengthDraftInfo.getText_size();
        } else if (isOfficeEditType) {//印刻编辑
            itemSize = PreferenceStore.getFloat(getContext(), SPKey.OFFICE_PAGE_SIZE.getKey(cacheTag), 21f);//默认A4
        } else {
            itemSize = PreferenceStore.getFloat(getContext(), SPKey.OFFICE_PAGE_SIZE.getKey(cacheTag), 3f);//默认3cm长文
        }
        mDraftInfo.setPageLength(itemSize);//设置item长度，页面长度
        boolean isVertical = PreferenceStore.getBoolean(getContext(), SPKey.OFFICE_EDIT_VERTICAL.getKey(cacheTag), true);//是否是竖直方向
        // Without a printer, the on-screen length is pageSize scaled by dp300 / pageWidth. For
        // example, pageSize 300 px, pageWidth 150 px and dp300 900 give 900 x 1800 when vertical;
        // horizontal swaps the sides to 1800 x 900.
        if (!PrintManager2.getInstance().isPrinterReady()) {//打印机没连接
            pageSize = (int) AppHelper.cmToPx(getContext(), itemSize);
            dp300 = getResources().getDisplayMetrics().widthPixels - AppHelper.pxToDpInt(getContext(), 60);//页面显示宽度
            officeWidth = dp300;
            officeHeight = (int) (pageSize * (dp300 * 1.0f / (pageWidth)));
            if (!isVertical) {//水平打印
                officeHeight = dp300;
                officeWidth = (int) (pageSize * (dp300 * 1.0f / (pageWidth)));
            }
        } else {
            // With a printer, the length is itemSize * pageWidth / densityFactor minus the
            // DeviceStore offset, then scaled by dp300 / pageWidth. For example, itemSize 21, page
            // width 384, factor 8 and offset 10 give 998. With dp300 900 the scale is 2.34375, so
            // a vertical page shows as 900 x 2339.
            float scale1 = PrintManager2.getInstance().getDensityFactor();//密度因子
            float width1_temp = PrintManager2.getInstance().getPageWidth();//打印纸实际物理宽度
            int offset = DeviceStore.getBaseValue();//龙尾
            float currValue = itemSize * width1_temp / scale1 - offset;//页面长度
            pageSize = (int) currValue;
            dp300 = getResources().getDisplayMetrics().widthPixels - AppHelper.pxToDpInt(getContext(), 60);//页面显示宽度
            // dp300 is an int divided by a float, so the scale keeps its fraction.
            float scale = dp300 / width1_temp;
            if (isVertical) {//竖直打印
                officeWidth = dp300;
                officeHeight = (int) (currValue * scale);
            } else { //水平打印
                officeHeight = dp300;
                officeWidth = (int) (currValue * scale);
            }
        }

        rcvPageList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives mList at construction; printClick and updatePageLength read mList
        // later.
        adapter = new OfficeEditAdapter(getContext(), mList);
        adapter.setEditText(mTempEditor);//编辑器本身
        adapter.setVertical(true);//默认竖直打印
        tv_vertical.setSelected(isVertical);
        tv_horizontal.setSelected(!isVertical);
        adapter.setVertical(isVertical);
        // Size, orientation, font and page size are all applied before setAdapter, so the list is
        // attached with them already in place.
        adapter.setTextSize(fontSize);
        //读取上一次选择的字体
        int ttfId = PreferenceStore.getInt(getContext(), SPKey.TYPE_FACE.getKey(TextEditFragment.class.getSimpleName()), -1);
        mTtf = new Ttf();
        mTtf.setId(ttfId);
        adapter.setTtf(mTtf);
        // Seek bar progress 0 stands for size 10, so size 28 maps to progress 18.
        // onProgressChanged adds the 10 back.
        sb_font.setProgress(fontSize - 10);//减去底部默认值
        sb_font.setValue(String.valueOf(fontSize));
        adapter.setWidth(officeWidth, officeHeight);//页面分割线以基准为基础设置
        rcvPageList.setAdapter(adapter);
        // Adding a page, removing a page and finishing a split each refresh the total length
        // label.
        adapter.setOnItemListener(new OfficeEditAdapter.OnItemListener() {
            @Override
            public void onAdd(int position) {
                adapter.addItem(position);

                updatePageLength();
            }

            @Override
            public void onRemove(int position) {
                // Removal asks for confirmation until onSure once reports true. That stores false
                // under OFFICE_EDIT_REMOVE_TIP, and later removals go straight to removeItem.
                if (PreferenceStore.getBoolean(getContext(), SPKey.OFFICE_EDIT_REMOVE_TIP.getKey(), true)) {
                    // The warning dialog is built once and reused for every removal.
                    if (removeDialog == null) {
                        removeDialog = new WarmDialog(getContext());
                        removeDialog.setMessage(getString(R.string.office_remove_content));
                    }
                    removeDialog.show(new WarmDialog.OnClickListener() {
                        @Override
                        public void onSure(boolean isInputPswType) {
                            if (isInputPswType) {
                                PreferenceStore.putBoolean(getContext(), SPKey.OFFICE_EDIT_REMOVE_TIP.getKey(), false);
                            }
                            adapter.removeItem(position);
                            updatePageLength();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    adapter.removeItem(position);
                    updatePageLength();
                }
            }

            @Override
            public void onSplitContent(boolean isShowTip) {
                // Callbacks can arrive after the fragment detaches; without an activity nothing is
                // touched.
                if (getActivity() == null) {
                    return;
                }
                // For texts over 2000 characters, the loading indicator stays up while isShowTip
                // is true. Any other call hides it and refreshes the length label.
                if (isShowTip && content != null && content.length() > 2000) {
                    showLoading(true);
                } else {
                    disLoading();
                    updatePageLength();
                }
            }
        });
        // The separator starts on. It adds a fixed length to each page in updatePageLength and is
        // sent to printing as dashline.
        iv_page_line.setSelected(true);
        iv_font_bold.setOnClickListener(this);
        iv_font_add.setOnClickListener(this);
        iv_font_skewx.setOnClickListener(this);
        iv_font_reduce.setOnClickListener(this);

        iv_gravity_left.setOnClickListener(this);
        iv_font_underline.setOnClickListener(this);
        iv_gravity_center.setOnClickListener(this);
        iv_gravity_right.setOnClickListener(this);
        tv_font_style.setOnClickListener(this);
        tv_text_style.setOnClickListener(this);
        tv_page_size_a4.setOnClickListener(this);
        tv_page_size_a5.setOnClickListener(this);
        tv_page_size_a6.setOnClickListener(this);
        tv_page_size.setOnClickListener(this);
        ll_page_tool_outside.setOnClickListener(this);

        tv_vertical.setOnClickListener(this);
        tv_horizontal.setOnClickListener(this);
        view.findViewById(R.id.ll_page_text).setOnClickListener(this);
        view.findViewById(R.id.ll_page_orientation_tab).setOnClickListener(this);
        view.findViewById(R.id.ll_page_resize).setOnClickListener(this);
        view.findViewById(R.id.ll_page_line).setOnClickListener(this);

        // Clears the "ttf_select" preference each time the view is built.
        PreferenceStore.putString2(getContext(), "ttf_select", "");
        // showDraft returns at once when there is no draft or no long-text info.
        showDraft(mDraft);
    }

    /**
     * Builds a new fragment whose arguments use the keys initView reads. The instance this is
     * called on is left unchanged.
     */
    public TextEditFragment newInstance(StickerDraft draft, String filePath, String ocrText, boolean isOfficeEditType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("draft_info", draft);
        bundle.putString("filePath", filePath);
        bundle.putString("ocr_text", ocrText);
        bundle.putBoolean("office_text_edit_type", isOfficeEditType);
        TextEditFragment fragment = new TextEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_text_edit;
    }

    @Override
    public void initData() {
        // Shows the length label before any text is loaded. getWordText then fills content and
        // splits it, possibly from a worker thread.
        updatePageLength();

        getWordText();//获取文档内容

        //记录长文模块使用
        new ServerApi(getContext()).recordModule("text_print");
    }

    @Override
    public void initListener() {
        mTextStylesView.setOnTTFClickListener(this);

        // Dragging only updates the value label. The adapter and preferences receive the size when
        // the drag stops.
        sb_font.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sb_font.setValue(String.valueOf(progress + 10));//默认10开始
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Uses the same offset of 10 as initView, so progress 18 becomes size 28. This is
                // the only place in the class that writes the font size preference, which
                // onDealSave later reads into the draft.
                int textSize = seekBar.getProgress() + 10;//默认10开始
                PreferenceStore.putInt(getContext(), SPKey.OFFICE_TEXT_FONT_SIZE.getKey(cacheTag), textSize);//字体大小
                adapter.setTextSize(textSize);
            }
        });

        // Pairs with unRegister in onDestroy. onEvent receives the draft and printer-connection
        // events.
        IEventBus.register(this);
    }

    /**
     * 读取word/txt文档文字内容
     */
    private void getWordText() {
        // With a path, the file is read on a worker thread and refreshList posts the split to the
        // UI thread. Without one, the text from the arguments is used, with null treated as empty.
        if (!TextUtils.isEmpty(filePath)) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // content is reset first, so an unsupported or missing extension ends with
                    // empty text.
                    content = "";
                    int nDot = filePath.lastIndexOf(".");
                    String extension = "";
                    // Takes the text after the last dot: for "notes.docx", nDot is 5, incremented
                    // to 6, giving "docx". A leading dot (nDot 0) or a trailing dot (nDot + 1
                    // equals the length) leaves the extension empty. Matching is case-sensitive,
                    // so "DOCX" is not read.
                    if (nDot > 0 && ++nDot < filePath.length()) {
                        extension = filePath.substring(nDot);
                    }

                    if ("doc".equals(extension) || "docx".equals(extension)) {
                        content = OfficeDocConverter.extractText(filePath);
                    } else if ("txt".equals(extension)) {
                        content = OfficeDocConverter.readTextFile(filePath);
                    }
                    refreshList();
                }
            });
        } else {
            content = content == null ? "" : content;
            refreshList();
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity data) {
        if (data.getId().equals("SHOW_DRAFT")) {//草稿显示
            // An existing draft is kept; the event's draft is used only when none came from the
            // arguments.
            if (mDraft == null) {
                mDraft = (StickerDraft) data.getData();
            }
            showDraft(mDraft);
        } else if (data.getId().equals("EVENT_CONNECT_RESULT")) {//打印机连接结果
            ConnectResult result = (ConnectResult) data.getData();
            // A missing or failed connection result leaves the page sizes unchanged.
            if (result == null || !result.isConnectSuccess()) {
                return;
            }
            updatePageDimensionsForNewPrinter();
        }
    }

    /**
     * 草稿箱显示
     */
    private void showDraft(StickerDraft draft) {
        if (draft == null || draft.getLengthDraftInfo() == null) {
            return;
        }
        // Keeping the draft's time makes save write under mDraftsName instead of opening the name
        // popup.
        mDraftsTime = draft.getTime();//草稿时间
        mDraftsName = draft.getName();//草稿名称
        mDraftInfo = draft.getLengthDraftInfo();
        showLoading(true);
        // A stored font path wins. If it is empty, the path is rebuilt from the Ttf id through
        // FileUtils3.ttfFile and written back to mDraftInfo. If the file is missing,
        // Typeface.DEFAULT is kept.
        ttfPath = mDraftInfo.getTtf_path();
        Typeface typeface = Typeface.DEFAULT;
        Ttf ttf = mDraftInfo.getTtf();
        if (!TextUtils.isEmpty(ttfPath)) {//一般伴随ttf一起，优先显示
            File file = new File(ttfPath);
            if (file.exists()) {
                typeface = Typeface.createFromFile(ttfPath);
            }
        } else if (ttf != null) {
            String fontFilePath = FileUtils3.ttfFile(ttf.getId()).getPath();
            if (!TextUtils.isEmpty(fontFilePath)) {
                mDraftInfo.setTtf_path(fontFilePath);
                ttfPath = fontFilePath;
                File file = new File(fontFilePath);
                if (file.exists()) {
                    typeface = Typeface.createFromFile(file);
                }
            }
        }

        this.mTtf = ttf;

        // refreshList splits this text once. When the text is not empty, setContent below splits
        // it again.
        content = mDraftInfo.getContent();
        if (typeface != null) {
            mTempEditor.setTypeface(typeface);
            refreshList();
        }
        adapter.setTtf(mDraft.getLengthDraftInfo().getTtf());
        // A size of 0 or less leaves the seek bar label unchanged.
        int font_size = mDraftInfo.getText_size();//草稿存储实际字号
        if (font_size > 0) {
            sb_font.setValue(String.valueOf(font_size));
        }
        String content = mDraftInfo.getContent();
        if (!TextUtils.isEmpty(content)) {
            setContent(content);
            // Puts the caret at the end of the restored text.
            mTempEditor.setText(content);
            mTempEditor.setSelection(content.length());
        }


        //特殊工具
        isBlod = mDraftInfo.isBlod();
        // Bold, underline and skew are copied into the fields, the adapter and the icons, so later
        // toggles flip from the restored state.
        adapter.setFakeBoldText(isBlod);
        iv_font_bold.setSelected(isBlod);
        isUnderLine = mDraftInfo.isUnderLine();
        adapter.setUnderlineText(isUnderLine);
        iv_font_underline.setSelected(isUnderLine);
        isSkewX = mDraftInfo.isSkew();
        adapter.setTextSkewX(isSkewX);
        iv_font_skewx.setSelected(isSkewX);

        //水平对齐
        int gravity = mDraftInfo.getGravity();
        // These are the values the gravity handlers store. Any other value leaves alignment
        // unchanged.
        if (gravity == Gravity.LEFT) {
            onGravityLeft();
        } else if (gravity == Gravity.CENTER_HORIZONTAL) {
            onGravityCenter();
        } else if (gravity == Gravity.RIGHT) {
            onGravityRight();
        }

        // Hides the loading indicator shown at the start of showDraft.
        disLoading();
    }

    /**
     * Stores the text and has the adapter split it into pages with its current page size.
     */
    public void setContent(String content) {
        this.content = content;
        adapter.splitContent(content, 0, 0);
    }

    /**
     * 刷新列表显示
     */
    private void refreshList() {
        // Posting to the UI thread is needed because getWordText calls this from a worker thread.
        // Width is set before splitting so the pages use the latest officeWidth and officeHeight.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //内容显示
                adapter.setWidth(officeWidth, officeHeight);
                adapter.splitContent(content, 0, 0);// 将文本分页显示

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Orientation taps update both tab selections before calling onVertical or onHorizontal.
        // Those return early when the orientation does not change.
        switch (v.getId()) {
            case R.id.iv_font_bold://加粗
                onBold();
                break;
            case R.id.iv_font_add://增大字号
                onFontAdd();
                break;
            case R.id.iv_font_skewx://倾斜
                onSkewX();
                break;
            case R.id.iv_font_reduce://减小字号
                onFontReduce();
                break;
            case R.id.tv_font_style://样式
                onFontStyle();
                break;
            case R.id.tv_text_style://字体
                onTextStyle();
                break;
            case R.id.tv_page_size_a4://A4
                onPageSizeA4();
                break;
            case R.id.tv_page_size_a5://A5
                onPageSizeA5();
                break;
            case R.id.tv_page_size_a6://A6
                onPageSizeA6();
                break;
            case R.id.tv_page_size://设置尺寸
                onPageSize();
                break;
            case R.id.tv_vertical://竖直方向
                tv_vertical.setSelected(true);
                tv_horizontal.setSelected(false);
                onVertical();
                break;
            case R.id.tv_horizontal://水平方向
                tv_vertical.setSelected(false);
                tv_horizontal.setSelected(true);
                onHorizontal();
                break;
            case R.id.iv_gravity_left:
                onGravityLeft();
                break;
            case R.id.iv_gravity_center:
                onGravityCenter();
                break;
            case R.id.iv_gravity_right:
                onGravityRight();
                break;
            case R.id.iv_font_underline:
                onUnderline();
                break;
            case R.id.ll_page_resize://页面尺寸
                onPageResize();
                break;
            case R.id.ll_page_text://字体设置
                onPageText();
                break;
            case R.id.ll_page_orientation_tab://页面方向
                onPageOrientation();
                break;
            case R.id.ll_page_line://分割线
                onPageLine();
                break;
            case R.id.ll_page_tool_outside://外部包裹层
                onOutSide();
                break;
            default:
                break;
        }
    }

    /**
     * 分割符显示切换
     */
    public void onPageLine() {
        if (iv_page_line.isSelected()) {
            iv_page_line.setSelected(false);
        } else {
            iv_page_line.setSelected(true);
        }
        // In this class only the length label depends on the separator state; printClick also
        // passes it as dashline.
        updatePageLength();//页面长度更新
    }

    /**
     * 页面方向按钮
     */
    public void onPageOrientation() {
        // The orientation, text and page-size panels are mutually exclusive: opening one hides the
        // other two and shows the outside layer, whose tap closes everything through onOutSide.
        // Tapping the tab of the open panel hides only that panel.
        hideSoftInput();//收起键盘
        if (ll_page_orientation.getVisibility() == View.VISIBLE) {
            ll_page_orientation.setVisibility(View.GONE);
        } else {
            ll_page_orientation.setVisibility(View.VISIBLE);
            ll_font_text.setVisibility(View.GONE);
            ll_page_size.setVisibility(View.GONE);
            ll_page_tool_outside.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示编辑页面
     */
    public void onPageText() {
        //字体选择
        hideSoftInput();//收起键盘
        if (ll_font_text.getVisibility() == View.VISIBLE) {
            ll_font_text.setVisibility(View.GONE);
        } else {
            ll_page_orientation.setVisibility(View.GONE);
            ll_font_text.setVisibility(View.VISIBLE);
            ll_page_size.setVisibility(View.GONE);
            ll_page_tool_outside.setVisibility(View.VISIBLE);
            // With neither tab selected, the text-style tab becomes the default before one of the
            // two sub-panels is shown.
            if (!tv_font_style.isSelected() && !tv_text_style.isSelected()) {
                tv_font_style.setSelected(false);
                tv_text_style.setSelected(true);
            }

            if (tv_font_style.isSelected()) {
                onFontStyle();
            } else {
                onTextStyle();
            }

        }
    }

    /**
     * 页面大小设置
     */
    public void onPageResize() {
        //页面大小设置
        hideSoftInput();//收起键盘
        if (ll_page_size.getVisibility() == View.VISIBLE) {
            ll_page_size.setVisibility(View.GONE);
        } else {
            ll_page_orientation.setVisibility(View.GONE);
            ll_font_text.setVisibility(View.GONE);
            ll_page_size.setVisibility(View.VISIBLE);

            // Preselects only when no size button is selected yet. A length of 21 marks A4, 15
            // marks A5 and 11 marks A6; any other length, such as the 3 cm default, marks the
            // custom button.
            if (!tv_page_size_a4.isSelected() && !tv_page_size_a5.isSelected() && !tv_page_size_a6.isSelected() && !tv_page_size.isSelected()) {
                tv_page_size_a4.setSelected(itemSize == 21);
                tv_page_size_a5.setSelected(itemSize == 15);
                tv_page_size_a6.setSelected(itemSize == 11);
                tv_page_size.setSelected(itemSize != 21 && itemSize != 15 && itemSize != 11);
            }
            ll_page_tool_outside.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 外部包裹层点击监听，收起其他一切
     */
    public void onOutSide() {
        // Also hides both sub-panels, so the next onPageText re-shows the selected one.
        ll_page_tool_outside.setVisibility(View.GONE);
        ll_page_orientation.setVisibility(View.GONE);
        ll_font_text.setVisibility(View.GONE);
        ll_page_size.setVisibility(View.GONE);
        //样式
        ll_font_style.setVisibility(View.GONE);
        ll_text_style.setVisibility(View.GONE);

    }

    //自定义页面尺寸，范围3~30cm
    public void onPageSize() {
        if (getContext() == null) {
            return;
        }
        ll_page_tool_outside.setVisibility(View.GONE);
        //右下角编辑隐藏
        ll_page_size.setVisibility(View.GONE);

        tv_page_size_a4.setSelected(false);
        tv_page_size_a5.setSelected(false);
        tv_page_size_a6.setSelected(false);
        tv_page_size.setSelected(true);
        if (dialog == null) {
            dialog = new InputPageSizeDialog(getContext());
        }

        // onResult accepts 3 to 30 cm inclusive (number1 > 2 and < 31). A value of 2 or 31 shows
        // the range toast and returns false to the dialog; onEmpty also returns false.
        dialog.show(new InputPageSizeDialog.OnResultListener() {
            @Override
            public boolean onEmpty() {
                return false;
            }

            @Override
            public boolean onResult(int number1) {
                if (number1 > 2 && number1 < 31) {
                    changePageSize(number1);//页面长度
                    mDraftInfo.setPageLength(number1);
                    return true;
                } else {
                    showToast(getString(R.string.office_page_size_range));
                    return false;
                }
            }

            @Override
            public void onCancel() {
                // Cancelling hides the size panel again.
                ll_page_size.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A4, A5 and A6 map to page lengths of 21, 15 and 11 cm. Each handler selects its button,
     * closes the panels and records the length in mDraftInfo.
     */
    public void onPageSizeA4() {
        tv_page_size_a4.setSelected(true);
        tv_page_size_a5.setSelected(false);
        tv_page_size_a6.setSelected(false);
        tv_page_size.setSelected(false);
        ll_page_size.setVisibility(View.GONE);

        ll_page_tool_outside.setVisibility(View.GONE);
        changePageSize(21f);
        mDraftInfo.setPageLength(21f);
    }

    public void onPageSizeA5() {
        tv_page_size_a4.setSelected(false);
        tv_page_size_a5.setSelected(true);
        tv_page_size_a6.setSelected(false);
        tv_page_size.setSelected(false);
        ll_page_size.setVisibility(View.GONE);
        ll_page_tool_outside.setVisibility(View.GONE);
        changePageSize(15f);
        mDraftInfo.setPageLength(15f);
    }

    public void onPageSizeA6() {
        tv_page_size_a4.setSelected(false);
        tv_page_size_a5.setSelected(false);
        tv_page_size_a6.setSelected(true);
        tv_page_size.setSelected(false);
        ll_page_size.setVisibility(View.GONE);

        ll_page_tool_outside.setVisibility(View.GONE);
        changePageSize(11f);
        mDraftInfo.setPageLength(11f);
    }

    private void changePageSize(float cm) {
        if (getContext() == null) {
            return;
        }
        // Persists the length under the mode's key, then recomputes only the page side that
        // carries the length. The dp300 side stays as it is.
        this.itemSize = cm;
        PreferenceStore.putFloat(getContext(), SPKey.OFFICE_PAGE_SIZE.getKey(cacheTag), cm);//页面长度item
        if (!PrintManager2.getInstance().isPrinterReady()) {
            pageSize = (int) AppHelper.cmToPx(getContext(), cm);//物理尺寸
            if (!adapter.isVertical()) {
                officeWidth = (int) (pageSize * (dp300 * 1.0f / (pageWidth)));
            } else {
                officeHeight = (int) (pageSize * (dp300 * 1.0f / (pageWidth)));
            }
        } else {
            float scale1 = PrintManager2.getInstance().getDensityFactor();//密度因子
            float width1 = PrintManager2.getInstance().getPageWidth();//打印纸实际物理宽度
            int offset = DeviceStore.getBaseValue();//龙尾
            // Uses the same formula as initView's printer branch, with the new itemSize.
            float currValue = itemSize * width1 / scale1 - offset;//页面长度
            pageSize = (int) currValue;
            float scale = dp300 / width1;
            if (adapter.isVertical()) {//竖直打印
                officeHeight = (int) (currValue * scale);
            } else {//水平打印
                officeWidth = (int) (currValue * scale);
            }
        }
        // Reads the edited text back from the adapter before re-splitting, so edits survive the
        // new page size.
        content = adapter.getContent();//更新旧内容
        refreshList();
    }

    /**
     * 竖直方向
     */
    public void onVertical() {
        // Does nothing when the orientation is already vertical or the fragment is detached.
        if (adapter.isVertical() || getContext() == null) {
            return;
        }
        // Width becomes dp300 and height carries the page length. The no-printer branch reuses
        // pageSize, while the printer branch recomputes from itemSize. Stores true in preferences
        // and 1 as the draft orientation.
        if (!PrintManager2.getInstance().isPrinterReady()) {
            officeWidth = dp300;
            officeHeight = (int) (pageSize * (dp300 * 1.0f / (pageWidth)));
            // Content is captured before setVertical and refreshList so the current text is
            // re-split.
            content = adapter.getContent();//更新旧内容
            adapter.setVertical(true);
            PreferenceStore.putBoolean(getContext(), SPKey.OFFICE_EDIT_VERTICAL.getKey(cacheTag), true);//保存方向
            refreshList();
            mDraftInfo.setOrientation(1);
        } else {
            float scale1 = PrintManager2.getInstance().getDensityFactor();//密度因子
            float width1_temp = PrintManager2.getInstance().getPageWidth();//打印纸实际物理宽度
            int offset = DeviceStore.getBaseValue();//龙尾
            float currValue = itemSize * width1_temp / scale1 - offset;//页面长度
            float scale = dp300 / width1_temp;
            officeWidth = dp300;
            officeHeight = (int) (currValue * scale);
            content = adapter.getContent();//更新旧内容
            adapter.setVertical(true);
            PreferenceStore.putBoolean(getContext(), SPKey.OFFICE_EDIT_VERTICAL.getKey(cacheTag), true);//保存方向
            refreshList();
            mDraftInfo.setOrientation(1);
        }

    }

    /**
     * 水平方向
     */
    public void onHorizontal() {
        // Mirror of onVertical: height becomes dp300, width carries the page length, the
        // preference is false and the draft orientation is 0.
        if (!adapter.isVertical() || getContext() == null) {
            return;
        }

        if (!PrintManager2.getInstance().isPrinterReady()) {
            officeHeight = dp300;
            officeWidth = (int) (pageSize * (dp300 * 1.0f / (pageWidth)));
            content = adapter.getContent();//更新旧内容
            PreferenceStore.putBoolean(getContext(), SPKey.OFFICE_EDIT_VERTICAL.getKey(cacheTag), false);//保存方向
            adapter.setVertical(false);
            refreshList();
            mDraftInfo.setOrientation(0);
        } else {
            float scale1 = PrintManager2.getInstance().getDensityFactor();//密度因子
            float width1_temp = PrintManager2.getInstance().getPageWidth();//打印纸实际物理宽度
            int offset = DeviceStore.getBaseValue();//龙尾
            float currValue = itemSize * width1_temp / scale1 - offset;//页面长度
            float scale = dp300 / width1_temp;
            officeHeight = dp300;
            officeWidth = (int) (currValue * scale);
            content = adapter.getContent();//更新旧内容
            PreferenceStore.putBoolean(getContext(), SPKey.OFFICE_EDIT_VERTICAL.getKey(cacheTag), false);//保存方向
            adapter.setVertical(false);
            refreshList();
            mDraftInfo.setOrientation(0);
        }
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput() {
        if (getActivity() == null) {
            return;
        }
        // peekDecorView returns null before the decor view exists; in that case no keyboard is
        // hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 切换显示样式/字体格式模式
     */
    public void onTextStyle() {
        ll_font_style.setVisibility(View.GONE);
        ll_text_style.setVisibility(View.VISIBLE);

        tv_font_style.setSelected(false);
        tv_text_style.setSelected(true);

        // All alignment icons are cleared, then one is selected from the adapter's gravity. Any
        // other gravity value leaves all three off.
        iv_gravity_left.setSelected(false);
        iv_gravity_center.setSelected(false);
        iv_gravity_right.setSelected(false);
        if (adapter.getGravity() == Gravity.LEFT) {
            iv_gravity_left.setSelected(true);
        } else if (adapter.getGravity() == Gravity.CENTER_HORIZONTAL) {
            iv_gravity_center.setSelected(true);
        } else if (adapter.getGravity() == Gravity.RIGHT) {
            iv_gravity_right.setSelected(true);
        }
        sb_font.setValue(String.valueOf(adapter.getTextSize()));

        // The style fields are re-read from the adapter so the next toggle continues from what the
        // adapter shows.
        isUnderLine = adapter.isUnderLine();
        isSkewX = adapter.isSkew();
        isBlod = adapter.isBlod();
        iv_font_underline.setSelected(isUnderLine);
        iv_font_skewx.setSelected(isSkewX);
        iv_font_bold.setSelected(isBlod);
    }

    /**
     * 切换显示字体格式（黑体、倾斜、下滑线）
     */
    public void onFontStyle() {
        ll_font_style.setVisibility(View.VISIBLE);
        ll_text_style.setVisibility(View.GONE);
        tv_font_style.setSelected(true);
        tv_text_style.setSelected(false);
    }

    /**
     * 下划线
     */
    public void onUnderline() {
        // Flips the field and writes it to the adapter, the icon and mDraftInfo, so a later save
        // keeps it.
        isUnderLine = !isUnderLine;
        adapter.setUnderlineText(isUnderLine);
        iv_font_underline.setSelected(isUnderLine);
        mDraftInfo.setUnderLine(isUnderLine);
    }

    /**
     * 水平左对齐
     */
    public void onGravityLeft() {
        // The gravity values written here are the ones showDraft and onTextStyle compare against.
        adapter.setGravity(Gravity.LEFT);
        iv_gravity_left.setSelected(true);
        iv_gravity_center.setSelected(false);
        iv_gravity_right.setSelected(false);
        mDraftInfo.setGravity(Gravity.LEFT);
    }

    /**
     * 水平居中对齐
     */
    public void onGravityCenter() {
        adapter.setGravity(Gravity.CENTER_HORIZONTAL);
        iv_gravity_left.setSelected(false);
        iv_gravity_center.setSelected(true);
        iv_gravity_right.setSelected(false);
        mDraftInfo.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 右对齐
     */
    public void onGravityRight() {
        adapter.setGravity(Gravity.RIGHT);

        iv_gravity_left.setSelected(false);
        iv_gravity_center.setSelected(false);
        iv_gravity_right.setSelected(true);

        mDraftInfo.setGravity(Gravity.RIGHT);
    }

    /**
     * 黑体
     */
    public void onBold() {
        // Follows the same pattern as onUnderline for bold text.
        isBlod = !isBlod;
        adapter.setFakeBoldText(isBlod);
        iv_font_bold.setSelected(isBlod);
        mDraftInfo.setBlod(isBlod);
    }

    /**
     * 字体增加
     */
    public void onFontAdd() {
        // Together with onFontReduce this keeps the size within 10..90, so a tap at 90 does
        // nothing. The new size goes only to the adapter and the label, not to preferences or
        // mDraftInfo.
        if (adapter.getTextSize() >= 90) {
            return;//字体大小最大值
        }
        int fontSize = adapter.getTextSize();
        // Pre-increment sends the new value, so 28 becomes 29 in both the adapter and the label.
        adapter.setTextSize(++fontSize);
        sb_font.setValue(String.valueOf(fontSize));
    }

    /**
     * 字体减少
     */
    public void onFontReduce() {
        // The lower bound of 10 matches the seek bar offset.
        if (adapter.getTextSize() <= 10) {
            return;
        }
        int fontSize = adapter.getTextSize();
        adapter.setTextSize(--fontSize);
        sb_font.setValue(String.valueOf(fontSize));
    }

    /**
     * 倾斜
     */
    public void onSkewX() {
        isSkewX = !isSkewX;
        adapter.setTextSkewX(isSkewX);
        iv_font_skewx.setSelected(isSkewX);
        mDraftInfo.setSkew(isSkewX);
    }

    @Override
    public void onTTFClick(Ttf ttf) {
        // The font reaches the adapter, and the current text is re-split, even when ttf is null;
        // only the editor typeface below is skipped for null.
        if (adapter != null) {
            mTtf = ttf;
            mDraftInfo.setTtf(mTtf);
            adapter.setTtf(mTtf);
            content = adapter.getContent();
            refreshList();
        }
        if (ttf == null) {
            return;
        }

        try {
            Typeface typeface = null;
            // Id -1 selects Typeface.DEFAULT and clears ttfPath. Other ids load the file from
            // FileUtils3.ttfFile when it exists; otherwise the editor typeface stays as it was.
            if (ttf.getId() == -1) {//默认
                typeface = Typeface.DEFAULT;
                ttfPath = null;
            } else {
                ttfPath = FileUtils3.ttfFile(ttf.getId()).getPath();
                File fontFile = new File(ttfPath);
                if (fontFile.exists()) //检测字体存不存在
                {
                    //加载字体
                    typeface = Typeface.createFromFile(ttfPath);
                }
            }
            if (typeface != null) {
                //设置字体
                mTempEditor.setTypeface(typeface);
                // Picking the font the draft already stores does not mark the text as needing a
                // save.
                if (mDraftInfo != null && mDraftInfo.getTtf_path() != null && mDraftInfo.getTtf_path().equals(ttfPath)) {//草稿回显
                    needSave = false;
                } else {
                    needSave = true;
                }
            }
        } catch (Exception e) {
            // Font loading errors are printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        hideSoftInput();
        super.onDestroy();
        IEventBus.unRegister(this);

        // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so no toast or
        // finish follows destruction.
        if (saveTask != null && !saveTask.isCancelled()) {
            saveTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a printer ready, the page geometry is rebuilt from the printer's values; otherwise
        // only the length label is refreshed.
        if (PrintManager2.getInstance().isPrinterReady()) {
            updatePageDimensionsForNewPrinter();
        } else {
            updatePageLength();
        }
    }


    /**
     * Returns the adapter's text, which includes edits, rather than the content field.
     */
    public String getContent() {
        return adapter.getContent();
    }

    public boolean onBackClick() {
        // Returns true only when detached; every other path returns false.
        if (getActivity() == null) {
            return true;
        }
        // A draft whose info already holds content is not saved again on back, and an empty text
        // is not saved either. Otherwise save(true) runs and the activity finishes once the save
        // completes.
        if (mDraftInfo != null && mDraftInfo.getContent() != null) {
            needSave = false;
        } else if (TextUtils.isEmpty(adapter.getContent())) {//如果内容是空，且非草稿箱修改重新保存，不允许擅自保存
            needSave = false;
        } else {
            needSave = true;
        }
        if (needSave) {//如果需要保存，保存到草稿箱
            save(true);
        } else {//直接退出
            getActivity().finish();
        }
        return false;
    }

    public void save(boolean isFinish) {
        if (getActivity() == null) {
            return;
        }
        // mDraftsTime 0 means no stored draft yet: an empty text is refused with a toast, and
        // anything else opens the name popup. A known draft time saves directly under mDraftsName
        // without the empty check.
        if (mDraftsTime == 0) {
            if (TextUtils.isEmpty(adapter.getContent())) {
                showToast("请先输入内容");
                return;
            }
            onSaveClick(isFinish);
        } else {
            onDealSave(mDraftsName, isFinish);
        }
    }

    private void onDealSave(String name, boolean isFinish) {
        showLoading(true);
        String dealContent = adapter.getContent();
        if (mDraft == null) {
            mDraft = new StickerDraft();
        }
        if (mDraftInfo == null) {
            mDraftInfo = new TextFixedLengthDraftInfo();
        }

        // Type 6 marks the draft as long text, which initView checks when the draft is reopened. A
        // new random UUID is assigned on every save.
        mDraft.setDraftType(6);
        mDraft.setUuid(UUID.randomUUID().toString());
        mDraft.setName(name);
        mDraftInfo.setContent(dealContent);
        // ttfPath is null for the default font.
        mDraftInfo.setTtf_path(ttfPath);
        // The font size comes from preferences, defaulting to 28, which only the seek bar's
        // onStopTrackingTouch writes in this class.
        int fontSize = PreferenceStore.getInt(getContext(), SPKey.OFFICE_TEXT_FONT_SIZE.getKey(cacheTag), 28);
        mDraftInfo.setText_size(fontSize);
        mDraft.setLengthDraftInfo(mDraftInfo);

        // Only one save runs at a time; a pending one is cancelled before the new task starts.
        if (saveTask != null && !saveTask.isCancelled()) {
            saveTask.cancel(true);
        }
        saveTask = new SaveDraftTask(mDraft, isFinish);
        saveTask.execute();
    }

    private String mContext;

    /**
     * 点击保存按钮，弹出保存草稿弹窗
     */
    public void onSaveClick(boolean isFinish) {
        if (getActivity() == null) {
            return;
        }
        // The popup starts with the current draft name. Confirming stores the entered name and
        // saves; cancelling finishes the activity only when isFinish is set.
        CustomSavePopup savePopup = new CustomSavePopup(getActivity(), mDraftsName, new CustomSavePopup.OnDialogSaveListener() {
            @Override
            public void onSaveClick(String string) {//草稿名称
                mDraftsName = string;
                onDealSave(string, isFinish);
            }

            @Override
            public void onCancel() {//取消
                if (getActivity() == null) {
                    return;
                }
                if (isFinish) {
                    getActivity().finish();
                }

            }
        });
        // The popup ignores outside touches and the back key, opens the keyboard itself, and hides
        // the keyboard before it is dismissed.
        new PopupBuilder(getActivity())
                .autoOpenSoftInput(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        KeyboardUtils.hideSoftInput(ll_font_text);
                    }
                })
                .asCustom(savePopup)
                .show();
    }

    /**
     * 异步保存草稿
     */
    public class SaveDraftTask extends AsyncTask<Void, Void, Void> {
        /**
         * onPreExecute runs on the UI thread, shows loading and captures mTempEditor as a bitmap.
         * doInBackground writes the image and stores the draft. onPostExecute reports the outcome
         * and may finish the activity; saved stays false if the capture or the write failed.
         */
        public StickerDraft draft;
        public Bitmap bitmap;
        public boolean saved;
        public boolean isFinish;

        public SaveDraftTask(StickerDraft draft, boolean isFinish) {
            this.draft = draft;
            this.isFinish = isFinish;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // No bitmap means the capture failed, so saved stays false and onPostExecute shows the
            // failure toast.
            if (bitmap != null) {
                try {
                    // The same timestamp names the image file and becomes the draft time, so the
                    // two match.
                    long time = System.currentTimeMillis();
                    File file = TempFileUtils.createPngFileByLong(time);
                    draft.setTime(time);
                    draft.getLengthDraftInfo().setRotate(0);
                    ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, true);//以压缩的方式生成草稿图片
                    // replaceDraft receives the previous time (0 for a new draft). Its result
                    // becomes mDraftsTime, which sends later save calls to onDealSave without the
                    // name popup.
                    mDraftsTime = DraftStore.replaceDraft(mDraftsTime, draft);
                    saved = true;

                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The task can finish after the fragment detaches; then nothing is shown or finished.
            if (getActivity()==null){
                return;
            }
            disLoading();
            if (!saved) {
                showToast("保存失败");
                return;
            }
            needSave = false;
            showToast("已保存到草稿箱");
            // Posted as sticky, so subscribers that register later still receive
            // EVENT_DRAFT_CHANGE.
            EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
            if (isFinish) {
                getActivity().finish();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Hides the loading indicator that onPreExecute and onDealSave showed.
            disLoading();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading(true);
            try {
                bitmap = ImageUtils.captureViewPlain(mTempEditor);//绘图
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    //----------打印相关---------

    /*
     * 打印
     * */
    public void printClick() {
        if (adapter != null) {
            // printPages is rebuilt as 0..n-1 for the adapter's n pages.
            printPages.clear();
            for (int i = 0; i < adapter.getData().size(); i++) {
                printPages.add(i);
            }
            Intent intent = new Intent(getContext(), OfficePrintActivity.class);
            // The print activity receives the on-screen page size, every style setting and mList
            // as page text, with ttf set to -1 when no font is chosen. The cast holds because
            // mList is created as an ArrayList.
            intent.putExtra("width", officeWidth);
            intent.putExtra("height", officeHeight);

            intent.putExtra("textSize", adapter.getTextSize());
            intent.putExtra("bold", adapter.isBlod());
            intent.putExtra("skew", adapter.isSkew());
            intent.putExtra("underline", adapter.isUnderLine());
            intent.putExtra("vertical", adapter.isVertical());
            intent.putExtra("gravity", adapter.getGravity());
            intent.putExtra("dashline", iv_page_line.isSelected());
            intent.putExtra("ttf", mTtf == null ? -1 : mTtf.getId());
            intent.putStringArrayListExtra("data", (ArrayList<String>) mList);

            startActivity(intent);
        }
    }

    /**
     * 更新打印总长度显示
     */
    private void updatePageLength() {
        if (getContext() == null) {
            return;
        }

        //更新长度
        if (!PrintManager2.getInstance().isPrinterReady()) {
            // Without a printer only a fixed message is shown, with no total.
            tv_pageLength.setText(getString(R.string.office_page_length_no_print));
        } else {
            // Per-page length in cm is itemSize minus the offset expressed as offset *
            // densityFactor / pageWidth. For example, offset 10, factor 8 and width 384 give
            // 0.2083, so a 21 cm page counts as about 20.79.
            float unit = AppHelper.mmToPx(getContext(), pageSize) / 10f;//每页长度，单位cm
            float scale3 = PrintManager2.getInstance().getDensityFactor();//密度因子
            float width3 = PrintManager2.getInstance().getPageWidth();//打印纸实际物理宽度
            int offset = DeviceStore.getBaseValue();//龙尾
            float longetuPix = offset * scale3/ width3 ;
            if (PrintManager2.getInstance().isPrinterReady()) {//打印机连接状态
                unit = itemSize - longetuPix;
            }
            if (iv_page_line.isSelected()) {
                // When shown, the separator adds a fixed length to every page.
                unit += 0.5002817f;//增加分割线影响
            }

            // With no pages the label keeps its previous text.
            if (mList == null || mList.isEmpty()) {
                return;
            }
            // Total is pages times per-page length plus 1. For example, 3 pages of 20.79 + 0.50
            // give 3 x 21.29 + 1, about 64.88.
            float len=mList.size()*unit+1;//多算1
            String c =String.format(getString(R.string.office_page_length), len);
            if (iv_page_line.isSelected()) {//含分割线
                tv_pageLength.setText(c + getString(R.string.office_page_division_line_tip));
            } else {
                tv_pageLength.setText(c + getString(R.string.office_page_division_line_no_tip));
            }
        }
    }

    /**
     * 打印机连接后更新页面尺寸
     */
    private void updatePageDimensionsForNewPrinter() {
        if (getContext() == null) {
            return;
        }
        // Same printer formula as initView and changePageSize, keeping the current orientation. It
        // is called only after a successful connection or from onResume with a printer ready.
        float width1_temp = PrintManager2.getInstance().getPageWidth();//打印纸实际物理宽度
        float scale1 = PrintManager2.getInstance().getDensityFactor();//密度因子
        int offset = DeviceStore.getBaseValue();//龙尾
        float currValue = itemSize * width1_temp / scale1 - offset;//页面长度
        pageSize = (int) currValue;
        float scale = dp300 / width1_temp;
        if (adapter.isVertical()) {//竖直打印
            officeWidth = dp300;
            officeHeight = (int) (currValue * scale);
        } else {//水平打印
            officeHeight = dp300;
            officeWidth = (int) (currValue * scale);
        }
        adapter.setWidth(officeWidth, officeHeight);
        // Prefers the adapter's edited text; when that is empty, the content field is split
        // instead, for example before the first split has run.
        String c = adapter.getContent();
        if (!TextUtils.isEmpty(c)) {//用户已经修改过文字
            content = c;
            adapter.splitContent(content, 0, 0);
        } else {//使用原有内容
            adapter.splitContent(content, 0, 0);
        }
        updatePageLength();
        Logger2.debug("打印机连接后更新页面尺寸：" + "itemSize=" + itemSize + "cm, officeWidth=" + officeWidth + ", officeHeight=" + officeHeight);
    }
}
