/*
 * Runs a text banner editor: text typed into etContent is mirrored into a horizontal TapTextView
 * or a vertical TapVerticalView2, styled by a seek-bar font size and a chosen TTF, and measured to
 * show an estimated print length. Orientation, size and text changes post message 1 to mHandler,
 * which restarts MeasureTask to recompute that length from the visible view's size. Saving
 * captures llPrint on the UI thread and stores the image and a PatternDraftInfo through SaveTask.
 * Printing captures the same layout, rotates it in PrintTask and hands copies to
 * PrintBitmapManager and OpenCVUtils before opening PrintActivity. needSave gathers unsaved
 * changes so onBackClick can save before finishing.
 */
package com.talralio.apartmentsabc.activity.text;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talralio.apartmentsabc.BaseFragment;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.v2.draft.PatternDraftInfo;
import com.talralio.apartmentsabc.views.CustomSeekBar;
import com.talralio.apartmentsabc.views.dialog.CustomSavePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.TextStylesView;
import com.talralio.apartmentsabc.views.tape.TapTextView;
import com.talralio.apartmentsabc.views.tape.TapVerticalView2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.Ttf;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.KeyboardUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.DraftStore;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.PrintBitmapManager;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

/**
 * Acts as its own click, seek-bar, text-watcher and font-pick listener, so all of those callbacks
 * share the fragment's fields directly.
 */
public class HorizontalFragment extends BaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, TextWatcher, TextStylesView.OnTTFClickListener {

    private ImageView ivHorizontal;
    private ImageView ivVertical;
    private ImageView ivFont;

    private ImageView ivAdd;
    private ImageView ivMinus;

    private LinearLayout llTextStyle;

    private TapVerticalView2 tvVertical;

    /**
     * 显示打印长度
     */
    private TextView tvPrintHeight;

    private EditText etContent;

    private FrameLayout flContent;

    private TapTextView tvResult;

    /**
     * 标识
     * 1：横排
     * 2：竖排
     */
    private int type = 1;

    /**
     * Payload of the draft being edited; onDealSave creates it on the first save and then updates
     * it in place, so later text comparisons use the last saved content.
     */
    private PatternDraftInfo draftInfo;

    private SaveTask saveTask;
    private MeasureTask task;

    private List<Ttf> ttfs = new ArrayList<>();

    private TextStylesView mTextStylesView;

    /**
     * Time key of the loaded or last saved draft; 0 means none yet, which makes save ask for a
     * name first, and SaveTask replaces it with the value DraftStore returns.
     */
    private long mDraftsTime;
    private String mDraftsName;

    /**
     * Font path recorded into the draft; null stands for Typeface.DEFAULT.
     */
    private String ttfPath;
    private LinearLayout llPrint;
    private LinearLayout llParent;
    private CustomSeekBar sb_font;
    private ImageView iv_font_add;
    private ImageView iv_font_reduce;

    private PrintTask loadTask;

    /**
     * True when the screen differs from what was last loaded or saved; onBackClick uses it to
     * decide whether to save before finishing.
     */
    private boolean needSave = false;

