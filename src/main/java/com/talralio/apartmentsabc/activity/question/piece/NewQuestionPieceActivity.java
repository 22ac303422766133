/*
 * Builds one tall composite image from several question photos held in a shared piece list,
 * arranged one, two or three per row, and lets the user reorder the layout, filter, edit, add,
 * delete, save and print them. onCreate sets up the composite view and filter list and asks for
 * permissions. It then loads each piece's image scaled to the title bar width and compresses the
 * accepted paths; the results go to the presenter, whose bitmap and path lists index the pieces.
 * mRank drives the layout, the height calculation and the rank passed to camera screens, and
 * mCurrentPosition names the piece that filter, edit and replacement steps act on. Printing saves
 * the composite to a file and sends it to an A4 preview or to a print screen depending on the
 * machine type.
 */
package com.talralio.apartmentsabc.activity.question.piece;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.activity.a4.A4PhotoEditActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.cut.FilterListAdapter;
import com.talralio.apartmentsabc.activity.question.NewQuestionLabelActivity;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.QuestionPieceA4DeviceModeActivity;
import com.talralio.apartmentsabc.activity.question.dialog.ConfirmDialog;
import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.apartmentsabc.activity.question.popup.SourceTopicsPopup;
import com.talralio.apartmentsabc.adapter.imagePrint.ImagePiecePuzzleAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnPuzzleItemClickListener;
import com.talralio.apartmentsabc.mvp.base.MVPBaseActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BitmapCompressHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.LogManager;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.puzzle.PuzzleLayout;
import com.talralio.apartmentsabc.views.puzzle.PuzzlePiece;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.a4.CompressEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnDialogClickListener;
import com.talralio.widget.view.VerticalSeekbar;
import com.baidu.ocr.ui.util.DimensionUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.Popup;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.PuzzleLayoutManager;
import unnamed.QuestionPieceView;
import unnamed.RankPuzzleLayout;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 错题本 image piece
 * 错题本拍照后选择模式，图片拼接模式，3种模式，单排 1列多行，2列1行两两的，3列1行 单题目的
 */
