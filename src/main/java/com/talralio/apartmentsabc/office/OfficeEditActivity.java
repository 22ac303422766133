/*
 * Shows an edit screen for text from a doc, docx or txt file, or from OCR text passed in the
 * Intent, split into printable pages by OfficeEditAdapter. The user can change page size,
 * orientation, font, alignment and style, then send the pages to OfficePrintActivity. Page pixel
 * size is the paper length in cm scaled by the ratio of the usable screen width to a 4.8 cm page
 * width. Each change of size, orientation or font copies the adapter's current text into content
 * and re-splits it through refreshList. Settings live in PreferenceStore under keys suffixed by
 * cacheTag, so edit mode and print mode keep separate values.
 */
package com.talralio.apartmentsabc.office;

import android.content.Context;
import android.content.Intent;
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

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.office.adapter.OfficeEditAdapter;
import com.talralio.apartmentsabc.office.util.OfficeDocConverter;
import com.talralio.apartmentsabc.office.view.InputPageSizeDialog;
import com.talralio.apartmentsabc.office.view.WarmDialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.CustomSeekBar;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.TextStylesView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * Office文档编辑界面
 */
public class OfficeEditActivity extends MyActivity implements TextStylesView.OnTTFClickListener {

    //文件路径
    private String filePath;
    /**
     * Source text for splitting; it is overwritten with adapter.getContent() before each re-split
     * so the user's edits survive a layout change.
     */
    private String content;  //字符串内容
    /**
     * Handed to OfficeEditAdapter's constructor and later cast to ArrayList for the print Intent;
     * the cast holds because the field is created as an ArrayList.
     */
    private List<String> mList = new ArrayList<>();
    public OfficeEditAdapter adapter;
    private List<Integer> printPages = new ArrayList<>();
    /**
     * Pixel size of one page as passed to the adapter; in vertical mode the width is dp300 and the
     * height is scaled, and horizontal mode swaps the two.
     */
    private int officeWidth;
    private int officeHeight;  //宽度 高度
    private EditText temp_editor;
    private RecyclerView rcvPageList;   //文档列表
    private ImageView iv_page_line; //分页线，选中时打印虚线
    private ImageView iv_gravity_left, iv_gravity_center, iv_gravity_right;
    private TextView tv_pageLength;  //页面长度
    private WarmDialog removeDialog;  //删除的dialog

    // 页面宽度(4.8cm对应的像素)
    private int pageWidth;
    // 当前需要切割页面的高度
    private int pageSize;
    // 屏幕宽度(排除左右内边距)
    private int dp300;

    private CustomSeekBar sb_font;  //字体大小进度条
    private boolean isUnderLine;  //是否是下划线属性
    private boolean isSkewX;  //是否是斜体
    private boolean isBlod;  //是否是粗体
    //页面尺寸 A4尺寸 A5尺寸 A6尺寸
    private LinearLayout ll_page_size, ll_font_text, ll_page_orientation, ll_page_tool_outside;
    private TextView tv_page_size_a4, tv_page_size_a5, tv_page_size_a6, tv_page_size;
    private ImageView iv_font_add, iv_font_reduce, iv_font_bold, iv_font_skewx, iv_font_underline;
    private TextView tv_text_style, tv_font_style;   //字体样式 和 文本样式
    private LinearLayout ll_text_style, ll_font_style;


    private float itemSize;   //纸张尺寸(cm)
    /**
     * Read from the "office_text_edit_type" extra; it picks cacheTag and the default page size (21
     * cm when true, 3 cm when false).
     */
    private boolean isOfficeEditType = false;   //office文档属性 如果是true 则按编辑缓存  false则按照打印
    /**
     * Appended to every per-mode SPKey so edit and print settings are stored separately; set to 1
     * when isOfficeEditType is true, else 0.
     */
    private int cacheTag = 1;   //编辑缓存和打印缓存 0 1
    private InputPageSizeDialog dialog;

    private TextStylesView mTextStylesView;
    private Ttf ttf;

    //是否点击了打印，连接成功后继续跳转打印界面
    private boolean printClick = false;


    @Override
    public int setLayoutId() {
        return R.layout.activity_office_edit_layout;
    }


