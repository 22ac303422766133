/*
 * Lets the user arrange the shared list of question pieces from PieceManager into one or two
 * columns, preview them, and send them to print. The pieces appear both as a RecyclerView and as
 * image columns inside ll_print. ll_print is captured as a bitmap for printing, and an HTML table
 * loaded into wvAllImg serves PDF output for machine type 8 or a capture for connected non-A4
 * printers. initView must run before initListener, which reads the views and adapter it creates.
 * The first layout of ll_print triggers setRanks, which rebuilds the columns, recycles the
 * previous bitmaps and reloads the WebView. Pieces come in through the EventBus subscriber, which
 * adds them to PieceManager and reopens a piece screen.
 */
package com.talralio.apartmentsabc.activity.question;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.question.adapter.QuestionPieceA4Adapter;
import com.talralio.apartmentsabc.activity.question.dialog.ConfirmDialog;
import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.apartmentsabc.activity.question.piece.NewQuestionPieceActivity;
import com.talralio.apartmentsabc.activity.question.popup.SourceTopicsPopup;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogClickListener;
import com.baidu.netdisk.R;
import com.baidu.ocr.ui.util.DimensionUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.QuestionHtml;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.WebViewHelper;

public class QuestionPieceA4DeviceModeActivity extends MyActivity implements HomeHeaderView.OnHomeHeadClickListener, View.OnClickListener, IYinJiYunApi {

    /**
     * Column count for the grid; setRanks changes it together with mRank.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Pieces per row. initView overwrites this initial 2 with the saved preference, which defaults
     * to 1, and only the tv_one/tv_two buttons change it later.
     */
    private int mRank = 2;
    private RecyclerView rvPiece;
    private LinearLayout lvPiece;
    /**
     * setRanks replaces this instance when switching to one column, so code holding the old
     * reference would act on a detached adapter.
     */
    private QuestionPieceA4Adapter mAdapter;
    /**
     * Pixel width of ll_print, read once after its first layout; setRanks divides it by the rank
     * to get each image's width.
     */
    private int widthPrint;
    private List<String> mPicUrlList;
    CardView mCardView;
    private TextView tv_one;
    private TextView tv_two;
    private TextView tvSetNum;
    private LinearLayout ll_print;
    private LinearLayout ll_rank1;
    private LinearLayout ll_rank2;
    private LinearLayout lvSetNum;
    Switch mSwitchAnswer;
    private RelativeLayout rvRootView;
    private LinearLayout lvDealContent;

    /**
     * Bitmaps decoded for the column ImageViews; setRanks recycles and clears them before decoding
     * a fresh set.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Renders the HTML piece table built in setRanks; it is the source for PDF output and for
     * wrongPrintbitmap.
     */
    private WebView wvAllImg;
    /**
     * Snapshot of wvAllImg taken two seconds after its page finishes loading.
     */
    private Bitmap wrongPrintbitmap;

    @Override
    public int setLayoutId() {
        return R.layout.activity_question_pieces2;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ((HomeHeaderView) findViewById(R.id.v_head_piece)).setOnHomeHeadClickListener(this);
        findViewById(R.id.tv_step).setOnClickListener(this);
        findViewById(R.id.lv_step2).setOnClickListener(this);
        findViewById(R.id.lv_click).setOnClickListener(this);
        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);

        mAdapter.setListener(onCustomItemClickListener);