    private ImageView ivStroke;
    /**
     * Written by touch events on the UI thread and read by the repeat thread started in
     * onCountTouch, hence volatile; false ends that thread's loop.
     */
    private volatile boolean countTouch;
    //判断长按
    private long downTime;
    /**
     * Updated by the repeat thread on each loop pass and read on ACTION_UP to tell a short tap
     * from a hold.
     */
    private long thisTime;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_horizontal;
    }

    /**
     * Builds a separate fragment with the draft under "draft_info"; initData reads the draft from
     * the host activity's intent extras, not from these arguments.
     */
    public HorizontalFragment newInstance(StickerDraft draft) {
        Bundle args = new Bundle();
        args.putSerializable("draft_info", draft);
        HorizontalFragment fragment = new HorizontalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View v) {
        llPrint = v.findViewById(R.id.ll_print);
        ivStroke = v.findViewById(R.id.iv_stroke);
        llParent = v.findViewById(R.id.ll_parent);

        iv_font_add = v.findViewById(R.id.iv_font_add);
        iv_font_reduce = v.findViewById(R.id.iv_font_reduce);

        sb_font = v.findViewById(R.id.sb_font);

        tvPrintHeight = v.findViewById(R.id.tv_print_height);

        mTextStylesView = v.findViewById(R.id.ttf_list);
        mTextStylesView.setActivitySimpleName(HorizontalFragment.class.getSimpleName());

        llTextStyle = v.findViewById(R.id.ll_text_style);

        ivHorizontal = v.findViewById(R.id.iv_horizontal);
        ivVertical = v.findViewById(R.id.iv_vertical);
        ivFont = v.findViewById(R.id.iv_font);
        tvVertical = v.findViewById(R.id.tv_vertical);
        tvResult = v.findViewById(R.id.tv_result);
        etContent = v.findViewById(R.id.et_content);

        ivMinus = v.findViewById(R.id.iv_minus);
        ivAdd = v.findViewById(R.id.iv_add);
        flContent = v.findViewById(R.id.fl_content);
    }

    @Override
    public void initData() {
        getTtf();
        // A draft with a PatternDraftInfo restores every setting; otherwise the last progress from
        // PreferenceStore is applied, defaulting to 115, which the +10 mapping in
        // onProgressChanged makes 125 sp.
        Bundle extras = mActivity.getIntent().getExtras();
        if (extras != null) {
            StickerDraft draft = (StickerDraft) extras.getSerializable("draft_info");

            if (draft != null && draft.getPatternDraftInfo() != null) {
                showDraft(draft);
            } else {
                int px = PreferenceStore.getInt(mActivity, "KEY_NAME_4_HORIZONTAL_TEXT_SIZE", 115);
                sb_font.setValue(String.valueOf(px));
                sb_font.setProgress(px);
            }
        } else {
            int px = PreferenceStore.getInt(mActivity, "KEY_NAME_4_HORIZONTAL_TEXT_SIZE", 115);
            sb_font.setValue(String.valueOf(px));
            sb_font.setProgress(px);
        }

        ServerApi serverApi = new ServerApi(getContext());
        serverApi.recordModule("banner");
    }

    @Override
    public void initListener() {
        ivHorizontal.setOnClickListener(this);
        ivVertical.setOnClickListener(this);
        ivFont.setOnClickListener(this);
        ivMinus.setOnClickListener(this);
        flContent.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        llTextStyle.setOnClickListener(this);

        etContent.addTextChangedListener(this);

        mTextStylesView.setOnTTFClickListener(this);

        sb_font.setOnSeekBarChangeListener(this);

        // Touch listeners instead of click listeners so press and release can be told apart for
        // hold-to-repeat; returning true consumes the whole gesture.
        iv_font_reduce.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onCountTouch(v, false, event);
                return true;
            }

        });
        iv_font_add.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onCountTouch(v, true, event);
                return true;
            }

        });

        // Paired with IEventBus.unRegister in onDestroy; lets SHOW_DRAFT events reach onEvent.
        IEventBus.register(this);
    }

    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        int id = v.getId();
        // The keyboard is hidden before any branch, so tab switches and panel closes never leave
        // it open.
        AppHelper.hideKeyboardForActivity(getActivity());
        if (id == R.id.iv_horizontal) {// 横排
            // Acts only on a real change: swaps the visible view, queues a re-measure 500 ms later
            // that reads whichever view type now selects, and marks the draft dirty.
            if (type != 1) {
                type = 1;
                setHeadTabBg(0);
                mHandler.sendEmptyMessageDelayed(1, 500);
                needSave = true;
            }
        } else if (id == R.id.iv_vertical) {// 竖排
            if (type != 2) {
                type = 2;
                setHeadTabBg(1);
                mHandler.sendEmptyMessageDelayed(1, 500);
                needSave = true;
            }
        } else if (id == R.id.iv_font) {// 字体
            setHeadTabBg(2);
        } else if (id == R.id.tv_cancel) {
            onBackClick();
        } else if (id == R.id.ll_text_style) {
            // Tapping the open style panel or the content area closes the panel and greys the font
            // icon.
            llTextStyle.setVisibility(View.GONE);
            ivFont.setColorFilter(this.getResources().getColor(R.color.gray_font));
        } else if (id == R.id.fl_content) {
            llTextStyle.setVisibility(View.GONE);
            ivFont.setColorFilter(this.getResources().getColor(R.color.gray_font));
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit pushes the text into the views, the vertical one only while shown since
        // setHeadTabBg refreshes it on switching, then recomputes needSave from the text alone.
        showLoading(true);
        String res = s.toString();
        if (tvVertical.getVisibility() == View.VISIBLE) {
            tvVertical.setBannerText(res);
        }

        tvResult.setTapTextWithoutTextSize(res);
        if (draftInfo != null && draftInfo.getContent() != null && draftInfo.getContent().equals(res)) {
            needSave = false;
        } else {
            needSave = true;
        }
        disLoading();
        // Every edit queues its own message, and each one that fires replaces the running
        // MeasureTask.
        mHandler.sendEmptyMessageDelayed(1, 500);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Bound to the looper of the thread constructing the fragment, so steps sent from the
     * touch-repeat thread run there; what 1 restarts MeasureTask, 2 and 3 step the font size up or
     * down.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A task still running is cancelled first, so only the newest measurement
                    // reaches tvPrintHeight; cancelling a finished task has no effect.
                    if (task == null || task.isCancelled()) {
                        task = new MeasureTask();
                        task.execute();
                    } else {
                        task.cancel(true);
                        task = new MeasureTask();
                        task.execute();
                    }
                    break;
                case 2:
                    onClickFontAdd();
                    break;
                case 3:
                    onClickFontReduce();
                    break;
            }
        }
    };

    public void onClickFontAdd() {
        // Progress is capped at 125, so the largest text size is 135 sp; each step changes it by 1
        // sp.
        if (sb_font.getProgress() < 125) {
            sb_font.setProgress(sb_font.getProgress() + 1);
        }
    }

    public void onClickFontReduce() {
        // Floor is progress 0, which is 10 sp.
        if (sb_font.getProgress() > 0) {
            sb_font.setProgress(sb_font.getProgress() - 1);
        }
    }

    /**
     * 获取当前内容
     */
    public String getContent() {
        return etContent.getText().toString();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Only the SHOW_DRAFT id is handled, and its data must be a StickerDraft.
        if (entity.getId().equals("SHOW_DRAFT")) {
            StickerDraft draft = (StickerDraft) entity.getData();
            showDraft(draft);
        }
    }

    private void showDraft(StickerDraft draft) {
        // The stored text size is seek-bar progress, so 10 is added back: stored 50 gives 60 sp
        // and progress 50 again.
        if (draft == null || draft.getPatternDraftInfo() == null) {
            return;
        }
        // Keeping the draft's time makes a later save replace this draft instead of asking for a
        // new name.
        mDraftsTime = draft.getTime();
        mDraftsName = draft.getName();
        draftInfo = draft.getPatternDraftInfo();
        showLoading(true);
        ttfPath = draftInfo.getTtf_path();
        Typeface typeface = Typeface.DEFAULT;
        // An empty path or a missing font file falls back to Typeface.DEFAULT.
        if (!TextUtils.isEmpty(ttfPath)) {
            File ttfFile = new File(ttfPath);
            if (ttfFile.exists()) {
                typeface = Typeface.createFromFile(ttfPath);
            }
        }

        if (typeface != null) {
            etContent.setTypeface(typeface);
            tvResult.setTypeface(typeface);
            tvVertical.setTypeface(typeface);
        }

        int text_size = draftInfo.getText_size() + 10;
        if (text_size > 0) {
            tvVertical.setTextSize(text_size);
            sb_font.setValue(String.valueOf(text_size));
            sb_font.setProgress(text_size - 10);
        }

        // Orientation 1 selects the horizontal view and any other value the vertical one, while
        // type keeps the raw value.
        type = draftInfo.getOrientation();
        if (type == 1) {
            setHeadTabBg(0);
        } else {
            setHeadTabBg(1);
        }

        mHandler.sendEmptyMessageDelayed(1, 500);

        // draftInfo is already assigned, so the afterTextChanged fired by setText finds equal
        // content and clears any needSave set by restoring the size above.
        String content = draftInfo.getContent();
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            etContent.setSelection(content.length());
            if (tvVertical.getVisibility() == View.VISIBLE) {
                tvVertical.setBannerText(content);
            }
            if (text_size > 0) {
                tvResult.setTapTextWithTextSize(content, text_size);
            } else {
                tvResult.setTapText(content);
            }
        }

        disLoading();
        // The two queued messages fire close together; the second cancels the first's MeasureTask
        // if it is still running.
        mHandler.sendEmptyMessageDelayed(1, 500);
    }

    public void getTtf() {

    }


    /**
     * Index 0 shows the horizontal view, 1 the vertical one, and 2 only toggles the font panel.
     * For 0 and 1 the chosen tab's icon gets black_font, the other gray_font, and the panel is
     * closed with the font icon greyed.
     */
    private void setHeadTabBg(int index) {
        showLoading(true);
        int normalColor = this.getResources().getColor(R.color.black_font);
        int selectColor = this.getResources().getColor(R.color.gray_font);
        try {
            if (index != 2) {
                ivHorizontal.setColorFilter(index == 1 ? selectColor : normalColor);
                ivVertical.setColorFilter(index == 0 ? selectColor : normalColor);
            }
            String res = etContent.getText().toString();

            if (index == 2) {
                if (llTextStyle.getVisibility() == View.VISIBLE) {
                    ivFont.setColorFilter(selectColor);
                    llTextStyle.setVisibility(View.GONE);
                } else {
                    ivFont.setColorFilter(normalColor);
                    llTextStyle.setVisibility(View.VISIBLE);
                }
            } else {
                ivFont.setColorFilter(selectColor);
                llTextStyle.setVisibility(View.GONE);
            }


            if (index == 0) {
                tvResult.setVisibility(View.VISIBLE);
                tvVertical.setVisibility(View.GONE);
            } else if (index == 1) {
                tvResult.setVisibility(View.GONE);
                tvVertical.setVisibility(View.VISIBLE);
                // Refreshed here because afterTextChanged only updates the vertical view while it
                // is visible.
                tvVertical.setBannerText(res);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        disLoading();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress p becomes p + 10 in both views, tvResult explicitly in sp: 40 gives 50 sp. The
        // preference stores px - 10, the progress again, and a re-measure follows 200 ms later.
        int px = progress + 10;
        tvResult.setTextSize(TypedValue.COMPLEX_UNIT_SP, px);
        tvVertical.setTextSize(px);
        needSave = true;

        sb_font.setValue(String.valueOf(px));

        PreferenceStore.putInt(mActivity, "KEY_NAME_4_HORIZONTAL_TEXT_SIZE", px - 10);
        mHandler.sendEmptyMessageDelayed(1, 200);

    }

    /**
     * Estimates printed length from the shown view's aspect ratio scaled to the page width; sizes
     * are read on the UI thread in onPreExecute, so doInBackground only does arithmetic on
     * captured numbers.
     */
    public class MeasureTask extends AsyncTask<Void, Void, Float> {

        public float scale;

        public int viewWidth;
        public int viewHeight;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            scale = PrintManager2.getInstance().getPageWidth();

            if (type == 1) {
                viewWidth = tvResult.getWidth();
                viewHeight = tvResult.getHeight();
            } else {
                viewWidth = tvVertical.getWidth();
                viewHeight = tvVertical.getHeight();
            }


        }

        @Override
        public Float doInBackground(Void... params) {
            // Works out to viewWidth * scale / viewHeight: width 800, height 200 and page width
            // 400 give 1600. Zero height with nonzero width gives infinity; both zero give NaN.
            float sc = viewHeight / scale;
            float xc = viewWidth / sc;
            return xc;
        }

        @Override
        public void onPostExecute(Float result) {
            super.onPostExecute(result);
            try {
                // Values up to 8, and NaN, leave the label unchanged. Otherwise: add 96, divide by
                // 8 and by 1000, round half-up to 2 places, so 1600 becomes 1696, 212, 0.212,
                // shown as 0.21 with m. An infinite value makes the BigDecimal constructor throw,
                // which the catch absorbs.
                if (result > 8) {
                    result = result + 96.0F;
                    float resultMM = result / (float) 8.0;
                    resultMM = resultMM / (float) 1000.0;
                    BigDecimal bigDecimal = new BigDecimal(resultMM);
                    bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

                    double realHeight = bigDecimal.doubleValue();
                    String h = getResources().getString(R.string.print_height);
                    String height = String.format("%s %sm", h, realHeight);
                    tvPrintHeight.setText(height);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Captures llPrint on the UI thread, writes the image and replaces the draft record in the
     * background, then reports and optionally finishes the activity; saved stays false if the
     * capture or the write runs out of memory.
     */
    public class SaveTask extends AsyncTask<Void, Void, Void> {

        public Bitmap bitmap;
        public StickerDraft draft;
        public boolean finishAfterSave;
        public boolean saved;

        public SaveTask(StickerDraft draft, boolean finish) {
            this.draft = draft;
            this.finishAfterSave = finish;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The stroke is hidden so it stays out of the capture. onPostExecute shows it again.
            ivStroke.setVisibility(View.GONE);

            showLoading(true);

            try {
                // Must run before doInBackground, which cannot touch views; an OutOfMemoryError
                // leaves bitmap null and the save is reported as failed.
                bitmap = ImageUtils.captureViewPlain(llPrint);

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            if (bitmap != null) {

                try {
                    // One timestamp names the image file and becomes the draft's time.
                    long time = System.currentTimeMillis();

                    File textFile = TempFileUtils.createPngFileByLong(time);
                    draft.setTime(time);
                    draft.getPatternDraftInfo().setRotate(0);

                    ImageUtils.saveBitmapToFile(bitmap, textFile,
                            Bitmap.CompressFormat.JPEG, true);

                    // Keyed by the previous time, 0 for a new draft; the value returned becomes
                    // the key for later saves.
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

            // With the activity gone it returns before closing loading or showing the stroke
            // again.
            if (getActivity() == null) {
                return;
            }
            disLoading();
            ivStroke.setVisibility(View.VISIBLE);

            if (!saved) {
                showToast("保存失败");
                return;
            }

            // Only a successful save clears needSave; posting sticky lets subscribers that
            // register later still receive EVENT_DRAFT_CHANGE.
            needSave = false;

            showToast("已保存到草稿箱");

            EventBusEntity entity = new EventBusEntity("EVENT_DRAFT_CHANGE", null);
            EventBus.getDefault().postSticky(entity);
            if (finishAfterSave) {
                getActivity().finish();
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Cancellation only closes loading; the stroke comes back in onResume.
            disLoading();
        }
    }

    /**
     * 打印时保存图片
     */
    public class PrintTask extends AsyncTask<Void, Void, Void> {

        /**
         * Capture of llPrint taken on the UI thread in onPreExecute and consumed in
         * doInBackground.
         */
        public Bitmap bitmap;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            ivStroke.setVisibility(View.GONE);
            showLoading(true);

            try {
                bitmap = ImageUtils.captureViewPlain(llPrint);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            if (bitmap != null) {
                try {
                    int height = bitmap.getHeight();
                    Bitmap print = null;
                    float height340Dp = HorizontalFragment.this.getResources().getDimension(R.dimen._340dp);
                    // 高度不足时先放大，再旋转90度
                    if (height < height340Dp) {
                        // Uniform scale brings the height to the _340dp dimension exactly: a 200
                        // px capture against 680 px uses 3.4 on both axes.
                        float scale = height340Dp / height;
                        print = ImageUtils.scaleBitmapWithRecycle(bitmap, scale, scale, true);
                        Bitmap rotateBmp = ImageUtils.rotateBitmap(print, 90, true);
                        print = rotateBmp;
                    } else {
                        Bitmap rotateBmp = ImageUtils.rotateBitmap(bitmap, 90, true);
                        print = rotateBmp;
                    }
                    // A null or recycled result hands nothing on, yet onPostExecute still opens
                    // PrintActivity.
                    if (print != null && !print.isRecycled()) {
                        // Separate copies go to OpenCVUtils.setCachedBitmap and to the editable slot. The
                        // rotated bitmap itself is kept as the original.
                        Bitmap copy = print.copy(print.getConfig(), true);
                        OpenCVUtils.setCachedBitmap(copy);

                        Bitmap edit = print.copy(print.getConfig(), true);
                        PrintBitmapManager.getInstance().setBitmap(edit, false);
                        PrintBitmapManager.getInstance().setOriginalBitmap(print, true);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (getActivity() == null) {
                return;
            }

            // The extras threshold_type 4, flyod_type 1 and editModel 24 are passed as fixed
            // values.
            Intent intent = new Intent(getActivity(), PrintActivity.class);
            intent.putExtra("threshold_type", 4);
            intent.putExtra("flyod_type", 1);
            intent.putExtra("editModel", 24);
            startActivity(intent);

            disLoading();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            disLoading();
        }
    }

    /**
     * 保存到草稿
     */
    public void save(boolean exit) {
        if (getActivity() == null) {
            return;
        }
        // With no draft time, non-empty text and a name from the popup are needed; a loaded or
        // already saved draft is resaved under its current name at once.
        if (mDraftsTime == 0) {
            String res = tvResult.getText().toString();
            if (TextUtils.isEmpty(res)) {
                showToast("请先输入内容");
                return;
            }
            onSaveClick(exit);
        } else {
            onDealSave(mDraftsName, exit);
        }
    }

    /**
     * 打印
     */
    public void printClick() {
        // An earlier print task is cancelled so only one capture goes on to PrintActivity.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        loadTask = new PrintTask();
        loadTask.execute();
    }

    /**
     * 保存到草稿箱
     */
    public void onSaveClick(boolean exit) {
        if (getActivity() == null) {
            return;
        }
        // The popup starts from the current name; confirming stores the new name before saving,
        // and cancelling finishes the activity only on the exit path.
        CustomSavePopup customSavePopup = new CustomSavePopup(getActivity(), mDraftsName, new CustomSavePopup.OnDialogSaveListener() {
            @Override
            public void onSaveClick(String text) {
                mDraftsName = text;
                onDealSave(text, exit);
            }

            @Override
            public void onCancel() {
                if (exit && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // Back presses and outside taps cannot dismiss it, so the user must choose save or cancel;
        // the keyboard is hidden before it closes.
        new PopupFactory.PopupBuilder(getActivity())
                .hasShadowBg(true)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        super.beforeDismiss(popupView);
                        KeyboardUtils.hideSoftInput(iv_font_add);
                    }
                })
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(customSavePopup)
                .show();
    }

    /**
     * 处理保存
     */
    private void onDealSave(String text, boolean finish) {
        // Each save builds a new StickerDraft with a fresh UUID and draft type 4 but reuses
        // draftInfo, so afterTextChanged then compares against what was just saved.
        showLoading(true);
        String res = etContent.getText().toString();

        StickerDraft draft = new StickerDraft();
        draft.setDraftType(4);
        draft.setUuid(UUID.randomUUID().toString());
        draft.setName(text);

        if (draftInfo == null) {
            draftInfo = new PatternDraftInfo();
        }

        draftInfo.setContent(res);
        draftInfo.setTtf_path(ttfPath);
        draftInfo.setOrientation(type);
        // Stored as seek-bar progress, not sp; showDraft adds 10 back.
        draftInfo.setText_size(sb_font.getProgress());

        draft.setPatternDraftInfo(draftInfo);

        // An unfinished earlier save is cancelled so only the newest one reports and finishes.
        if (saveTask != null && !saveTask.isCancelled()) {
            saveTask.cancel(true);
        }

        saveTask = new SaveTask(draft, finish);
        saveTask.execute();
    }

    @Override
    public void onTTFClick(Ttf ttf) {
        if (ttf == null) {
            return;
        }
        try {
            Typeface typeface = null;
            // Id -1 selects the default typeface and clears ttfPath.
            if (ttf.getId() == -1) {
                typeface = Typeface.DEFAULT;
                ttfPath = null;
            } else {
                // Other fonts load from FileUtils3.ttfFile for the id; a missing file leaves
                // typeface null, so no view changes.
                File ttfFile = FileUtils3.ttfFile(ttf.getId());
                ttfPath = ttfFile.getPath();
                File file = new File(ttfPath);
                if (file.exists()) {
                    typeface = Typeface.createFromFile(ttfPath);
                }
            }

            if (typeface != null) {
                etContent.setTypeface(typeface);
                tvResult.setTypeface(typeface);
                tvVertical.setTypeface(typeface);
                // The font choice alone sets needSave here: picking the draft's own font leaves
                // it as it was.
                if (draftInfo == null || draftInfo.getTtf_path() == null || !draftInfo.getTtf_path().equals(ttfPath)) {
                    needSave = true;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Shows the stroke hidden by a capture again, including after a task that never reached
        // onPostExecute.
        ivStroke.setVisibility(View.VISIBLE);
    }

    public boolean onBackClick() {
        // Returns true only when the activity is gone; otherwise false, after saving with exit, so
        // the save path finishes the activity, or finishing at once when nothing changed or the
        // text is empty.
        if (getActivity() == null) {
            return true;
        }

        if (needSave && !TextUtils.isEmpty(tvResult.getText().toString())) {
            save(true);
        } else {
            getActivity().finish();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling all three tasks keeps their onPostExecute from running
        // after destruction.
        IEventBus.unRegister(this);

        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }

        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }

        if (saveTask != null && !saveTask.isCancelled()) {
            saveTask.cancel(true);
        }
    }


    public void setContent(String content) {
        // Fires afterTextChanged, which updates the views, needSave and the measurement.
        etContent.setText(content);
    }

    /*
     * v  触发的视图
     * isAdd  是否为添加操作
     * event  触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void onCountTouch(View v, boolean isAdd, MotionEvent event) {
        // A tap released within 500 ms sends one step on ACTION_UP; a hold sends a step every 100
        // ms from 500 ms on, so a 1.2 s hold gives about 8 steps and none on release.
        if (v.getId() == R.id.iv_font_add || v.getId() == R.id.iv_font_reduce) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downTime = System.currentTimeMillis();// 初始时间
                countTouch = true;// 让子线程循环
                // Loops until countTouch turns false; each step goes through mHandler so the seek
                // bar changes on the handler's thread.
                new Thread() {
                    public void run() {
                        while (countTouch) { // 循环
                            // 如果手指松开即刻退出
                            thisTime = System.currentTimeMillis();// 得到本次触发的时间
                            if ((thisTime - downTime) >= 500) {// 间隔大于等于500毫秒做相应处理，机身响应能力不同可把数值往上加加
                                Message msg = mHandler.obtainMessage();
                                msg.what = isAdd ? 2 : 3;
                                mHandler.sendMessage(msg);
                                try {
                                    sleep(100);// 100毫秒触发一次事件，可调整
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }.start();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                countTouch = false; // 点击完毕即刻让循环停止
                // thisTime comes from the repeat thread's last pass; under 500 ms means no repeat
                // was sent, so one step goes out here.
                if ((thisTime - downTime) < 500) {// 间隔小于500毫秒做相应处理
                    Message msg = mHandler.obtainMessage();
                    msg.what = isAdd ? 2 : 3;
                    mHandler.sendMessage(msg);
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Cancel stops repeating without sending the single tap step.
                countTouch = false; // 点击完毕即刻让循环停止
            }
        }
    }

}