    @Override
    public void initData() {
        // Runs before getWordText has produced any pages, so at this point it can only show the
        // preview tip or nothing; it runs again once splitting finishes.
        updatePageLength();
        getWordText();
        ServerApi serverApi = new ServerApi(this);
        // Records use of this module under "text_print" through ServerApi.
        serverApi.recordModule("text_print");
    }

    @Override
    public void initListener() {
        mTextStylesView.setOnTTFClickListener(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.iv_print).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                //这一步是检测打印机的状态，如果断开了需要重新连接
                boolean connectResult = PrintManager2.getInstance().checkPrintReady(OfficeEditActivity.this);
                // This is set only when the printer is not ready. If the printer connects later,
                // onEvent sees the flag and continues straight to the print screen.
                printClick = !connectResult;
                // Pages are only sent when the printer is ready; otherwise the launch waits for
                // onEvent.
                if (connectResult) {
                    if (adapter != null) {
                        printPages.clear();
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            printPages.add(i);
                        }

                        Intent intent = new Intent(OfficeEditActivity.this, OfficePrintActivity.class);
                        intent.putExtra("width", officeWidth);
                        intent.putExtra("height", officeHeight);
                        intent.putExtra("textSize", adapter.getTextSize());
                        intent.putExtra("bold", adapter.isBlod());
                        intent.putExtra("skew", adapter.isSkew());
                        intent.putExtra("underline", adapter.isUnderLine());
                        intent.putExtra("vertical", adapter.isVertical());
                        intent.putExtra("gravity", adapter.getGravity());
                        intent.putExtra("dashline", iv_page_line.isSelected());
                        intent.putExtra("ttf", ttf == null ? -1 : ttf.getId());
                        // Every style value is read back from the adapter rather than the local
                        // toggle fields, so the print screen gets what is actually rendered.
                        intent.putStringArrayListExtra("data", (ArrayList<String>) mList);
                        startActivity(intent);
                    }
                }
            }
        });
        //字体大小改变的滑动字体的
        sb_font.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar's progress is offset by 10 from the font size: progress 0 shows 10, and
                // progress 12 shows 22.
                sb_font.setValue(String.valueOf(progress + 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The size is stored and applied only on release, not on every drag step, so the
                // pages are re-laid out once per gesture.
                int textSize = seekBar.getProgress() + 10;
                PreferenceStore.putInt(OfficeEditActivity.this, SPKey.OFFICE_TEXT_FONT_SIZE.getKey(cacheTag), textSize);
                adapter.setTextSize(textSize);
            }
        });
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; onEvent needs this to resume a pending
        // print after the printer connects.
        IEventBus.register(this);
        ll_font_text = findViewById(R.id.ll_font_text);
        ll_text_style = findViewById(R.id.ll_text_style);
        ll_font_style = findViewById(R.id.ll_font_style);
        ll_page_orientation = findViewById(R.id.ll_page_orientation);
        ll_page_size = findViewById(R.id.ll_page_size);
        ll_page_tool_outside = findViewById(R.id.ll_page_tool_outside);
        iv_page_line = findViewById(R.id.iv_page_line);

        tv_font_style = findViewById(R.id.tv_font_style);
        tv_text_style = findViewById(R.id.tv_text_style);

        tv_page_size_a4 = findViewById(R.id.tv_page_size_a4);
        tv_page_size_a5 = findViewById(R.id.tv_page_size_a5);
        tv_page_size_a6 = findViewById(R.id.tv_page_size_a6);
        tv_page_size = findViewById(R.id.tv_page_size);

        tv_pageLength = findViewById(R.id.tv_pageLength);

        iv_font_bold = findViewById(R.id.iv_font_bold);
        iv_font_skewx = findViewById(R.id.iv_font_skewx);
        iv_font_underline = findViewById(R.id.iv_font_underline);
        iv_gravity_left = findViewById(R.id.iv_gravity_left);
        iv_gravity_center = findViewById(R.id.iv_gravity_center);
        iv_gravity_right = findViewById(R.id.iv_gravity_right);

        iv_font_add = findViewById(R.id.iv_font_add);
        iv_font_reduce = findViewById(R.id.iv_font_reduce);
        sb_font = findViewById(R.id.sb_font);

        // Loading stays visible until onSplitContent reports the split is done.
        showLoading(true);
        Intent intent = getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra("filePath");
            content = intent.getStringExtra("ocr_text");
            isOfficeEditType = intent.getBooleanExtra("office_text_edit_type", false);
        }

        // Edit mode uses tag 1 and print mode uses tag 0.
        cacheTag = isOfficeEditType == true ? 1 : 0; //打印或者编辑对应的缓存标识

        pageWidth = (int) AppHelper.cmToPx(this, 4.8f); // 页面宽度
        if (isOfficeEditType) {
            itemSize = PreferenceStore.getFloat(this, SPKey.OFFICE_PAGE_SIZE.getKey(cacheTag), 21); // 默认页面A4尺寸
        } else {
            // With no stored value, print mode starts with a 3 cm page and edit mode with 21 cm.
            itemSize = PreferenceStore.getFloat(this, SPKey.OFFICE_PAGE_SIZE.getKey(cacheTag), 3);
        }
        pageSize = (int) AppHelper.cmToPx(this, itemSize); // 页面高度

        // Usable width for pages: screen width in pixels minus AppHelper.pxToDpInt(this, 60).
        dp300 = getResources().getDisplayMetrics().widthPixels - AppHelper.pxToDpInt(this, 60); //相当于屏幕宽度(排除左右内边距)

        officeWidth = dp300;
        // Scales the page length by the same factor that stretches the 4.8 cm page to dp300. For
        // example, with pageWidth 480 px, dp300 960 px and pageSize 2100 px, the factor is 2 and
        // officeHeight is 4200.
        officeHeight = (int) (pageSize * (dp300 * 1.0f / pageWidth));   //页面的尺寸

        mTextStylesView = findViewById(R.id.mTextStylesView);
        mTextStylesView.setActivitySimpleName("");

        temp_editor = findViewById(R.id.temp_editor);

        rcvPageList = findViewById(R.id.rcvPageList);
        rcvPageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfficeEditAdapter(this, mList);

        adapter.setEditText(temp_editor);
        // Set to vertical first, then overridden below by the stored orientation.
        adapter.setVertical(true);

        //布局方向
        boolean isVertical = PreferenceStore.getBoolean(this, SPKey.OFFICE_EDIT_VERTICAL.getKey(cacheTag), true);

        // A stored horizontal layout swaps the axes: the fixed dp300 becomes the height and the
        // scaled page length becomes the width.
        if (!isVertical) {  //水平方向时高度占满屏幕宽度
            officeHeight = dp300;
            officeWidth = (int) (pageSize * (dp300 * 1.0f / pageWidth));
        }
        adapter.setVertical(isVertical);

        int textFontSize = PreferenceStore.getInt(this, SPKey.OFFICE_TEXT_FONT_SIZE.getKey(cacheTag), 22);
        adapter.setTextSize(textFontSize);
        // Default size 22 puts the bar at progress 12, matching the +10 offset in the listener.
        sb_font.setProgress(textFontSize - 10);
        sb_font.setValue(String.valueOf(textFontSize));

        // Dimensions must be set before the adapter is attached and before getWordText triggers
        // the first split.
        adapter.setWidth(officeWidth, officeHeight);
        rcvPageList.setAdapter(adapter);
        adapter.setOnItemListener(new OfficeEditAdapter.OnItemListener() {
            @Override
            public void onAdd(int position) {
                adapter.addItem(position);
                updatePageLength();
            }

            @Override
            public void onRemove(final int position) {
                // The confirm dialog appears until the user ticks "remember" once; after that,
                // pages are removed at once.
                if (PreferenceStore.getBoolean(OfficeEditActivity.this, SPKey.OFFICE_EDIT_REMOVE_TIP.getKey(), true)) {
                    // The dialog is built once and reused, so its message is set only on creation.
                    if (removeDialog == null) {
                        removeDialog = new WarmDialog(OfficeEditActivity.this);
                        removeDialog.setMessage(getString(R.string.tip_remove_confirm_dialog_title));
                    }
                    removeDialog.show(new WarmDialog.OnClickListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSure(boolean remember) {
                            if (remember) {
                                PreferenceStore.putBoolean(OfficeEditActivity.this, SPKey.OFFICE_EDIT_REMOVE_TIP.getKey(), false);
                            }
                            adapter.removeItem(position);
                            updatePageLength();
                        }
                    });
                } else {
                    adapter.removeItem(position);
                    updatePageLength();
                }
            }

            @Override
            public void onSplitContent(boolean show) {
                // The split can finish after the activity is gone, so UI calls are skipped once it
                // is destroyed.
                if (!isDestroyed()) {
                    // The spinner is shown only for long texts (over 2000 characters); shorter
                    // splits just dismiss it, and a finished split refreshes the page length.
                    if (show && content != null && content.length() > 2000) {
                        showLoading(true);
                    } else {
                        disLoading();
                        updatePageLength();
                    }
                }
            }
        });

        //默认选中了虚线了
        iv_page_line.setSelected(true);

        //清空已选字体
        PreferenceStore.putString2(this, "ttf_select", "");

    }

    //设置粗体
    public void onBold(View view) {
        // Toggles the local flag, which onTextStyle resyncs from the adapter each time the
        // text-style tab opens.
        isBlod = !isBlod;
        adapter.setFakeBoldText(isBlod);
        iv_font_bold.setSelected(isBlod);
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden while the window still exists; unregistering from the bus comes
        // after the superclass teardown.
        hideSoftInput();
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Only the connect-success event matters, and only if a print was requested while the
        // printer was not ready; the flag is cleared first so the print screen opens only once.
        if (entity.getId().equals("EVENT_CONNECT_SUCCESS")) {
            if (printClick) {
                printClick = false;
                updatePageLength();
                // showLoading(false) is called before the Intent is built, and disLoading() after
                // startActivity.
                showLoading(false);
                if (adapter != null) {
                    printPages.clear();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        printPages.add(i);
                    }
                    Intent intent = new Intent(this, OfficePrintActivity.class);
                    intent.putExtra("width", officeWidth);
                    intent.putExtra("height", officeHeight);
                    intent.putExtra("textSize", adapter.getTextSize());
                    intent.putExtra("bold", adapter.isBlod());
                    intent.putExtra("skew", adapter.isSkew());
                    intent.putExtra("underline", adapter.isUnderLine());
                    intent.putExtra("vertical", adapter.isVertical());
                    intent.putExtra("gravity", adapter.getGravity());
                    intent.putExtra("dashline", iv_page_line.isSelected());
                    intent.putExtra("ttf", ttf == null ? -1 : ttf.getId());
                    intent.putStringArrayListExtra("data", (ArrayList<String>) mList);
                    startActivity(intent);
                }
                disLoading();
            }

        }
    }

    //字体加1
    public void onFontAdd(View view) {
        // Font size stops at 50, the same cap as the seek bar's upper end; it does not move the
        // bar's progress, only its displayed value.
        if (adapter.getTextSize() >= 50) {
            return;
        }
        int textSize = adapter.getTextSize();
        adapter.setTextSize(++textSize);
        sb_font.setValue(String.valueOf(textSize));
    }

    //字体减1
    public void onFontReduce(View view) {
        // Lower bound 10 matches the seek bar's offset, so progress 0 is the smallest size.
        if (adapter.getTextSize() <= 10) {
            return;
        }
        int textSize = adapter.getTextSize();
        adapter.setTextSize(--textSize);
        sb_font.setValue(String.valueOf(textSize));
    }

    public void onFontStyle(View view) {
        ll_font_style.setVisibility(View.VISIBLE);
        ll_text_style.setVisibility(View.GONE);
        tv_font_style.setSelected(true);
        tv_text_style.setSelected(false);
    }

    //居中对其
    public void onGravityCenter(View view) {
        // The tab icons mirror this value; onTextStyle reselects them by comparing
        // adapter.getGravity() with these three constants.
        adapter.setGravity(Gravity.CENTER_HORIZONTAL);
        iv_gravity_left.setSelected(false);
        iv_gravity_center.setSelected(true);
        iv_gravity_right.setSelected(false);
    }

    //左对其
    public void onGravityLeft(View view) {
        adapter.setGravity(Gravity.LEFT);
        iv_gravity_left.setSelected(true);
        iv_gravity_center.setSelected(false);
        iv_gravity_right.setSelected(false);
    }

    //右对齐
    public void onGravityRight(View view) {
        adapter.setGravity(Gravity.RIGHT);
        iv_gravity_left.setSelected(false);
        iv_gravity_center.setSelected(false);
        iv_gravity_right.setSelected(true);
    }

    //水平
    public void onHorizontal(View view) {
        // Nothing happens if already horizontal, which avoids a needless re-split.
        if (adapter.isVertical()) {
            officeHeight = dp300;
            // officeHeight was just set to dp300, so this gives the same scaled length as in
            // initView, now used as the width.
            officeWidth = (int) (pageSize * (officeHeight * 1.0f / pageWidth));

            // The current text must be captured before refreshList, because the re-split starts
            // from content.
            content = adapter.getContent();
            PreferenceStore.putBoolean(this, SPKey.OFFICE_EDIT_VERTICAL.getKey(cacheTag), false);
            adapter.setVertical(false);
            refreshList();
        }
    }

    /**
     * Tapping the backdrop closes every tool panel and both style sub-panels.
     */
    public void onOutSide(View view) {
        ll_page_tool_outside.setVisibility(View.GONE);
        ll_page_orientation.setVisibility(View.GONE);
        ll_font_text.setVisibility(View.GONE);
        ll_page_size.setVisibility(View.GONE);

        ll_font_style.setVisibility(View.GONE);
        ll_text_style.setVisibility(View.GONE);
    }

    //切换分页线样式
    public void onPageLine(View view) {
        if (iv_page_line.isSelected()) {
            iv_page_line.setSelected(false);
        } else {
            iv_page_line.setSelected(true);
        }
        // The page line changes the per-page length, so the display is recomputed.
        updatePageLength();
    }

    //页面方向
    public void onPageOrientation(View view) {
        hideSoftInput();  //隐藏键盘
        // Each toolbar button toggles its own panel and closes the others; the backdrop shows only
        // while a panel is open.
        if (ll_page_orientation.getVisibility() == View.VISIBLE) {
            ll_page_orientation.setVisibility(View.GONE);
        } else {
            ll_page_orientation.setVisibility(View.VISIBLE);
            ll_font_text.setVisibility(View.GONE);
            ll_page_size.setVisibility(View.GONE);
            ll_page_tool_outside.setVisibility(View.VISIBLE);

        }
    }

    //纸张大小
    public void onPageResize(View view) {
        hideSoftInput();   //隐藏软键盘
        if (ll_page_size.getVisibility() == View.VISIBLE) {
            ll_page_size.setVisibility(View.GONE);
        } else {
            ll_page_orientation.setVisibility(View.GONE);
            ll_font_text.setVisibility(View.GONE);
            ll_page_size.setVisibility(View.VISIBLE);

            // Default selection runs only the first time, when no size option is highlighted yet.
            // For example, the print-mode default 3 cm matches none of 21/15/11, so the custom
            // option is highlighted.
            if (!tv_page_size_a4.isSelected() && !tv_page_size_a5.isSelected() && !tv_page_size_a6.isSelected() && !tv_page_size.isSelected()) {
                tv_page_size_a4.setSelected(itemSize == 21);
                tv_page_size_a5.setSelected(itemSize == 15);
                tv_page_size_a6.setSelected(itemSize == 11);
                tv_page_size.setSelected(itemSize != 21 && itemSize != 15 && itemSize != 11);  //不是A4/A5/A6时选中自定义
            }
            ll_page_tool_outside.setVisibility(View.VISIBLE);
        }
    }

    //自定尺寸
    public void onPageSize(View view) {
        ll_page_tool_outside.setVisibility(View.GONE);
        ll_page_size.setVisibility(View.GONE);
        tv_page_size_a4.setSelected(false);
        tv_page_size_a5.setSelected(false);
        tv_page_size_a6.setSelected(false);
        tv_page_size.setSelected(true);

        // The dialog is created once and reused on later taps.
        if (dialog == null) {
            dialog = new InputPageSizeDialog(this);
        }
        dialog.show(new InputPageSizeDialog.OnResultListener() {
            @Override
            public boolean onEmpty() {
                // Returning false keeps the dialog open on empty input.
                return false;
            }

            @Override
            public boolean onResult(int pageSize) {
                // Only whole centimetres from 3 to 30 are accepted: 2 is rejected with a toast and
                // 30 is applied. Returning true lets the dialog close.
                if (pageSize > 2 && pageSize < 31) {
                    changePageSize(pageSize);
                    return true;
                }
                showToast(getString(R.string.tip_input_page_size));
                return false;
            }

            @Override
            public void onCancel() {
                // Cancelling only hides the size panel; the custom option stays highlighted.
                ll_page_size.setVisibility(View.GONE);
            }
        });
    }

    //A4尺码
    public void onPageSizeA4(View view) {
        tv_page_size_a4.setSelected(true);
        tv_page_size_a5.setSelected(false);
        tv_page_size_a6.setSelected(false);
        tv_page_size.setSelected(false);
        ll_page_size.setVisibility(View.GONE);
        ll_page_tool_outside.setVisibility(View.GONE);
        // Every preset passes a length in cm (21, 15 or 11) to changePageSize, which stores it and
        // re-splits the pages.
        changePageSize(21);
    }

    //A5尺码
    public void onPageSizeA5(View view) {
        tv_page_size_a4.setSelected(false);
        tv_page_size_a5.setSelected(true);
        tv_page_size_a6.setSelected(false);
        tv_page_size.setSelected(false);
        ll_page_size.setVisibility(View.GONE);
        ll_page_tool_outside.setVisibility(View.GONE);
        changePageSize(15);
    }

    //A6
    public void onPageSizeA6(View view) {
        tv_page_size_a4.setSelected(false);
        tv_page_size_a5.setSelected(false);
        tv_page_size_a6.setSelected(true);
        tv_page_size.setSelected(false);
        ll_page_size.setVisibility(View.GONE);
        ll_page_tool_outside.setVisibility(View.GONE);
        changePageSize(11);
    }

    //修改字体样式 当前的UI样式发生变化
    public void onPageText(View view) {
        hideSoftInput();
        if (ll_font_text.getVisibility() == View.VISIBLE) {
            ll_font_text.setVisibility(View.GONE);
        } else {
            ll_page_orientation.setVisibility(View.GONE);
            ll_font_text.setVisibility(View.VISIBLE);
            ll_page_size.setVisibility(View.GONE);
            ll_page_tool_outside.setVisibility(View.VISIBLE);

            // With neither tab selected yet, the text-style tab is the default.
            if (!tv_font_style.isSelected() && !tv_text_style.isSelected()) {
                tv_font_style.setSelected(false);
                tv_text_style.setSelected(true);
            }

            if (tv_font_style.isSelected()) {
                onFontStyle(null);
            } else {
                onTextStyle(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Printer state may have changed while away, which decides whether a length or the preview
        // tip is shown.
        updatePageLength();
    }

    //倾斜字体
    public void onSkewX(View view) {
        // Like onBold, this flips a local flag that onTextStyle resyncs from the adapter.
        isSkewX = !isSkewX;
        adapter.setTextSkewX(isSkewX);
        iv_font_skewx.setSelected(isSkewX);
    }

    //选中ttf字体 将具体的某个TTF的字体进行传递过来
    @Override
    public void onTTFClick(Ttf ttf) {
        if (adapter != null) {
            this.ttf = ttf;
            adapter.setTtf(ttf);
            // The font is applied first, then the current text is re-split so the pages are
            // rebuilt with it.
            content = adapter.getContent();
            refreshList();
        }

    }

    public void onTextStyle(View view) {
        ll_font_style.setVisibility(View.GONE);
        ll_text_style.setVisibility(View.VISIBLE);
        tv_font_style.setSelected(false);
        tv_text_style.setSelected(true);

        // Clears all three alignment icons, then selects the one that matches the adapter; a
        // gravity other than the three handled values leaves none selected.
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

        // Copies the adapter's styles into the local toggle fields so the next tap on bold, italic
        // or underline flips from the real state.
        isUnderLine = adapter.isUnderLine();
        isSkewX = adapter.isSkew();
        isBlod = adapter.isBlod();

        iv_font_underline.setSelected(isUnderLine);
        iv_font_skewx.setSelected(isSkewX);
        iv_font_bold.setSelected(isBlod);
    }

    //下划线
    public void onUnderline(View view) {
        isUnderLine = !isUnderLine;
        adapter.setUnderlineText(isUnderLine);
        iv_font_underline.setSelected(isUnderLine);
    }

    //垂直
    public void onVertical(View view) {
        // Reverse of onHorizontal: the width returns to dp300 and the height takes the scaled page
        // length.
        if (!adapter.isVertical()) {
            officeWidth = dp300;
            officeHeight = (int) (pageSize * (officeWidth * 1.0f / pageWidth));
            content = adapter.getContent();

            adapter.setVertical(true);
            PreferenceStore.putBoolean(this, SPKey.OFFICE_EDIT_VERTICAL.getKey(cacheTag), true);
            refreshList();
        }
    }


    private void changePageSize(float size) {
        this.itemSize = size;
        // Stored under the current mode's key, so initView restores it next time.
        PreferenceStore.putFloat(this, SPKey.OFFICE_PAGE_SIZE.getKey(cacheTag), size);

        pageSize = (int) AppHelper.cmToPx(this, size);
        // Only the axis that holds the page length is recomputed; the dp300 axis stays the same.
        if (!adapter.isVertical()) {   //水平时重新计算宽度，垂直时重新计算高度
            officeWidth = (int) (pageSize * (dp300 * 1.0f / pageWidth));
        } else {
            officeHeight = (int) (pageSize * (dp300 * 1.0f / pageWidth));
        }
        // The edited text is read before re-splitting so it is kept across the size change.
        content = adapter.getContent();
        refreshList();
    }

    private void getWordText() {
        if (!TextUtils.isEmpty(filePath)) {
            //后台线程读取文件内容
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // content starts empty, so an unmatched extension produces an empty document.
                    content = "";

                    String fileType = "";
                    int index = filePath.lastIndexOf(".");
                    // Requires a dot after the first character and at least one character after
                    // it: "a.txt" gives "txt", while ".txt" and "a." give no type.
                    if (index > 0 && index + 1 < filePath.length()) {
                        fileType = filePath.substring(index + 1);
                    }

                    // The match is case-sensitive, so "DOCX" or "TXT" falls through and leaves
                    // content empty.
                    if ("doc".equals(fileType) || "docx".equals(fileType)) {
                        content = OfficeDocConverter.extractText(filePath);
                    } else if ("txt".equals(fileType)) {
                        content = OfficeDocConverter.readTextFile(filePath);
                    }

                    refreshList();

                }
            });

        } else {
            // With no file, the OCR text from the Intent is used, and null becomes an empty
            // string.
            content = content == null ? "" : content;
            refreshList();
        }
    }


    //隐藏软键盘
    private void hideSoftInput() {
        // peekDecorView returns null if the window has no decor view yet, in which case there is
        // nothing to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //按当前尺寸重新分页
    private void refreshList() {
        // Always posts to the UI thread, since getWordText calls this from a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dimensions are set before splitting so pages are cut to the current size; paging
                // restarts from the start of content.
                adapter.setWidth(officeWidth, officeHeight); //设置宽度
                adapter.splitContent(content, 0, 0);
            }
        });
    }

    private void updatePageLength() {
        //如果有实际的打印机器则展示
        if (PrintManager2.getInstance().isPrinterReady()) {
            // The per-page length is the page size in cm. When the page line is selected, a
            // fixed amount is added to each page.
            float lineHeight = itemSize;
            // A selected page line adds a fixed 0.5002817 to each page's length.
            if (iv_page_line.isSelected()) {
                lineHeight += 0.5002817f;
            }

            if (mList != null && mList.size() > 0) {
                // Total is pages × per-page length + 1. For example, 3 pages of 21 cm with the
                // line selected give 3 × 21.5002817 + 1 = 65.5008451.
                String pageLength = String.format(getString(R.string.tip_page_length), mList.size() * lineHeight + 1);
                if (iv_page_line.isSelected()) {
                    // A selected page line adds the solid_page label; otherwise dash_page is
                    // added.
                    tv_pageLength.setText(pageLength + getString(R.string.solid_page));
                } else {
                    tv_pageLength.setText(pageLength + getString(R.string.dash_page));
                }
            }
        } else {  //未连接打印机时显示提示
            String pageLength = getString(R.string.preview_page_length_tip);
            tv_pageLength.setText(pageLength);
        }

    }
}