public class NewQuestionPieceActivity extends MVPBaseActivity<QuestionPieceView, QuestionPiecePresenter>
        implements QuestionPieceView, OnPuzzleItemClickListener, FilterListAdapter.OnFilterItemClickListener {

    /**
     * Title bar view; besides the immersive bar setup, dealImage reads its width as the target
     * width for scaling each loaded photo.
     */
    @BindView(2131365852)
    View mRootActionbar;

    @BindView(2131365543)
    RecyclerView mPuzzleRecyclerView;
    /**
     * Composite view that draws every piece; updateUI and onChangeTotalHeight set its height, and
     * the presenter saves, filters and transforms through it.
     */
    @BindView(2131365544)
    QuestionPieceSquarePuzzleView mSquarePuzzleView;

    @BindView(2131363020)
    ImageView mImgFlipHorizontally;
    @BindView(2131363021)
    ImageView mImgFlipVertically;
    @BindView(2131363125)
    ImageView mImgRotation;

    @BindView(2131365219)
    RecyclerView mFilterRecyclerView;
    @BindView(2131367194)
    TextView tvOne;
    @BindView(2131367772)
    TextView tvTwo;
    @BindView(2131367711)
    TextView tvThree;
    /**
     * Drives the scroll position of nestedScrollView; progress 100 maps to the top and 0 to the
     * bottom.
     */
    @BindView(2131368656)
    VerticalSeekbar verticalSeekBar;
    /**
     * Its touches are consumed in initView, so it only moves through scrollTo calls from the seek
     * bar and the rank buttons.
     */
    @BindView(2131365379)
    NestedScrollView nestedScrollView;

    @BindView(2131364194)
    LinearLayout mLlEditModel;
    @BindView(2131364902)
    LinearLayout mLlTools;
    @BindView(2131364210)
    LinearLayout mLlFilter;
    @BindView(2131364047)
    LinearLayout mLlAdjust;

    private ImagePiecePuzzleAdapter mPuzzleAdapter;
    private FilterListAdapter mFilterListAdapter;
    /**
     * Index of the piece last reported by onPieceSelected, or -1 when none is selected; used as an
     * index into the presenter's path and bitmap lists.
     */
    private int mCurrentPosition;
    private Unbinder mUnbinder;
    private ServerApi api;
    private float mProgress;
    /**
     * Scrollable distance, the child height minus the viewport height clamped at 0; recomputed
     * after each layout pass so the seek bar mapping stays in range.
     */
    private int maxScroll;
    /**
     * Stays true until the first compression result arrives; while it is true, an empty or
     * cancelled result for request 188 closes the screen.
     */
    private boolean isFirstClick = true;

    private int mRank = 2; //保存编辑后的排列顺序
    /**
     * Viewport height captured the first time onChangeTotalHeight runs; reset to 0 on resume and
     * on every rank change so it is measured again.
     */
    private int currentHeight ;
    /**
     * Per-photo heights scaled to full width, filled only when updateUI runs for rank 1; for other
     * ranks it keeps its last value, which may be null.
     */
    List<Integer> pieceHeights = null;

    /**
     * Read once from preferences; chooses the event name and version label reported when printing.
     */
    private boolean mIsNew;

    /**
     * Sends no extras, so initView falls back to the stored rank.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NewQuestionPieceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558708;
    }

    @Override
    public void initView() {
        // Binding and EventBus registration here are undone in onDestroy; every bound field below
        // depends on this bind.
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);

        ImmersionBar.with(this).titleBar(mRootActionbar).statusBarDarkFont(true).init();

        // A missing QUESTION_RANK extra yields -1, which then falls back to the stored rank or 2;
        // for example, launch() with nothing stored gives rank 2.
        if (getIntent() != null) {
            mRank = getIntent().getIntExtra("QUESTION_RANK", -1);
        }
        if (mRank == -1) {
            mRank = PreferenceStore.getInt(this, "KEY_CACHE_WRONG_PIECE_RANK", 2);
        }

        // Both lists scroll horizontally and start empty; their data arrives later through
        // refreshLayout and onCreate.
        mIsNew = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(),false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPuzzleRecyclerView.setLayoutManager(layoutManager);
        mPuzzleAdapter = new ImagePiecePuzzleAdapter(null);
        mPuzzleRecyclerView.setAdapter(mPuzzleAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mFilterRecyclerView.setLayoutManager(layoutManager2);
        mFilterListAdapter = new FilterListAdapter(this, null);
        mFilterRecyclerView.setAdapter(mFilterListAdapter);

        mImgRotation.setColorFilter(getResources().getColor(2131099763));
        mImgFlipHorizontally.setColorFilter(getResources().getColor(2131099763));
        mImgFlipVertically.setColorFilter(getResources().getColor(2131099763));

        // Returning true swallows every touch, so the user cannot drag the composite and only the
        // seek bar scrolls it.
        nestedScrollView.setOnTouchListener((view, motionEvent) -> {
            return true;        // 禁止滚动
        });

        verticalSeekBar.setOnSeekBarChangeListener(new VerticalSeekbar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChange(View view, float progress) {
                mProgress = progress;
                // Progress is inverted relative to scroll: with maxScroll 800, progress 25 gives
                // (100 - 25) / 100 * 800 = 600, and progress 100 gives 0, the top.
                int newScrollY = (int) ((100 - mProgress) / 100 * maxScroll);
                // 滚动到新的位置
                nestedScrollView.scrollTo(0, newScrollY);
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 188, a failed or empty result closes the screen only while no compression
        // result has arrived yet.
        if (requestCode == 188) {
            if ((resultCode != RESULT_OK || data == null) && isFirstClick) {
                finish();
            }
        } else if (requestCode == 10001) {
            // For request 10001 with RESULT_OK, a needed machine switch shows a popup that cannot
            // be dismissed by tapping outside and stops here; otherwise the presenter checks and
            // prints.
            if (resultCode == RESULT_OK) {
                if (PrintManager2.getInstance().needSwitchMachine()) {
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 103);
                    new Popup.Builder(this).cancelOnTouchOutside(false).custom(customSwitchMachinePopup).show();
                    return;
                }
                mPresenter.checkAndPrint(this);
            }
        }
    }

    @Override
    public void initListener() {
        mPuzzleAdapter.setOnPuzzleItemClickListener(this);
        mFilterListAdapter.setOnFilterItemClickListener(this);
    }

    @Override
    public void refreshLayout() {
        // Posted so it runs after pending layout on the list. It resets the adapter position and
        // loads the layouts for the current bitmap count, then rebuilds the composite when any
        // layout exists.
        mPuzzleRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Bitmap> bitmaps = mPresenter.getBitmaps();
                    mPuzzleAdapter.setCurrentPosition(0);
                    // Layouts are requested for exactly as many slots as there are bitmaps.
                    List<PuzzleLayout> puzzleLayoutList = PuzzleLayoutManager.getInstance()
                            .getLayouts(false, bitmaps.size());
                    mPuzzleAdapter.setList(puzzleLayoutList);
                    List<PuzzleLayout> data = mPuzzleAdapter.getData();
                    if (data != null && !data.isEmpty()) {
                        // 设置拼图的自定义拼图
                        RankPuzzleLayout rankPuzzleLayout =
                                new RankPuzzleLayout(mRank == 1 && mPresenter.getBitmaps().size() == 4 ? 3 : mPresenter.getBitmaps().size(),mRank);

                        mSquarePuzzleView.setPuzzleLayout(rankPuzzleLayout);
                        mSquarePuzzleView.addPieces(mRank, bitmaps);
                        updateUI(bitmaps, mRank);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally, so the loading indicator is dismissed 300 ms later even
                    // when building the layout throws.
                    mPuzzleRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            disLoading();
                        }
                    }, 300);
                }
            }
        });
    }

    @Override
    public void onItemClick(PuzzleLayout puzzleLayout, int pos, int rank) {
        // Applies the tapped layout and adds the pieces again using mRank; the loading indicator
        // is hidden 300 ms later on a separate runnable.
        showLoading(false);
        mSquarePuzzleView.setPuzzleLayout(puzzleLayout);
        List<Bitmap> bitmaps = mPresenter.getBitmaps();
        mSquarePuzzleView.addPieces(mRank, bitmaps);

        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                disLoading();
            }
        }, 300L);
    }

    public void onItemClick(int rank) {
        // Persisting the rank lets a later launch without QUESTION_RANK reopen in the same
        // arrangement. The rank buttons set mRank before calling this, so rank and mRank match on
        // that path.
        PreferenceStore.putInt(this, "KEY_CACHE_WRONG_PIECE_RANK", rank);
        showLoading(false);
        RankPuzzleLayout rankPuzzleLayout =
                new RankPuzzleLayout(mRank == 1 && mPresenter.getBitmaps().size() == 4 ? 3 : mPresenter.getBitmaps().size(), rank);
        mSquarePuzzleView.setPuzzleLayout(rankPuzzleLayout);
        List<Bitmap> bitmaps = mPresenter.getBitmaps();
        mSquarePuzzleView.addPieces(mRank, bitmaps);
        // Highlights the active rank button, then recomputes the view height for the new
        // arrangement.
        refreshRank(mRank);
        updateUI(bitmaps, mRank);
    }

    @Override
    public void onCompress4A4Callback(List<CompressEntity> entities) {
        // Cleared on the first result so later cancelled returns for request 188 no longer close
        // the screen.
        if (isFirstClick) {
            isFirstClick = false;
        }
        final int size = entities.size();
        // Several entities (or none) are handed to the presenter to build the bitmap list. A
        // single entity, including when only one photo was accepted at start, replaces the piece
        // at mCurrentPosition.
        if (size != 1) {
            mPresenter.fetchBitmap(entities);
        } else {
            final CompressEntity entity = entities.get(0);
            String newCompressPath = entity.getFile().getPath();
            ArrayList<ImageModel> selectedPath = mPresenter.getSelectedPath();
            // The compressed file is decoded once; the same bitmap goes into the list and into the
            // composite view.
            final Bitmap newBitmap = BitmapFactory.decodeFile(newCompressPath);

            List<Bitmap> bitmaps = mPresenter.getBitmaps();
            final List<Bitmap> newBitmaps = new ArrayList<>();
            // Rebuilds the list so that only index mCurrentPosition changes; that index also gets
            // a new path model carrying the compressed path and the entity's media path.
            for (int j = 0; j < bitmaps.size(); j++) {
                if (mCurrentPosition == j) {
                    newBitmaps.add(newBitmap);
                    ImageModel model = new ImageModel(newCompressPath);
                    model.setLocalOperationPath(newCompressPath);
                    model.setLocalMediaPath(entity.getLocalMediaPath());
                    selectedPath.remove(j);
                    selectedPath.add(j, model);
                } else {
                    newBitmaps.add(bitmaps.get(j));
                }
            }

            // Clearing and refilling keeps the presenter's list object, so anything holding that
            // list sees the replacement.
            bitmaps.clear();
            bitmaps.addAll(newBitmaps);

            // Swaps the bitmap in the composite without rebuilding the layout.
            mSquarePuzzleView.replacePiece(newBitmap, "");
        }
    }

    public void onChangeTotalHeight(int height, int pieceHeight, int index) {
        // Posted so sizes are read after layout. It sets the composite to the given height and
        // selects the given piece, and it grows the scroll view to fit while never shrinking it
        // below its first measured height.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = mSquarePuzzleView.getLayoutParams();
                layoutParams.height = height;
                mSquarePuzzleView.setSelect(index);
                mSquarePuzzleView.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams scrollLayoutParams = nestedScrollView.getLayoutParams();
                // Zero means not yet measured: the first call after a reset records the current
                // viewport height as the floor.
                if (currentHeight == 0) {
                    currentHeight = nestedScrollView.getHeight();
                }
                // Example: with a floor of 1200, a height of 1500 sets the scroll view to 1500,
                // and a height of 900 keeps it at 1200.
                if (height > currentHeight) {
                    scrollLayoutParams.height = height;
                } else {
                    scrollLayoutParams.height = currentHeight;
                }
                nestedScrollView.setLayoutParams(scrollLayoutParams);
                nestedScrollView.requestLayout();
                updateSeekBar();
                // One-shot listener removed on its first call. After the resize lays out, it
                // rebuilds the rank layout with the stored piece heights and keeps the given piece
                // selected.
                mSquarePuzzleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mSquarePuzzleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        RankPuzzleLayout rankPuzzleLayout =
                                new RankPuzzleLayout(mRank == 1 && mPresenter.getBitmaps().size() == 4 ? 3 : mPresenter.getBitmaps().size(), mRank);
                        mSquarePuzzleView.setPuzzleLayout(rankPuzzleLayout, true);
                        mSquarePuzzleView.setPieceHeights(pieceHeights, index);
                    }
                });
            }
        });
    }

    private void updateSeekBar() {
        // Posted so both heights are measured. It moves the seek bar to 0 and the scroll to
        // maxScroll, which is the bottom under the inverted mapping.
        verticalSeekBar.post(() -> {
            maxScroll = Math.max(0, nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight());
            verticalSeekBar.setProgress(0.0F);
            int scrollY = (int) (maxScroll * 1.0F);
            nestedScrollView.scrollTo(0, scrollY);
        });
    }

    private void updateUI(List<Bitmap> bitmaps, final int rank) {
        // A container height of 0 tells the full version to derive the height from the bitmaps.
        updateUI(bitmaps, rank, 0);
    }

    private void updateUI(List<Bitmap> bitmaps, final int rank, int mTotalContainer) {
        // Runs after 500 ms so the scroll view has a measured width. It computes the content
        // height for the rank, sizes the composite, and after layout rebuilds the pieces and
        // scroll range.
        mSquarePuzzleView.postDelayed(() -> {
            int totalHeight = mTotalContainer;
            int maxPieceHeight = 0;
            if (mTotalContainer == 0) {
                // Rank 1 stacks photos at full width and sums their heights; for example, width
                // 1080 and a 2000 x 1000 photo give 1000 * 1080 / 2000 = 540. Null bitmaps are
                // skipped.
                if (rank == 1) {
                    int width = nestedScrollView.getWidth();
                    pieceHeights = new ArrayList<>();
                    for (Bitmap bitmap : bitmaps) {
                        if (bitmap == null) continue;
                        int pieceWidth = bitmap.getWidth();
                        int pieceHeight = bitmap.getHeight();
                        int resize_height = (int) (pieceHeight * (width / (pieceWidth * 1f)));
                        pieceHeights.add(resize_height);
                        totalHeight += resize_height;
                    }
                } else if (rank == 3) {
                    int pieceSize = nestedScrollView.getWidth() / rank;
                    for (Bitmap bitmap : bitmaps) {
                        if (bitmap == null) continue;
                        int pieceWidth = bitmap.getWidth();
                        int pieceHeight = bitmap.getHeight();
                        int pieceHeight_resize = (int) (pieceHeight * (pieceSize / (pieceWidth * 1f)));
                        if (pieceHeight_resize > maxPieceHeight) {
                            maxPieceHeight = pieceHeight_resize;
                        }
                    }
                    totalHeight = maxPieceHeight;
                } else {
                    // Other ranks use width / rank per column and rank times the tallest piece;
                    // for example, width 1080 at rank 2 gives 540-wide columns, and a tallest
                    // piece of 700 gives 1400.
                    int pieceSize = nestedScrollView.getWidth() / rank;
                    for (Bitmap bitmap : bitmaps) {
                        if (bitmap == null) continue;
                        int pieceWidth = bitmap.getWidth();
                        int pieceHeight = bitmap.getHeight();
                        int pieceHeight_resize = (int) (pieceHeight * (pieceSize / (pieceWidth * 1f)));
                        if (pieceHeight_resize > maxPieceHeight) {
                            maxPieceHeight = pieceHeight_resize;
                        }
                    }
                    totalHeight = rank * maxPieceHeight;
                }
            } else {
                // Inside this branch the container height is nonzero, so only a negative value is
                // reset to 0; a positive one is used as given.
                if (mTotalContainer <= 0) {
                    totalHeight = 0;
                }
            }

            // The composite is never shorter than the seek bar beside it.
            if (verticalSeekBar.getHeight() > totalHeight) {
                totalHeight = verticalSeekBar.getHeight();
            }

            // Adds 25 dp of padding for multi-column ranks and 10 dp for rank 1, converted to
            // pixels.
            int layoutHeight = totalHeight + (rank != 1 ? (DimensionUtil.dpToPx(25)) : (DimensionUtil.dpToPx(10)));

            ViewGroup.LayoutParams layoutParams = mSquarePuzzleView.getLayoutParams();
            layoutParams.height = layoutHeight;
            // For rank 3 the pieces are capped at the tallest single piece; otherwise at the full
            // content height.
            mSquarePuzzleView.setMaxHeight(rank != 3 ? totalHeight : maxPieceHeight);
            mSquarePuzzleView.requestLayout();
            mSquarePuzzleView.invalidate();
            // One-shot listener: once the new size is laid out, it recomputes maxScroll and moves
            // the seek bar to 100 (the top). It then rebuilds the layout with no piece selected.
            mSquarePuzzleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 当布局完成时，调用该方法并移除监听器
                    mSquarePuzzleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int finalMTotalContainer = nestedScrollView.getChildAt(0).getHeight();
                    int totalHeight = nestedScrollView.getHeight();

                    maxScroll = Math.max(0, finalMTotalContainer - totalHeight);
                    verticalSeekBar.setProgress(100);

                    RankPuzzleLayout rankPuzzleLayout =
                            new RankPuzzleLayout(rank == 1 && mPresenter.getBitmaps().size() == 4 ? 3 : mPresenter.getBitmaps().size(),rank);

                    mSquarePuzzleView.setPuzzleLayout(rankPuzzleLayout, true);
                    mSquarePuzzleView.setPieceHeights(pieceHeights, -1);
                }
            });
            // Dismissed as soon as the resize is requested, without waiting for the layout
            // listener.
            disLoading();
        }, 500);
    }

    @OnClick({2131362174, 2131363109, 2131363038, 2131364376, 2131364211, 2131364048,
            2131363125, 2131363020, 2131363021, 2131366379, 2131367194, 2131367772, 2131367711,
            2131367480})
    public void onViewClick(View view) {
        // Repeated taps within the fast-click window are dropped before any case runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case 2131362174:
                finish();
                break;
            case 2131364376:
                // Toolbar actions 1 to 3 below come from the bound rotation, horizontal flip and
                // vertical flip views; 0 comes from an unbound id. The presenter applies each one
                // to the composite.
                mPresenter.handleToolbarAction(this, mSquarePuzzleView, 0);
                break;
            case 2131363125:
                mPresenter.handleToolbarAction(this, mSquarePuzzleView, 1);
                break;
            case 2131363020:
                mPresenter.handleToolbarAction(this, mSquarePuzzleView, 2);
                break;
            case 2131363021:
                mPresenter.handleToolbarAction(this, mSquarePuzzleView, 3);
                break;
            case 2131363038:
                // When the tools row is not shown, it appears in place of the layout list;
                // otherwise the selection is cleared and the layout list returns. Either way the
                // filter and adjust panels close.
                if (!mLlTools.isShown()) {
                    mPuzzleRecyclerView.setVisibility(View.GONE);
                    mLlTools.setVisibility(View.VISIBLE);
                } else {
                    mSquarePuzzleView.clearSelection();
                    mSquarePuzzleView.invalidate();
                    mPuzzleRecyclerView.setVisibility(View.VISIBLE);
                    mLlEditModel.setVisibility(View.GONE);
                }
                mFilterRecyclerView.setVisibility(View.GONE);
                mLlFilter.setVisibility(View.GONE);
                mLlAdjust.setVisibility(View.GONE);
                break;
            case 2131364211:
                // Shows only the filter panel and its list, hiding layouts, tools and adjust.
                mPuzzleRecyclerView.setVisibility(View.GONE);
                mLlTools.setVisibility(View.GONE);
                mLlFilter.setVisibility(View.VISIBLE);
                mFilterRecyclerView.setVisibility(View.VISIBLE);
                mLlAdjust.setVisibility(View.GONE);
                break;
            case 2131364048:
                // Opens the photo editor on the current piece's path model; onEvent's
                // EVENT_A4_PHOTO_EDIT branch writes an incoming ImageModel back at the same
                // mCurrentPosition.
                A4PhotoEditActivity.launch(this, mPresenter.getSelectedPath().get(mCurrentPosition), 2);
                break;
            case 2131363109:
                Map<String, Object> eventmap = new HashMap<>();
                eventmap.put("banben",mIsNew ? "精简版" :"多步骤版");
                // Reports the build variant and the per-row count, then lets the presenter check
                // the machine before printing.
                eventmap.put("leixing", mRank == 1 ? "每行1题" : (mRank == 2 ? "每行2题" : "每行3题"));
                EventTracker.getInstance().trackEvent(mIsNew ? "错题机_新错题打印_拍题_打印错题_拼多题_打印" : "错题机_打印错题_拼多题_打印", eventmap);

                mPresenter.printWithMachineCheck(this);
                break;
            case 2131366379:
                List<PieceModel> pieceModels = PieceManager.getInstance().getPieces();
                // Ranks 1 and 3 refuse at three or more pieces; rank 2 refuses only at exactly
                // four and also records a limit event.
                if (mRank == 1 || mRank == 3) {
                    if (pieceModels.size() >= 3) {
                        showToast("最多拼三题~");
                        return;
                    }
                } else if (pieceModels.size() == 4) {
                    showToast("最多拼四题~");
                    EventTracker.getInstance().trackSimpleEvent("错题机_拼多题_题目数量上限");
                    return;
                }

                SourceTopicsPopup addPiePopup = new SourceTopicsPopup(this, new OnCustomItemClickListener() {
                    @Override
                    public void onCustomItemClick(int data) {
                        PieceManager.getInstance().setCurrentPiece(null);
                        // Choice 1 opens the Flutter mistakes list only when a user id and a
                        // stored child card both exist, otherwise it asks to log in; choice 2
                        // opens the camera.
                        if (data == 1) {
                            ToolsHomeCardEntity cardEntity = PreferenceStore.getObjectAs(NewQuestionPieceActivity.this,
                                    "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                            if (!TextUtils.isEmpty(getUsrId()) && cardEntity != null) {
                                HashMap<String, Object> maps = new HashMap<>();
                                maps.put("childId",cardEntity.getChild_id());
                                maps.put("classId", cardEntity.getClass_id());
                                maps.put("gradeId", cardEntity.getGrade_id());
                                maps.put("semester", cardEntity.getSemester());
                                maps.put("isSelectOnlyImg", true);
                                String routerName = "mistakesListPage";// 超级错题本
                                FlutterUtils.getInstance().openPageWithMap(routerName, maps);
                            }else{
                                loginPopup();
                            }
                        }
                        if (data == 2) {
                            Intent camIntent = new Intent(NewQuestionPieceActivity.this, QuestionCamActivity.class);
                            camIntent.putExtra("question_cam_type", 3);
                            // Rank 2 with two pieces already placed asks the camera for rank 3;
                            // for example, mRank 2 and 2 pieces give 3, while 3 pieces keep 2.
                            int rankNow = mRank == 2 && pieceModels.size() == 2 ? mRank + 1 : mRank;
                            camIntent.putExtra("QUESTION_RANK", rankNow);
                            startActivity(camIntent);
                        }
                        Map<String, Object> maps = AnalyticsTracker.getInstance().buildParams("aiyuan", data==1?"超级错题本":"拍照");
                        boolean isFromA4Own = PreferenceStore.getBoolean(NewQuestionPieceActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        // The report name depends on user type 0 and then on machine type and the
                        // A4 hint flag; machine types other than 0 and 3 send no report.
                        if (UserManager.getInstance().getUserType() == 0) {
                            int machineType = AppHelper.getMachineType(NewQuestionPieceActivity.this);
                            if (machineType == 3) {
                                if (!isFromA4Own) {
                                    AnalyticsTracker.getInstance().report(NewQuestionPieceActivity.this, "A4_dyct_pdt", maps);
                                } else {
                                    AnalyticsTracker.getInstance().report(NewQuestionPieceActivity.this, "A4_dyct_pdt_M", maps);
                                }
                            } else if (machineType == 0) {
                                AnalyticsTracker.getInstance().report(NewQuestionPieceActivity.this, "ctj_dyct_pdt", maps);
                            }
                        }else {
                            AnalyticsTracker.getInstance().report(NewQuestionPieceActivity.this, "dyct_pt_dyct_xyb_pdt", maps);
                        }
                    }
                });
                new Popup.Builder(this).cancelable(false).cancelOnTouchOutside(false).shadowBackground(false).autoDismiss(false).custom(addPiePopup).show();
                // Cleared right after showing the popup as well, so no earlier edit target stays
                // set while the choice is pending.
                PieceManager.getInstance().setCurrentPiece(null);
                break;
            case 2131367480:
                List<PieceModel> selectedPieces = PieceManager.getInstance().getSelectedPieces();
                // Saving needs a logged-in user first, then at least one selected piece.
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                    return;
                }
                if (selectedPieces.size() > 0) {
                    showLoading(true);
                    Intent labelListIntent = new Intent(this, NewQuestionLabelActivity.class);
                    labelListIntent.putExtra("activity_title", "选择标签");
                    // The cast compiles for any list, but putExtra needs the runtime list and its
                    // PieceModel elements to be Serializable.
                    labelListIntent.putExtra("question_images", (Serializable) selectedPieces);
                    labelListIntent.putExtra("question_save", true);
                    labelListIntent.putExtra("question_from", "piece");
                    startActivity(labelListIntent);
                    disLoading();
                }else{
                    showToast("当前没有新录入的题目，请使用相机拍题后保存");
                }
                break;
            case 2131367194:
                // Each rank button is a no-op when that rank is already active. Otherwise it
                // clears the measured height, resets the composite, returns the seek bar and
                // scroll to the top, and redraws through onItemClick.
                if (mRank == 1) return;
                currentHeight = 0;
                mRank = 1;
                mSquarePuzzleView.reset();
                verticalSeekBar.setProgress(100);
                nestedScrollView.scrollTo(0, 0);
                onItemClick(mRank);
                break;
            case 2131367772:
                if (mRank == 2) return;
                currentHeight = 0;
                mRank = 2;
                mSquarePuzzleView.reset();
                verticalSeekBar.setProgress(100);
                nestedScrollView.scrollTo(0, 0);
                onItemClick(mRank);
                break;
            case 2131367711:
                if (mRank == 3) return;
                currentHeight = 0;
                mRank = 3;
                verticalSeekBar.setProgress(100);
                nestedScrollView.scrollTo(0, 0);
                mSquarePuzzleView.reset();
                onItemClick(mRank);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces onChangeTotalHeight to measure the viewport again after returning from another
        // screen.
        currentHeight = 0;
    }

    private void refreshRank(int rank) {
        // Only the active rank's text gets the highlight color and background; the other two get
        // the defaults.
        int textDefault = getResources().getColor(2131099977);
        int textLight = getResources().getColor(2131099871);
        tvOne.setTextColor(rank == 1 ? textLight : textDefault);
        tvTwo.setTextColor(rank == 2 ? textLight : textDefault);
        tvThree.setTextColor(rank == 3 ? textLight : textDefault);
        tvOne.setBackgroundResource(rank == 1 ? 2131233491 : 2131233116);
        tvTwo.setBackgroundResource(rank == 2 ? 2131233491 : 2131233116);
        tvThree.setBackgroundResource(rank == 3 ? 2131233491 : 2131233116);
    }

    @Override
    public void onFilterItemClick(FilterItem filterItem) {
        // Applies the filter to the piece at mCurrentPosition through the presenter.
        mPresenter.applyFilter(this, mSquarePuzzleView, mCurrentPosition, filterItem);
    }

    /**
     * Created lazily and reused; its listener is replaced on every show so the confirm action uses
     * the latest position.
     */
    ConfirmDialog delDialog;

    @Override
    public void removePiece(final int position) {
        showDeleteDialog(position);
    }

    private void showDeleteDialog(final int position) {
        // Two or fewer pieces block deletion before the dialog opens, so the composite keeps at
        // least two pieces.
        if (PieceManager.getInstance().getPieces().size() <= 2) {
            ToastUtils.show("至少要拼2题哟~");
            return;
        }
        if (delDialog == null) {
            delDialog = new ConfirmDialog(this);
            delDialog.setCancelText("取消");
            delDialog.setConfirmText("删除");
            delDialog.setConfirmBackground(getResources().getDrawable(2131233155));
            delDialog.setMessage("请确认是否删除该图片");
        }
        delDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public boolean onSureClick() {
                try {
                    // Bounds check guards against a position that is stale after another removal.
                    // Removing from the piece list and the presenter at the same index keeps the
                    // two lists aligned.
                    if (!PieceManager.getInstance().getPieces().isEmpty()
                            && PieceManager.getInstance().getPieces().size() > position) {
                        PieceManager.getInstance().getPieces().remove(position);
                        mPresenter.removeImage(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean onCancelClick() {
                return true;
            }
        });
        // Avoids showing the dialog twice when it is already open.
        if (!delDialog.isShowing())
            delDialog.show();
    }

    @Override
    public void editPiece(int position) {
        try {
            List<PieceModel> pieceList = PieceManager.getInstance().getPieces();
            // Out-of-range positions are ignored. The chosen piece becomes the current piece, and
            // the camera opens in edit mode with the current rank.
            if (pieceList != null && pieceList.size() > position) {
                PieceModel pieceModel = pieceList.get(position);
                PieceManager.getInstance().setCurrentPiece(pieceModel);

                Intent camIntent = new Intent(getContext(), QuestionCamActivity.class);
                camIntent.putExtra("question_piece_select", true);
                camIntent.putExtra("question_cam_type", 3);
                // Prefers the original source file and falls back to the sticker path when the
                // source file is gone.
                String imageFile = new File(pieceModel.getSrc_path()).exists() ? pieceModel.getSrc_path() : pieceModel.getSticker_path();
                camIntent.putExtra("question_image", imageFile);
                camIntent.putExtra("QUESTION_EDIT", true);
                camIntent.putExtra("QUESTION_RANK", mRank);

                getContext().startActivity(camIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public NewQuestionPieceActivity getActivity() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dereferences mSquarePuzzleView and, below, mFilterListAdapter, so views must be bound
        // and adapters created by the time super.onCreate returns.
        mPresenter.setupPuzzleView(this, mSquarePuzzleView);

        api = new ServerApi(this);

        int machineType = AppHelper.getMachineType(this);
        boolean isFromA4Own = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),false);

        // Machine type 3 without the A4 hint flag gets the image-print filter set tailored to that
        // case; the flag passed is the same test doPrint uses.
        List<FilterItem> data = mPresenter.getFilterData4ImagePrint(machineType == 3 && !isFromA4Own);
        mFilterListAdapter.setList(data);
        loadPiece();

        refreshRank(mRank);

    }

    private void loadPiece() {
        // Permission request code 2 with the default permission set. Only a grant loads the
        // pieces; a denial leaves the screen empty.
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean result) {
                if (result) {
                    List<PieceModel> pieces = PieceManager.getInstance().getPieces();
                    Logger2.print("piece list：" + JsonUtils.toJson(PieceManager.getInstance().getPieces() != null ? PieceManager.getInstance().getPieces() : "null"));
                    dealImage(pieces);
                }
            }
        }, PermissionConstants.DEFAULT_PERMISSIONS);
    }

    private void dealImage(final List<PieceModel> selectList) {
        // With no pieces, it shows a toast and uploads the log file, then returns, leaving the
        // screen open.
        if (selectList.isEmpty()) {
            showToast("还没选择错题图片");
            LogManager.getInstance().uploadLogFile(this);
            return;
        }
        final List<String> imagesList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            final int currentIndex = i;
            // The sticker image is preferred and the source path is used when the sticker path is
            // empty.
            String tempPath = selectList.get(i).getSticker_path();
            if (TextUtils.isEmpty(tempPath)) {
                tempPath = selectList.get(i).getSrc_path();
            }
            final String avatarUrlFinal = tempPath;

            Bitmap loadBitmap = ImageUtils.decodeBitmapFromPath(avatarUrlFinal);
            // All photos are scaled to the title bar's current width; a zero width at this point
            // gives zero target sizes.
            float rootViewWidth = mRootActionbar.getWidth();

            OnCustomItemClickListener<Boolean> onLoaded = new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean result) {
                    if (result) {
                        // Accepted paths accumulate in callback order, and compression of
                        // everything collected so far starts from the callback for the last index.
                        imagesList.add(avatarUrlFinal);
                        if (currentIndex == selectList.size() - 1) {
                            showLoading(false);
                            PrinterHelper.getInstance().compressPhotos(NewQuestionPieceActivity.this, imagesList, new OnCustomItemClickListener<List<CompressEntity>>() {
                                @Override
                                public void onCustomItemClick(List<CompressEntity> data) {
                                    if (data != null) {
                                        onCompress4A4Callback(data);
                                    }
                                    disLoading();
                                }
                            });
                        }
                    } else {
                        showToast("图片过大无法导入");
                        if (currentIndex == selectList.size() - 1) {
                            // When the last image is rejected and nothing has loaded or been
                            // accepted, the screen closes. Otherwise the accepted images are
                            // compressed.
                            if (mPresenter.getBitmaps().size() == 0 && imagesList.isEmpty()) {
                                isFirstClick = true;
                                finish();
                            } else {
                                showLoading(false);
                                PrinterHelper.getInstance().compressPhotos(NewQuestionPieceActivity.this, imagesList, new OnCustomItemClickListener<List<CompressEntity>>() {
                                    @Override
                                    public void onCustomItemClick(List<CompressEntity> data) {
                                        if (data != null) {
                                            onCompress4A4Callback(data);
                                        }
                                        disLoading();
                                    }
                                });
                            }
                        }
                    }
                }
            };
            // An image that cannot be decoded is handled like a rejected one.
            if (loadBitmap == null) {
                onLoaded.onCustomItemClick(Boolean.FALSE);
                continue;
            }

            // Keeps the aspect ratio at the target width; for example, a 1000 x 2000 photo at
            // width 1080 gets height 2160.
            float rootHeight = loadBitmap.getHeight() * rootViewWidth / loadBitmap.getWidth();
            BitmapCompressHelper.getInstance().loadBitmapToView(this, loadBitmap, null, (int) rootViewWidth, (int) rootHeight, onLoaded);
        }
    }

    private List<Bitmap> dealBitmapOrder(int rank,List<Bitmap> bitmapList){
        // Returns the same list object unchanged for every rank.
        return bitmapList;
    }

    // 按排列方式调整图片顺序
    private List<Bitmap> dealBitmapSeq(int rank,List<Bitmap> bitmapList) {
        // Reorders bitmaps for a rank. Rank 1 copies them in order, and any rank other than 1, 2
        // or 3 yields an empty list.
        List<Bitmap> list = new ArrayList<>();
        if (rank == 1) {
            for (int i = 0; i < bitmapList.size(); i++) {
                list.add(bitmapList.get(i));
            }
        } else if (rank == 2) {
            // Rank 2 swaps each pair: [a, b, c, d] becomes [b, a, d, c], and [a, b, c] becomes [b,
            // a, null, c], with null filling the empty slot.
            for (int i = 0; i < bitmapList.size(); i++) {
                if (i == 0) {
                    list.add(bitmapList.get(1));
                } else if (i == 1) {
                    list.add(bitmapList.get(0));
                } else if (i == 2) {
                    if (bitmapList.size() == 3) {
                        list.add(null);
                        list.add(bitmapList.get(2));
                    } else {
                        list.add(bitmapList.get(3));
                    }
                } else if (i == 3) {
                    list.add(bitmapList.get(2));
                }
            }
        } else if (rank == 3) {
            // Rank 3 copies first, then reorders by count below.
            for (int i = 0; i < bitmapList.size(); i++) {
                list.add(bitmapList.get(i));
            }
            // Two items [a, b] become [null, b, a]; three [a, b, c] become [c, b, a]; four [a, b,
            // c, d] become [c, b, a, d].
            if (list.size() == 2){
                Bitmap lastBitmap = list.get(0);
                list.set(0,list.get(1));
                list.set(1, lastBitmap);
                list.add(0, null);
            }else if (list.size() == 3 || list.size() == 4){
                Bitmap lastBitmap = list.get(0);
                list.set(0,list.get(2));
                list.set(2, lastBitmap);
            }
        }

        return list;
    }

    @Override
    public void doPrint() {
        try {
            // The presenter writes the composite to a file, and the callback routes that file by
            // machine type.
            mPresenter.saveBitmapToFile(mSquarePuzzleView, new OnCustomItemClickListener<File>() {
                @Override
                public void onCustomItemClick(File data) {
                    boolean isFromA4Own = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    int machineType = AppHelper.getMachineType(getContext());
                    String path = data.getPath();
                    // Machine type 3 without the A4 hint flag stores a one-item photo list as JSON
                    // under KEY_A4_PHOTO_LIST, opens the A4 preview with fixed arguments, and
                    // returns.
                    if (machineType == 3 && !isFromA4Own) {
                        List<ImageModel> photoEntities = new ArrayList<>();
                        ImageModel model4A4 = new ImageModel();
                        model4A4.setLocal_path(path);
                        photoEntities.add(model4A4);
                        // 存储到本次
                        String photoJson = JsonUtils.toJson(photoEntities);
                        PreferenceStore.putString2(NewQuestionPieceActivity.this, "KEY_A4_PHOTO_LIST", photoJson);
                        disLoading();
                        DevInfo mX3Device = PrintManager2.getInstance().getCurrentDevice();
                        A4PrintCertificatePreviewActivity.launch(NewQuestionPieceActivity.this,
                                60, mX3Device != null && PrintManager2.getInstance().isDeviceConnected(),
                                204, 3, "图片打印", "img", 1,
                                "a4_click_photo_print", "首页-图片打印-拼图打印", "a4_printe_image");
                        return;
                    }

                    try {
                        Bitmap bitmap = ImageUtils.decodeBitmapFromPath(path);
                        // The source slot gets a mutable copy while the print slot gets the
                        // decoded bitmap itself, so later changes to the print bitmap leave the
                        // source intact.
                        PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                        PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
                        Intent intent = new Intent(NewQuestionPieceActivity.this, PrintActivity.class);
                        intent.putExtra("flyod_type", 1);
                        intent.putExtra("threshold_type", 4);
                        intent.putExtra("editModel", 34);
                        startActivity(intent);
                        disLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers only a synchronous throw from saveBitmapToFile; errors inside the
            // callback are caught there.
            disLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Releases the composite before the base teardown; EventBus unregistration and view
            // unbinding come after it.
            if (mSquarePuzzleView != null) {
                mSquarePuzzleView.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        IEventBus.unRegister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onPieceSelected(PuzzlePiece piece, int position) {
        // Records the selection first so filter and edit actions target it; -1 hides the layout
        // list and the edit container.
        mCurrentPosition = position;
        if (position == -1) {
            mPuzzleRecyclerView.setVisibility(View.GONE);
            mLlEditModel.setVisibility(View.GONE);
        } else {
            FilterItem model = mPresenter.getSelectedPath().get(position).getModel();
            // A piece with no filter selects the first entry; otherwise the entry with the same id
            // is selected and scrolled into view.
            if (model == null) {
                mFilterListAdapter.setPosition(0);
                mFilterRecyclerView.smoothScrollToPosition(0);
            } else {
                List<FilterItem> data = mFilterListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId() == model.getId()) {
                        mFilterListAdapter.setPosition(i);
                        mFilterRecyclerView.smoothScrollToPosition(i);
                        return;
                    }
                }
            }
            //没找到匹配的滤镜 关闭
            mPuzzleRecyclerView.setVisibility(View.GONE);
            mLlEditModel.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Photo edit results replace the path model at mCurrentPosition and re-apply that model's
        // filter to the composite.
        if ("EVENT_A4_PHOTO_EDIT".equals(event.getId())) {
            Object data = event.getData();
            if (data instanceof ImageModel) {
                try {
                    ImageModel imageModel = (ImageModel) data;
                    ArrayList<ImageModel> selectedPath = mPresenter.getSelectedPath();
                    selectedPath.remove(mCurrentPosition);
                    selectedPath.add(mCurrentPosition, imageModel);

                    mPresenter.applyFilter(this, mSquarePuzzleView, mCurrentPosition, imageModel.getModel());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Camera results for a new piece are handled only while this activity is on top, so
        // stacked instances do not all react.
        if (ActivityStack.getInstance().currentActivity() instanceof NewQuestionPieceActivity
                && Objects.equals(event.getId(), "EVENT_ACTION_CAM_TYPE_PIECE")) {
            String data = (String) event.getData();
            final File stickerFile = FileUtils3.pieceStickerFile();
            if (!TextUtils.isEmpty(data)) {
                // Picasso's blocking get must run off the main thread, hence the worker. The photo
                // is saved rotated by 90 degrees as the source JPEG, and a normalized rotated copy
                // is saved as the sticker.
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = Picasso.with(NewQuestionPieceActivity.this).load(data).get();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                File srcFile = FileUtils3.newPieceFile();
                                ImageUtils.saveBitmapToFile(ImageUtils.rotateBitmap(bitmap, 90, false),
                                        srcFile, Bitmap.CompressFormat.JPEG, false);
                                if (ImageUtils.saveBitmapToFile(OpenCVUtils.normalizeBitmap(ImageUtils.rotateBitmap(bitmap, 90, false)),
                                        stickerFile, Bitmap.CompressFormat.JPEG, false)) {

                                    List<PieceModel> pieceModelList = PieceManager.getInstance().getPieces();
                                    Intent pieceIntent;
                                    // Computed before the new piece is added, so the count is the
                                    // old one: rank 2 with two earlier pieces asks for rank 3.
                                    int rankRequest = mRank == 2 && pieceModelList.size() == 2 ? mRank + 1 : mRank;

                                    // Adds the piece only after the sticker saved, using the
                                    // source file when it exists and the sticker otherwise.
                                    PieceManager.getInstance().addPiece(srcFile.exists() ? srcFile.getPath() : stickerFile.getPath(),
                                            stickerFile.getPath(), false, true);

                                    boolean isFromErrorPiece = PreferenceStore.getBoolean(NewQuestionPieceActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),false);
                                    // A4 devices without the hint flag reopen the A4 mode screen.
                                    // Other cases finish every instance of this screen and open a
                                    // fresh one carrying the requested rank.
                                    if (PrintManager2.getInstance().isA4Device() && !isFromErrorPiece) {
                                        ActivityStack.getInstance().finishActivity(QuestionPieceA4DeviceModeActivity.class);
                                        pieceIntent = new Intent(NewQuestionPieceActivity.this, QuestionPieceA4DeviceModeActivity.class);
                                    }else{
                                        pieceIntent = new Intent(NewQuestionPieceActivity.this, NewQuestionPieceActivity.class);
                                        ActivityStack.getInstance().finishActivity(NewQuestionPieceActivity.class);

                                        pieceIntent.putExtra("QUESTION_RANK", rankRequest);
                                    }
                                    pieceIntent.putExtra("question_cam_type", 3);

                                    startActivity(pieceIntent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("内存不足，加载图片出错");
                        }
                    }
                });
            } else {
                // An empty payload means no image arrived, and the toast says text questions
                // cannot be combined.
                ToastUtils.show("文本型错题暂不支持拼多题");
            }
        }
    }


}