        // The real width of ll_print is known only after layout, so the first column build waits
        // for it. Removing the listener on entry makes it run once.
        ll_print.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_print.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                widthPrint = ll_print.getWidth();
                try {
                    setRanks(mRank, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        mSwitchAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other code (print intents, setRanks, HTML building) reads isSelected rather than
                // isChecked, so the checked state is mirrored into it.
                mSwitchAnswer.setSelected(mSwitchAnswer.isChecked());
                // Persisted so that initView restores the same answer-area choice on the next
                // visit.
                PreferenceStore.putBoolean(QuestionPieceA4DeviceModeActivity.this, "KEY_A4_PIECE_OPEN_ANSWER", mSwitchAnswer.isSelected());
                if (mSwitchAnswer.isSelected()) {
                    mAdapter.showAnswerContent(true);
                } else {
                    mAdapter.showAnswerContent(false);
                }
            }
        });

    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Restores the last chosen rank, with one column when nothing has been saved yet.
        mRank = PreferenceStore.getInt(this, "KEY_A4_MOEW_QUES_PRINT", 1);
        rvPiece = findViewById(R.id.rv_piece);
        lvPiece = findViewById(R.id.lv_piece);
        gridLayoutManager = new GridLayoutManager(this, mRank);
        rvPiece.setLayoutManager(gridLayoutManager);
        // RTL direction makes the grid place its first item on the right.
        rvPiece.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        mAdapter = new QuestionPieceA4Adapter(PieceManager.getInstance().getPieces());
        rvPiece.setAdapter(mAdapter);

        mPicUrlList = new ArrayList<>();

        mCardView = findViewById(R.id.cv);
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tvSetNum = findViewById(R.id.tv_step);
        ll_print = findViewById(R.id.ll_print);
        ll_rank1 = findViewById(R.id.ll_rank1);
        ll_rank2 = findViewById(R.id.ll_rank2);
        lvSetNum = findViewById(R.id.lv_set_num);
        rvRootView = findViewById(R.id.rl_root);
        lvDealContent = findViewById(R.id.lv_step);

        wvAllImg = findViewById(R.id.wv_content_all);
        // The helper returns the WebView to use, so the field is reassigned with its result.
        wvAllImg = WebViewHelper.setup(this, wvAllImg);

        List<String> piceUrl = new ArrayList<>();
        for (int i = 0; i < PieceManager.getInstance().getPieces().size(); i++) {
            PieceModel piceModel = PieceManager.getInstance().getPieces().get(i);
        }

        // The settings panel starts expanded; refreshUI applies the matching colours and
        // visibility.
        tvSetNum.setSelected(true);

        refreshUI(tvSetNum.isSelected());

        mSwitchAnswer = (Switch) findViewById(R.id.st_answer);
        // The answer area is shown by default when no preference exists.
        boolean openAnswer = PreferenceStore.getBoolean(QuestionPieceA4DeviceModeActivity.this, "KEY_A4_PIECE_OPEN_ANSWER", true);
        mSwitchAnswer.setChecked(openAnswer);
        mSwitchAnswer.setSelected(openAnswer);
        mAdapter.showAnswerContent(openAnswer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from request 10001 with success re-captures the current ll_print and
        // restarts the print flow. Machine type 8 is excluded because it prints through the
        // WebView PDF path instead.
        if (requestCode == 10001 && resultCode == RESULT_OK && AppHelper.getMachineType(this) != 8) {
            Bitmap bitmap = ImageUtils.captureViewPlain(ll_print);
            onPrintClick(bitmap);
        }
    }

    /**
     * Opens the A4 preview screen with the piece-table HTML and fixed flags; only the answer flag
     * varies, taken from the switch.
     */
    private void doA4Print(String html) {
        final Intent intent = new Intent();
        intent.setClass(this, A4SearchPrintPreviewActivity.class);
        intent.putExtra("question_result_info", html);
        intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
        intent.putExtra("QUESTION_PRINT_TYPE", true);
        intent.putExtra("editModel", 26);
        intent.putExtra("EDIT_SHOW_SIZE", false);
        intent.putExtra("EDIT_QUESTION_ANSWER", mSwitchAnswer.isSelected());
        startActivity(intent);
    }

    /**
     * Shows loading until the WebView has finished a page and a further 2000 ms have passed, then
     * stores the capture in wrongPrintbitmap and hides loading.
     */
    private void getWrongPrintBitmap() {
        showLoading(true);
        wvAllImg.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wrongPrintbitmap = ImageUtils.captureViewPlain(wvAllImg);
                        disLoading();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Routes a captured bitmap to one of three print paths, in this order. If the printer must be
     * switched first, only the chooser popup is shown. An A4 machine with the hint flag set goes
     * through PrintActivity. An A4 machine without it goes to the HTML preview. Any other printer
     * goes through PrintActivity.
     */
    private void onPrintClick(Bitmap bitmap) {
        if (PrintManager2.getInstance().needSwitchMachine()) {
            CustomSwitchMachinePopup chooseMachinePop = new CustomSwitchMachinePopup(QuestionPieceA4DeviceModeActivity.this, 102);
            new PopupBuilder.Builder(QuestionPieceA4DeviceModeActivity.this)
                    .dismissOnTouchOutside(false)
                    .asCustom(chooseMachinePop)
                    .show();
        } else if (PrintManager2.getInstance().isA4Machine()) {// A4机型打印
            // This flag decides whether an A4 machine prints the captured bitmap or an HTML table
            // rebuilt from the pieces.
            boolean result = PreferenceStore.getBoolean(QuestionPieceA4DeviceModeActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (result) {
                showLoading(true);
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        disLoading();
                        // The source bitmap is a separate copy, so edits made to the print bitmap
                        // in PrintActivity do not change it.
                        PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                        PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
                        Intent intent = new Intent(QuestionPieceA4DeviceModeActivity.this, PrintActivity.class);
                        intent.putExtra("flyod_type", 1);
                        intent.putExtra("threshold_type", 4);
                        intent.putExtra("editModel", 26);
                        startActivity(intent);
                    }
                }, 1000);
            } else {
                // The HTML is rebuilt from PieceManager with the current rank and answer setting,
                // so it reflects the same state as the on-screen layout rather than the bitmap.
                String rehtml = QuestionHtml.buildPieceTable(PieceManager.getInstance().getPieces(), mRank, false, mSwitchAnswer.isSelected());
                doA4Print(rehtml.trim());
            }
        } else {//非A4机型打印
            showLoading(true);
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    disLoading();
                    // Non-A4 printing also hands OpenCVUtils its own copy, giving three distinct
                    // bitmaps: cached, source and print.
                    OpenCVUtils.setCachedBitmap(bitmap.copy(bitmap.getConfig(), true));
                    PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
                    Intent intent = new Intent(QuestionPieceA4DeviceModeActivity.this, PrintActivity.class);
                    intent.putExtra("flyod_type", 1);
                    intent.putExtra("threshold_type", 4);
                    intent.putExtra("editModel", 26);
                    startActivity(intent);
                }
            }, 1000);
        }
    }

    /**
     * Toggles the settings tab: highlight colour, panel visibility and the content background all
     * follow the single selected flag.
     */
    private void refreshUI(boolean sel) {
        tvSetNum.setBackgroundColor(getResources().getColor(sel ? R.color.app_style_color : R.color.white));
        lvSetNum.setVisibility(sel ? View.VISIBLE : View.GONE);
        lvDealContent.setBackgroundResource(sel ? R.drawable.ic_question_answer_high_bg2 : R.drawable.ic_question_top_set_close_content_bg);
    }

    /**
     * Rebuilds the print columns for the given rank. It returns early when the rank is unchanged
     * unless forceRefresh is set, which the first layout and deletions use to redraw.
     */
    private void setRanks(int ranks, boolean forceRefresh) {
        int itemWidthDp = 0;
        int widthRv = rvRootView.getWidth();
        // Before the root is laid out its width is 0, so a fixed 335dp dimension in pixels stands
        // in for the calculation.
        if (rvRootView.getWidth() > 0) {
            widthRv = rvRootView.getWidth();
        } else {
            widthRv = (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._335dp);
        }
        // Minimum width for splitting into columns: ranks*10+38 dp, e.g. 58dp for two columns.
        // Wider roots give each item widthRv/ranks pixels; narrower ones fall back to the root
        // width.
        int diff = DensityUtils.dp2px(this, ranks * 10 + 28 + 5 + 5);
        if (widthRv > diff) {
            itemWidthDp = widthRv / ranks;
        } else {
            itemWidthDp = rvRootView.getWidth();
        }
        if (ranks == mRank && !forceRefresh) {
            return;
        } else {
            this.mRank = ranks;
        }

        int grey = getResources().getColor(R.color.state_gray);
        int appColor = getResources().getColor(2131099871);
        tv_one.setTextColor(mRank == 1 ? appColor : grey);
        tv_two.setTextColor(mRank == 2 ? appColor : grey);
        tv_one.setBackgroundResource(mRank == 1 ? R.drawable.bg_pieces_rank_sel_bg : R.drawable.bg_pieces_rank_bg);
        tv_two.setBackgroundResource(mRank == 2 ? R.drawable.bg_pieces_rank_sel_bg : R.drawable.bg_pieces_rank_bg);
        // One column gets a fresh adapter, listener and answer state before being attached. Other
        // ranks reuse the adapter and only pass it the new rank and item width.
        if (mRank == 1) {
            mAdapter = new QuestionPieceA4Adapter(PieceManager.getInstance().getPieces());
            mAdapter.setListener(onCustomItemClickListener);
            if (mSwitchAnswer.isSelected()) {
                mAdapter.showAnswerContent(true);
            } else {
                mAdapter.showAnswerContent(false);
            }
            gridLayoutManager.setSpanCount(mRank);
            rvPiece.setAdapter(mAdapter);
        } else {
            mAdapter.setRank(mRank, itemWidthDp);
            gridLayoutManager.setSpanCount(mRank);
        }
        // The second column exists only from rank 2 up, so with one column everything goes into
        // ll_rank1.
        ll_rank2.setVisibility(this.mRank >= 2 ? View.VISIBLE : View.GONE);
        // Views are detached before the old bitmaps are recycled, so no attached ImageView keeps
        // drawing a recycled bitmap.
        ll_rank1.removeAllViews();
        ll_rank2.removeAllViews();

        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bitmap1 : bitmaps) {
                if (!bitmap1.isRecycled()) {
                    bitmap1.recycle();
                }
            }
            bitmaps.clear();
        }

        List<PieceModel> pieces = PieceManager.getInstance().getPieces();
        // Each image gets an equal share of the print width, e.g. 1000 px over 2 columns gives 500
        // px.
        float piceMax = (float) widthPrint / mRank;
        Logger2.debug("mRank : " + mRank);

        for (int i = 0; i < pieces.size(); i++) {
            LinearLayout lvAnswerNum = null;
            ImageView imageView = new ImageView(this);


           // The blank answer area is 50dp per answer slot, e.g. 3 slots give 150dp. It is added
           // only when the switch is on and the piece has at least one slot.
           if (pieces.get(i).getAnswerNum() > 0 && mSwitchAnswer.isChecked()) {
                //答题区
                lvAnswerNum = new LinearLayout(this);
                lvAnswerNum.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(50) * pieces.get(i).getAnswerNum()));
                lvAnswerNum.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(pieces.get(i).getSticker_path());
            int value = (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._4dp);

            // A piece whose sticker file cannot be decoded is skipped together with its answer
            // area, but it still uses up its index i, which the column choice below depends on.
            if (bitmap == null) {
                continue;
            }
            bitmaps.add(bitmap);
            imageView.setImageBitmap(bitmap);
            // Keeps the aspect ratio at the fixed width, e.g. an 800×400 bitmap at 500 px wide
            // becomes 250 px tall.
            float mScale = bitmap.getHeight() * piceMax / bitmap.getWidth();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) piceMax, (int) mScale);
            layoutParams.setMargins(0, 0, 0, value);
            imageView.setLayoutParams(layoutParams);
            if (mRank == 1) {
                ll_rank1.addView(imageView);
                if (lvAnswerNum != null)
                    ll_rank1.addView(lvAnswerNum);
                Logger2.debug("第1列 ");
            } else if (mRank == 2) {
                // With two columns, even indices go to the first column and odd indices to the
                // second, so pieces alternate between them.
                if (i % 2 == 0) {
                    Logger2.debug("第1列 ");
                    ll_rank1.addView(imageView);
                    if (lvAnswerNum != null)
                        ll_rank1.addView(lvAnswerNum);
                } else {
                    Logger2.debug("第2列 ");
                    ll_rank2.addView(imageView);
                    if (lvAnswerNum != null)
                        ll_rank2.addView(lvAnswerNum);
                }
            } else if (mRank == 3) {
                if (i % 3 == 0) {
                    Logger2.debug("第1列 ");
                    ll_rank1.addView(imageView);
                } else if (i % 3 == 1) {
                    Logger2.debug("第2列 ");
                    ll_rank2.addView(imageView);
                } else if (i % 3 == 2) {
                    Logger2.debug("第3列 ");
                }
            }
        }

        // Machine type 8 always needs the HTML table, because it prints through webViewToPdf.
        // Other machines load it only when a connected non-A4 printer needs no switch, and then
        // capture it via getWrongPrintBitmap.
        if (AppHelper.getMachineType(this) == 8) {
            String rehtml = QuestionHtml.buildSimplePieceTable(PieceManager.getInstance().getPieces(), mRank);
            wvAllImg.loadDataWithBaseURL("file:///android_asset/", rehtml.trim(), "text/html", "utf-8", null);
        } else {
            if (PrintManager2.getInstance().isPrinterConnected() && !PrintManager2.getInstance().isA4Machine() && !PrintManager2.getInstance().needSwitchMachine()) {
                String rehtml = QuestionHtml.buildSimplePieceTable(PieceManager.getInstance().getPieces(), mRank);
                wvAllImg.loadDataWithBaseURL("file:///android_asset/", rehtml.trim(), "text/html", "utf-8", null);
                getWrongPrintBitmap();
            } else {
                // No WebView work is done on this path, so any loading indicator is cleared after
                // 1500 ms.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        disLoading();
                    }
                }, 1500);
            }
        }
    }

    /**
     * The dialog is created once and reused, but its listener is replaced on every call, so the
     * confirm action always removes the position passed most recently.
     */
    private void showDeleteDialog(int position, PieceModel pieces) {
        if (delDialog == null) {
            delDialog = new ConfirmDialog(this);
            delDialog.setCancelText("取消");
            delDialog.setConfirmText("删除");
            delDialog.setConfirmBackground(getResources().getDrawable(R.drawable.ic_device_question_dialog_back_blue2));
            delDialog.setMessage("请确认是否删除该图片");
        }
        delDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public boolean onCancelClick() {
                return true;
            }

            @Override
            public boolean onSureClick() {
                try {
                    if (pieces != null) {
                        // After 300 ms, removal happens in the adapter, then the columns are
                        // force-rebuilt so the print layout drops the same piece.
                        rvPiece.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.remove(position);
                                setRanks(mRank, true);
                                mAdapter.notifyDataSetChanged();
                            }
                        }, 300);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        if (!delDialog.isShowing()) {
            delDialog.show();
        }
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    /**
     * Checks whether any adapter item is selected and shows a toast when none is; when one is
     * selected the method does nothing further.
     */
    @Override
    public void onRightClick() {
        boolean selected = false;

        List<PieceModel> pieces = mAdapter.getData();

        for (PieceModel piece : pieces) {
            if (piece.isSelect()) {
                selected = true;
                break;
            }
        }

        if (!selected) {
            showToast("还没选择错题图片");
            return;
        }
    }


    private ConfirmDialog delDialog;
    /**
     * Adapter item clicks carry the PieceModel as obj and always lead to the delete confirmation.
     */
    OnCustomItemClickListener onCustomItemClickListener = new OnCustomItemClickListener() {
        @Override
        public void onCustomItemClick(int pos, Object obj) {
            PieceModel pieceModel = (PieceModel) obj;
            showDeleteDialog(pos, pieceModel);
        }
    };

    private ConfirmDialog exitDialog;

    /**
     * The exit confirmation's button background depends on whether the machine type is 3.
     */
    @Override
    public void onBackClick() {
        int machineType = AppHelper.getMachineType(QuestionPieceA4DeviceModeActivity.this);
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(this);
            exitDialog.setMessage("是否退出该页面？退出将不保存操作");
            exitDialog.setCancelText("否");
            exitDialog.setConfirmText("是");
            exitDialog.setConfirmBackground(getResources().getDrawable(machineType == 3 ? 2131231390 : 2131231392));
        }
        exitDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public boolean onCancelClick() {
                return true;
            }

            @Override
            public boolean onSureClick() {
                // Confirming exit discards the shared pieces and the current piece. It also closes
                // the edit and camera screens in the stack so none of them resumes with the
                // cleared data.
                Logger2.info(QuestionPieceA4DeviceModeActivity.class.getSimpleName() + " clear pieces");
                PieceManager.getInstance().clearPieces();
                PieceManager.getInstance().setCurrentPiece(null);
                ActivityStack.getInstance().finishActivity(QuestionEditActivity.class);
                ActivityStack.getInstance().finishActivity(QuestionCamActivity.class);
                finish();
                return true;
            }
        });
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        List<PieceModel> pieces = PieceManager.getInstance().getPieces();

        switch (v.getId()) {
            case R.id.tv_step:
                tvSetNum.setSelected(!tvSetNum.isSelected());
                refreshUI(tvSetNum.isSelected());
                break;
            case R.id.lv_step2:
                // At most six pieces can be combined; the picker is not shown once six exist.
                if (pieces.size() >= 6) {
                    showToast("最多拼六题~");
                } else {
                    SourceTopicsPopup sourceTopicsPopup = new SourceTopicsPopup(this, new OnCustomItemClickListener() {
                        @Override
                        public void onCustomItemClick(int pos) {
                            // Whichever source is chosen, the current piece is reset so the next
                            // incoming picture is added as a new piece.
                            PieceManager.getInstance().setCurrentPiece(null);
                            if (pos == 1) {
                                ToolsHomeCardEntity mainEntity = PreferenceStore.getObjectAs(QuestionPieceA4DeviceModeActivity.this, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                                // The mistakes list needs a logged-in user and saved child info;
                                // if either is missing, the login popup is shown instead.
                                if (TextUtils.isEmpty(getUsrId()) || mainEntity == null) {
                                    loginPopup();
                                } else {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("childId", mainEntity.getChild_id());
                                    map.put("classId", mainEntity.getClass_id());
                                    map.put("gradeId", mainEntity.getGrade_id());
                                    map.put("semester", mainEntity.getSemester());
                                    map.put("isSelectOnlyImg", true);
                                    FlutterUtils.getInstance().openPageWithMap("mistakesListPage", map);
                                }
                            }
                            if (pos == 2) {
                                Intent mIntent = new Intent(QuestionPieceA4DeviceModeActivity.this, QuestionCamActivity.class);
                                // Camera type 3 marks the capture as a piece, matching the type
                                // this screen passes when it reopens itself.
                                mIntent.putExtra("question_cam_type", 3);
                                startActivity(mIntent);
                            }

                            Map<String, Object> map = AnalyticsTracker.getInstance().buildParams("aiyuan", pos == 1 ? "超级错题本" : "拍照");
                            boolean hasHintDockedMachine = PreferenceStore.getBoolean(QuestionPieceA4DeviceModeActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                            // The analytics event name depends on user type 0, then machine type 3
                            // (split by the docked-machine hint flag) or 0. Every other user type
                            // logs a single event, and other machine types under user type 0 log
                            // nothing.
                            if(UserManager.getInstance().getUserType() == 0) {
                                if (AppHelper.getMachineType(QuestionPieceA4DeviceModeActivity.this) == 3) {
                                    if (!hasHintDockedMachine) {
                                        AnalyticsTracker.getInstance().track(QuestionPieceA4DeviceModeActivity.this, "A4_dyct_pdt", map);
                                    } else {
                                        AnalyticsTracker.getInstance().track(QuestionPieceA4DeviceModeActivity.this, "A4_dyct_pdt_M", map);
                                    }
                                } else if (AppHelper.getMachineType(QuestionPieceA4DeviceModeActivity.this) == 0) {
                                    AnalyticsTracker.getInstance().track(QuestionPieceA4DeviceModeActivity.this, "ctj_dyct_pdt", map);
                                }
                            } else {
                                AnalyticsTracker.getInstance().track(QuestionPieceA4DeviceModeActivity.this, "dyct_pt_dyct_xyb_pdt", map);
                            }

                        }
                    });
                    new PopupBuilder.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .autoDismiss(false)
                            .hasShadowBg(false)
                            .asCustom(sourceTopicsPopup)
                            .show();
                    PieceManager.getInstance().setCurrentPiece(null);
                }
                break;
            case R.id.tv_one:
                // Not forced, so tapping the already active layout does nothing beyond saving the
                // preference.
                setRanks(1, false);
                PreferenceStore.putInt(this, "KEY_A4_MOEW_QUES_PRINT", 1);
                break;
            case R.id.tv_two:
                setRanks(2, false);
                PreferenceStore.putInt(this, "KEY_A4_MOEW_QUES_PRINT", 2);
                break;
            case R.id.lv_click:
                Map<String, Object> map = new HashMap<>();
                map.put("laiyuan", "错题打印");
                map.put("leixing", mRank == 1 ? "每行1题" : "每行2题");
                map.put("gongneng", mSwitchAnswer.isChecked() ? "开启答题区" : "关闭答题区");
                EventTracker.getInstance().track("A4_错题打印_多题打印_打印",map);

                // The adapter is switched into print mode before capture and switched back
                // afterwards on every path that reaches a capture.
                mAdapter.setPrint(true);
                if (pieces.size() > 0) {
                    int machineType = AppHelper.getMachineType(QuestionPieceA4DeviceModeActivity.this);
                    if (machineType == 8) {
                        mAdapter.setPrint(false);
                        webViewToPdf();
                    } else {
                        // Capture waits for the next layout of the list so that the print-mode
                        // rendering is on screen. ll_print is then captured and the listener
                        // removed so it fires only once.
                        rvPiece.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                rvPiece.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                Bitmap bitmap = ImageUtils.captureViewPlain(ll_print);
                                mAdapter.setPrint(false);
                                if (bitmap == null) return;
                                // Machine type 4 previews the bitmap in Flutter; any other type
                                // must first pass the printability check before onPrintClick.
                                if (machineType == 4) {
                                    FlutterBoostRouter.saveAndPreviewBitmap(bitmap);
                                } else {
                                    if (!PrintManager2.getInstance().checkPrintable(QuestionPieceA4DeviceModeActivity.this)) {
                                        return;
                                    }
                                    onPrintClick(bitmap);
                                }
                            }
                        });
                    }
                } else {
                    showToast("至少选择一道错题哦~");
                }
                break;
        }
    }

    /**
     * After 200 ms, prints wvAllImg to a temporary PDF. On success it opens a file preview,
     * passing the saved device address, or an empty string when none is stored.
     */
    private void webViewToPdf() {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                File file = FileUtils3.temporaryPdfFile();
                PaperUtils.printWebViewToPdf(ActivityStack.getInstance().currentActivity(), wvAllImg, file.getPath(), new PaperUtils.OnSaveSuccessListener() {
                    @Override
                    public void saveCancel() {
                        Logger2.warn("WebView To Pdf Save Cancel");
                    }

                    @Override
                    public void saveFaild() {
                        Logger2.warn("WebView To Pdf Save Faild");
                    }

                    @Override
                    public void saveSuccess() throws IOException {
                        DevInfo devInfo = PreferenceStore.getObjectAs(QuestionPieceA4DeviceModeActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        FlutterBoostRouter.openFilePreview(QuestionPieceA4DeviceModeActivity.this, file.getPath(), 0, devInfo != null ? devInfo.getAddress() : "", "错题打印");
                    }
                });
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Handles the event only while this activity is on top, so an instance lower in the stack
        // ignores it.
        if (ActivityStack.getInstance().currentActivity() instanceof QuestionPieceA4DeviceModeActivity) {
            if (Objects.equals(entity.getId(), "EVENT_ACTION_CAM_TYPE_PIECE")) {
                String picUrl = (String) entity.getData();
                final File mAdjustFile = FileUtils3.pieceStickerFile();
                // An empty URL means a text-only question, which cannot be pieced, so the user is
                // told and nothing is added.
                if (TextUtils.isEmpty(picUrl)) {
                    ToastUtils.show("文本型错题暂不支持拼多题");
                    return;
                }
                // Picasso's get() loads synchronously and must not run on the main thread, hence
                // the background runnable.
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = Picasso.with(QuestionPieceA4DeviceModeActivity.this).load(picUrl).get();
                            if (bitmap == null || bitmap.isRecycled()) return;
                            File file = FileUtils3.newPieceFile();
                            // The picture is rotated 90° twice from the same download. One copy is
                            // saved unchanged as the piece file, and the other is normalised by
                            // OpenCV into the sticker file.
                            ImageUtils.saveBitmapToFile(ImageUtils.rotateBitmap(bitmap, 90, false), file, Bitmap.CompressFormat.JPEG, false);

                            boolean compiled = ImageUtils.saveBitmapToFile(OpenCVUtils.normalizeBitmap(ImageUtils.rotateBitmap(bitmap, 90, false)), mAdjustFile, Bitmap.CompressFormat.JPEG, false);

                            if (compiled) {
                                List<PieceModel> pieceModels = PieceManager.getInstance().getPieces();
                                // With two columns and exactly two existing pieces, the rank
                                // passed on becomes 3; otherwise it is the current rank.
                                int rank = (mRank == 2 && pieceModels.size() == 2) ? (mRank + 1) : mRank;
                                // The plain file is used when it was written, otherwise the
                                // adjusted file; the adjusted file is always the sticker path.
                                PieceManager.getInstance().addPiece((file.exists() ? file : mAdjustFile).getPath(), mAdjustFile.getPath(), false, true);
                                boolean hasHintDockedMachine = PreferenceStore.getBoolean(QuestionPieceA4DeviceModeActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                Intent intent;
                                // An A4 machine without the docked hint restarts this screen after
                                // finishing the current one. Otherwise NewQuestionPieceActivity is
                                // restarted with the computed rank.
                                if (PrintManager2.getInstance().isA4Machine() && !hasHintDockedMachine) {
                                    ActivityStack.getInstance().finishActivity(QuestionPieceA4DeviceModeActivity.class);
                                    intent = new Intent(QuestionPieceA4DeviceModeActivity.this, QuestionPieceA4DeviceModeActivity.class);

                                } else {
                                    intent = new Intent(QuestionPieceA4DeviceModeActivity.this, NewQuestionPieceActivity.class);
                                    ActivityStack.getInstance().finishActivity(NewQuestionPieceActivity.class);
                                    intent.putExtra("QUESTION_RANK", rank);
                                }
                                intent.putExtra("question_cam_type", 3);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any failure while loading, rotating or saving ends here, and the
                            // user sees a loading-error toast.
                            ToastUtils.show("内存不足，加载图片出错");
                        }
                    }
                });
            }
        }
    }
}
