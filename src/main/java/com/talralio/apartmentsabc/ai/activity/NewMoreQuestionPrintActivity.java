/*
 * Shows the questions held by PieceManager, turns each question image into a print-sized picture,
 * stacks them in lvPrintContent, and captures that layout as one bitmap for printing. initView
 * binds the views and the adapter. initData then builds one Observable per question and runs them
 * strictly in order with concatArray. Each Observable emits its index plus one, and when that
 * count reaches the number of questions the layout and the adapter are refreshed. Printing runs
 * onDealPrint, then a device check, then onPrintClick, then printBitmap. mSuperBeans mirrors
 * PieceManager's list, and editPosition remembers which item to redraw after an edit.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.view.ItemMoreQuestionPrintView;
import com.talralio.apartmentsabc.activity.question.view.MoreQuestionPrintView;
import com.talralio.apartmentsabc.ai.adapter.NewMoreQuestionPrintAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArchiveFileScanner;
import unnamed.DeviceStore;
import unnamed.DisplayUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

public class NewMoreQuestionPrintActivity extends MyActivity implements MoreQuestionPrintView.OnItemClickListener {

    @BindView(R.id.rvAllQuestion)
    RecyclerView rvAllQuestion;
    @BindView(R.id.tvAgainAdd)
    TextView tvAgainAdd;
    @BindView(R.id.headview)
    HomeHeaderView mHeadview;
    @BindView(R.id.ivPrint)
    ImageView ivPrint;
    @BindView(R.id.lvPrint)
    LinearLayout lvPrint;
    @BindView(R.id.lvPrintContent)
    LinearLayout lvPrintContent;
    private Unbinder unbinder;
    private Semaphore mSemaphore;
    private NewMoreQuestionPrintAdapter adapter;
    private Semaphore semaphore;
    /**
     * Set by onEdit; onEvent calls notifyItemChanged on this position when
     * EVENT_REFERSH_MORE_QUES_PRINT arrives.
     */
    private int editPosition;
    /**
     * Screen width minus 32dp, computed in initData. getPrintBitmap upscales any processed bitmap
     * narrower than this.
     */
    private int showWidth;
    /**
     * The same list reference PieceManager returns, reloaded by refreshView and onRefreshAll.
     * dealImage indexes it by position, so it must hold the list that initData used to size its
     * observables.
     */
    private ArrayList<SuperBean.ListBean> mSuperBeans;
    /**
     * Collects every item view that refreshView builds.
     */
    private ArrayList<ItemMoreQuestionPrintView> itemQuestions;
    /**
     * Subscription to the ordered image-processing chain; onDestroy disposes it so late emissions
     * from download or background tasks are dropped.
     */
    private Disposable mDisposable;

    /**
     * Lets QuestionBitmapCallback reach the private getPrintBitmap.
     */
    public static Bitmap printBitmapOf(NewMoreQuestionPrintActivity newMoreQuestionPrintActivity, Bitmap bitmap, int showWidth) {
        return newMoreQuestionPrintActivity.getPrintBitmap(bitmap, showWidth);
    }

    /**
     * Lets QuestionBitmapCallback read showWidth when resizing a processed bitmap.
     */
    public static int showWidthOf(NewMoreQuestionPrintActivity newMoreQuestionPrintActivity) {
        return newMoreQuestionPrintActivity.showWidth;
    }

    /**
     * lvPrint starts the print flow; tvAgainAdd returns to the caller to add another question.
     */
    @OnClick({R.id.lvPrint, R.id.tvAgainAdd})
    public void initClickListener(View view) {
        int id = view.getId();
        if (id == R.id.lvPrint) {
            onDealPrint();
            return;
        }
        if (id == R.id.tvAgainAdd) {
            ArrayList<SuperBean.ListBean> beanList = PieceManager.getInstance().getBeanList();
            // A null list or fewer than six entries finishes with RESULT_OK so the caller can add
            // more. For example, 5 entries finish the screen, while 6 or more show the limit toast
            // and stay.
            if (beanList == null || beanList.size() < 6) {
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                ToastUtils.show("最多可同时打印6道题");
            }
        }
    }

    @Override
    public void initData() {
        int[] screenSize = ScreenUtils.getScreenSize(this, true);
        // If dpToPx uses a density of 3.0, 32dp is 96 px, so a 1080 px wide screen gives a
        // showWidth of 984.
        this.showWidth = screenSize[0] - DisplayUtils.dpToPx(this, 32.0f);
        ArrayList<SuperBean.ListBean> beanList = PieceManager.getInstance().getBeanList();
        this.mSuperBeans = beanList;
        // With no questions, the screen returns before showing loading, so no image processing or
        // refresh happens.
        if (beanList == null || beanList.size() <= 0) {
            return;
        }
        this.adapter.setList(this.mSuperBeans);
        showLoading(true);
        // 按顺序处理每道题的图片，全部处理完后刷新打印内容
        final Observable[] observables = new Observable[this.mSuperBeans.size()];
        for (int i = 0; i < this.mSuperBeans.size(); i++) {
            final int index = i;
            // Observable.create defers dealImage until concatArray subscribes to this source. Each
            // source emits index+1 once and completes, either here, in the download listener or in
            // the bitmap callback.
            observables[i] = Observable.create(emitter -> dealImage(emitter, index));
        }
        // concatArray subscribes to the next source only after the previous one completes, so
        // images are processed one at a time. With 3 questions the values 1, 2 and 3 arrive, and
        // only 3 matches the length and triggers the refresh. Emissions can come from a background
        // thread because nothing switches threads downstream, so the refresh is posted to the
        // view.
        this.mDisposable = Observable.concatArray(observables).subscribeOn(AndroidSchedulers.mainThread()).subscribe(doneCount -> {
            Logger2.log("uploadIcon---index----" + doneCount);
            if (observables.length == ((Integer) doneCount).intValue()) {
                this.lvPrintContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses false because loading was already shown in initData, and
                        // refreshPrintView is what hides it.
                        NewMoreQuestionPrintActivity.this.refreshView(false);
                        NewMoreQuestionPrintActivity.this.refreshPrintView();
                    }
                });
            }
        }, throwable -> ((Throwable) throwable).printStackTrace());
    }

    @Override
    public void initListener() {
        // The header's left button returns RESULT_OK in the same way as the back key.
        this.mHeadview.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                NewMoreQuestionPrintActivity.this.setResult(RESULT_OK, new Intent());
                NewMoreQuestionPrintActivity.this.finish();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_new_multi_print_activity2;
    }

    @Override
    public void initView() {
        // Binding must come first because the rest of initView and initData use the bound views.
        // IEventBus.register is paired with unRegister in onDestroy.
        this.unbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        ArchiveFileScanner.scanDirectory(FileUtils3.moreDir);
        this.itemQuestions = new ArrayList<>();
        // Starts with a null list; initData fills it, so initData needs this adapter to exist
        // already.
        this.adapter = new NewMoreQuestionPrintAdapter(null);
        this.rvAllQuestion.setLayoutManager(new LinearLayoutManager(this));
        this.rvAllQuestion.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new NewMoreQuestionPrintAdapter.OnItemClickListener() {
            @Override
            public void onRefreshAll() {
                NewMoreQuestionPrintActivity.this.refreshView(true);
            }

            @Override
            public void onRefreshAllAnalysis() {
                NewMoreQuestionPrintActivity.this.adapter.setShowAnalysis();
            }

            @Override
            public void onEdit(final int position, final SuperBean.ListBean listBean) {
                // Editing goes ahead only when the permission request with code 1 reports it was
                // granted.
                PermissionRequester.getInstance().request(NewMoreQuestionPrintActivity.this, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            NewMoreQuestionPrintActivity.this.onEdit(position, listBean);
                        }
                    }
                });
            }

            @Override
            public void onDelete(int adapterPos, int position) {
                // Rebuilds the print layout with the loading indicator and broadcasts the deleted
                // position so other screens can update their selection.
                NewMoreQuestionPrintActivity.this.refreshView(true);
                IEventBus.post(new EventBusEntity("EVENT_REFERSH_MORE_QUES_PRINT_SEL", Integer.valueOf(position)));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request 10001 returning OK: if isPrintAllowed is true, a non-cancelable
        // machine-switch popup is shown instead of printing. It uses mode 100 for machine type 3
        // and 102 for any other type. Otherwise printing starts only when checkDeviceAvailable
        // passes.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int machineType = PrinterHelper.getInstance().getMachineType(this);
                CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, machineType == 3 ? 100 : 102);
                new PopupBuilder.Builder(this).setCancelable(Boolean.FALSE).setContentPopup(customSwitchMachinePopup).show();
                return;
            }
            if (PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                onDealPrint();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns RESULT_OK just like the header's left button.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        setResult(RESULT_OK, new Intent());
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the concatenated chain, so no later image triggers refreshView on a
        // destroyed activity.
        if (this.mDisposable != null) {
            this.mDisposable.dispose();
        }
        IEventBus.unRegister(this);
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onEdit(int position, SuperBean.ListBean bean) {
        this.editPosition = position;
        // Editing needs the processed threshold image on disk. QuestionBitmapCallback sets that
        // path only after a successful save, so items that failed or skipped processing cannot be
        // edited.
        if (bean == null || TextUtils.isEmpty(bean.getThreshold_image_uri()) || !new File(bean.getThreshold_image_uri()).exists()) {
            return;
        }
        // The editor reads the selected bean from PieceManager. When it posts
        // EVENT_REFERSH_MORE_QUES_PRINT, onEvent rebuilds the layout and redraws editPosition.
        PieceManager.getInstance().setSelectedBean(bean);
        Intent intent = new Intent(this, QuestionCamActivity.class);
        intent.putExtra("question_piece_select", true);
        intent.putExtra("question_cam_type", 4);
        intent.putExtra("question_image", bean.getThreshold_image_uri());
        startActivity(intent);
    }

    @Override
    public void onDelete(int pos, int sel) {
        // Same handling as the adapter's delete callback: rebuild with loading and broadcast the
        // removed selection.
        refreshView(true);
        IEventBus.post(new EventBusEntity("EVENT_REFERSH_MORE_QUES_PRINT_SEL", Integer.valueOf(sel)));
    }

    @Override
    public void onRefreshAll() {
        // Only reloads the list reference; it neither rebuilds the print layout nor notifies the
        // adapter.
        ArrayList<SuperBean.ListBean> beanList = PieceManager.getInstance().getBeanList();
        this.mSuperBeans = beanList;
        if (beanList != null) {
            beanList.size();
        }
    }

    @Override
    public void onRefreshAllAnalysis() {
        this.adapter.setShowAnalysis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBus) {
        if (eventBus == null) {
            return;
        }
        String id = eventBus.getId();
        if (id.equals("EVENT_REFERSH_MORE_QUES_PRINT")) {
            // Rebuilds the stacked print views, then redraws only the edited list item instead of
            // the whole list.
            refreshView(true);
            this.adapter.notifyItemChanged(this.editPosition);
        }
    }

    /**
     * Rebuilds the print layout from PieceManager's current list; showLoadingIndicator says whether
     * this call shows and hides the loading indicator.
     */
    public void refreshView(final boolean showLoadingIndicator) {
        try {
            if (showLoadingIndicator) {
                showLoading(true);
            }
            ArrayList<SuperBean.ListBean> beanList = PieceManager.getInstance().getBeanList();
            this.mSuperBeans = beanList;
            if (beanList != null && beanList.size() > 0) {
                // Clears the previous item views first, so repeated refreshes do not stack
                // duplicates in the captured layout.
                this.lvPrintContent.removeAllViews();
                for (int i = 0; i < this.mSuperBeans.size(); i++) {
                    SuperBean.ListBean listBean = this.mSuperBeans.get(i);
                    new StringBuilder().append("Item ").append(i).append(" imageUri: ").append(listBean.getImage_uri());
                    ItemMoreQuestionPrintView itemMoreQuestionPrintView = new ItemMoreQuestionPrintView(this);
                    itemMoreQuestionPrintView.setPrint(true);
                    // A generated id keeps each added item's id distinct within the container.
                    itemMoreQuestionPrintView.setId(View.generateViewId());
                    itemMoreQuestionPrintView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    itemMoreQuestionPrintView.setVisibility(View.VISIBLE);
                    itemMoreQuestionPrintView.setPosition(i);
                    itemMoreQuestionPrintView.setQuestionContent(listBean);
                    this.lvPrintContent.addView(itemMoreQuestionPrintView);
                    // Measures at the container's exact width with unbounded height, then lays the
                    // item out at once. This gives it a real size before the next layout pass,
                    // which the view capture depends on.
                    itemMoreQuestionPrintView.measure(View.MeasureSpec.makeMeasureSpec(this.lvPrintContent.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    itemMoreQuestionPrintView.layout(0, 0, itemMoreQuestionPrintView.getMeasuredWidth(), itemMoreQuestionPrintView.getMeasuredHeight());
                    this.itemQuestions.add(itemMoreQuestionPrintView);
                }
                // A posted requestLayout and invalidate make the container redraw after all items
                // are added.
                this.lvPrintContent.post(() -> {
                    this.lvPrintContent.requestLayout();
                    this.lvPrintContent.invalidate();
                });
            }
            // The indicator is hidden 600 ms later even when the list is empty and nothing was
            // added.
            this.lvPrintContent.postDelayed(() -> {
                if (showLoadingIndicator) {
                    disLoading();
                }
            }, 600L);
        } catch (Exception e) {
            // On any failure the indicator shown above is still dismissed, so the screen is not
            // left blocked.
            if (showLoadingIndicator) {
                disLoading();
            }
            e.printStackTrace();
        }
    }

    /**
     * Static entry points that the anonymous and external callbacks use to reach private members.
     */
    public static void triggerRefreshPrintView(NewMoreQuestionPrintActivity newMoreQuestionPrintActivity) {
        newMoreQuestionPrintActivity.refreshPrintView();
    }

    public static void triggerPrint(NewMoreQuestionPrintActivity newMoreQuestionPrintActivity) {
        newMoreQuestionPrintActivity.onPrintClick();
    }

    public static NewMoreQuestionPrintAdapter adapterOf(NewMoreQuestionPrintActivity newMoreQuestionPrintActivity) {
        return newMoreQuestionPrintActivity.adapter;
    }

    private void onDealPrint() {
        // Waits 300 ms before capturing or checking the device.
        this.lvPrintContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Machine type 4 skips the printer path entirely: the captured layout goes to the
                // Flutter preview, and nothing happens if the capture is null or recycled.
                if (AppHelper.getMachineType(NewMoreQuestionPrintActivity.this) == 4) {
                    Bitmap quesBitmap = NewMoreQuestionPrintActivity.quesBitmapOf(NewMoreQuestionPrintActivity.this);
                    if (quesBitmap != null && !quesBitmap.isRecycled()) {
                        FlutterBoostRouter.saveAndPreviewBitmap(quesBitmap);
                        return;
                    }
                    return;
                }
                // Uses device check flag 5. The callback ignores its ready argument and prints
                // only if PrintManager2 reports that the printer is ready.
                PrinterHelper.getInstance().checkPrintDeviceWithFlag(NewMoreQuestionPrintActivity.this, null, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean ready) {
                        if (PrintManager2.getInstance().checkPrintReady(NewMoreQuestionPrintActivity.this)) {
                            NewMoreQuestionPrintActivity.triggerPrint(NewMoreQuestionPrintActivity.this);
                        }
                    }
                }, 5);
            }
        }, 300L);
    }

    private void onPrintClick() {
        // Stored flag, false by default, that decides between printing directly and showing the
        // machine-switch popup.
        boolean wrongMachineHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Decision order: a supported model with the flag set prints. Then an L1 device, or a
        // supported model without the flag, gets popup 102. Anything else prints. Because of this
        // order, a device that is both L1 and supported with the flag set still prints.
        if (PrintManager2.getInstance().isCurrentModelSupported() && wrongMachineHint) {
            printBitmap();
        } else if (PrintManager2.getInstance().isL1Device() || (PrintManager2.getInstance().isCurrentModelSupported() && !wrongMachineHint)) {
            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, 102);
            new PopupBuilder.Builder(this).setCancelable(Boolean.FALSE).setContentPopup(customSwitchMachinePopup).show();
        } else {
            printBitmap();
        }
    }

    private void refreshPrintView() {
        // Always runs on the UI thread, notifies the adapter of the processed images and hides the
        // loading indicator that initData showed.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NewMoreQuestionPrintActivity.this.adapter.notifyDataSetChanged();
                NewMoreQuestionPrintActivity.this.disLoading();
            }
        });
    }

    private Bitmap getNewPrintBitmap(Bitmap qBitmap) {
        float pageWidth = PrintManager2.getInstance().getPageWidth();
        int width = qBitmap.getWidth();
        int height = qBitmap.getHeight();
        int densityLevel = 160 * PrintManager2.getInstance().getDensityLevel();
        if (((int) (height * (pageWidth / width))) > densityLevel) {
            float min = Math.min(pageWidth / width, densityLevel / (float) height);
            int scaledWidth = (int) (width * min);
            int scaledHeight = (int) (height * min);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(qBitmap, scaledWidth, scaledHeight, true);
            Bitmap pageBitmap = Bitmap.createBitmap((int) pageWidth, densityLevel, Bitmap.Config.ARGB_8888);
            new Canvas(pageBitmap).drawBitmap(scaledBitmap, (pageWidth - scaledWidth) / 2.0f, (densityLevel - scaledHeight) / 2.0f, new Paint());
            return pageBitmap;
        }
        return qBitmap;
    }

    private void printBitmap() {
        // A null result means no questions or a failed capture; in that case nothing is started.
        Bitmap quesBitmap = getQuesBitmap();
        if (quesBitmap != null && !quesBitmap.isRecycled()) {
            // PrintBitmapManager receives a mutable copy as the source and the captured bitmap
            // itself as the print bitmap.
            PrintBitmapManager.getInstance().setSourceBitmap(quesBitmap.copy(quesBitmap.getConfig(), true), false);
            PrintBitmapManager.getInstance().setPrintBitmap(quesBitmap, true);
            Intent intent = new Intent(this, PrintActivity.class);
            intent.putExtra("flyod_type", 1);
            intent.putExtra("threshold_type", 3);
            intent.putExtra("editModel", 26);
            startActivity(intent);
        }
    }

    private Bitmap getQuesBitmap() {
        // Returns null when PieceManager's list is null or empty, or when capturing lvPrintContent
        // gives a null or recycled bitmap.
        if (PieceManager.getInstance().getBeanList() != null && PieceManager.getInstance().getBeanList().size() != 0) {
            Bitmap captured = ImageUtils.captureView(this.lvPrintContent);
            if (captured != null && !captured.isRecycled()) {
                return captured;
            }
        }
        return null;
    }

    public static Bitmap quesBitmapOf(NewMoreQuestionPrintActivity newMoreQuestionPrintActivity) {
        return newMoreQuestionPrintActivity.getQuesBitmap();
    }

    /**
     * Opens the screen without expecting a result.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, NewMoreQuestionPrintActivity.class));
    }

    /**
     * Computes pageWidth × limitH / densityFactor, then subtracts 100. If pageWidth were 576 and
     * the density factor 8, limitH 16 would give 1152 − 100 = 1052. scaleLength here only feeds
     * the console check.
     */
    public static float reversePrintHeight(float limitH) {
        float pageWidth = (PrintManager2.getInstance().getPageWidth() * limitH) / (PrintManager2.getInstance().getDensityFactor() * 1.0f);
        float printH = pageWidth - 100.0f;
        float scaleLength = DeviceStore.scaleLength(printH, 1);
        System.out.println("验证: printH=" + printH + " -> length=" + scaleLength);
        return printH;
    }

    /**
     * Bitmaps whose scaled length is 16 or less are returned unchanged. Longer ones are shrunk to
     * the height from reversePrintHeight(16), centered on a white page-width canvas, and upscaled
     * to showWidth if still narrower. For example, 1000×3000 with a target height of 1052 becomes
     * 350×1052, is padded to 576×1052 on a 576 page, and with a showWidth of 984 ends at 984×1797.
     */
    private Bitmap getPrintBitmap(Bitmap qBitmap, int showWidth) {
        int pageWidth = (int) PrintManager2.getInstance().getPageWidth();
        int width = qBitmap.getWidth();
        int height = qBitmap.getHeight();
        if (setPrintData(width, height) > 16.0f) {
            int targetHeight = (int) reversePrintHeight(16.0f);
            // Keeps the aspect ratio. The integer division truncates, so 1052×1000/3000 gives 350.
            int targetWidth = (targetHeight * width) / height;
            qBitmap = Bitmap.createScaledBitmap(qBitmap, targetWidth, targetHeight, true);
            if (qBitmap.getWidth() < PrintManager2.getInstance().getPageWidth()) {
                Bitmap pageBitmap = Bitmap.createBitmap(pageWidth, targetHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(pageBitmap);
                canvas.drawColor(Color.WHITE);
                // Offsets use integer division, so odd leftovers shift the image half a pixel
                // toward the top-left.
                canvas.drawBitmap(qBitmap, (pageWidth - qBitmap.getWidth()) / 2, (targetHeight - qBitmap.getHeight()) / 2, null);
                qBitmap = pageBitmap;
            }
            if (qBitmap.getWidth() < showWidth) {
                float scale = (float) showWidth / qBitmap.getWidth();
                qBitmap = Bitmap.createScaledBitmap(qBitmap, showWidth, (int) (qBitmap.getHeight() * scale), true);
            }
        }
        return qBitmap;
    }

    public float setPrintData(float bitmapWidth, float bitmapHeight) {
        // Takes the height the bitmap would have when stretched to page width and converts it with
        // DeviceStore.scaleLength in mode 1. getPrintBitmap compares the result with 16.
        return DeviceStore.scaleLength((PrintManager2.getInstance().getPageWidth() * bitmapHeight) / bitmapWidth, 1);
    }

    private void dealImage(final ObservableEmitter<Object> emitter, final int index) {
        final SuperBean.ListBean listBean = this.mSuperBeans.get(index);
        String image_uri = listBean.getImage_uri();
        // Nothing is downloaded for an empty uri, the "scan_search_question" marker, image type 2
        // or category 30000. These items emit right away, so the chain advances without changing
        // them.
        if (!TextUtils.isEmpty(image_uri) && !image_uri.equals("scan_search_question") && listBean.getImage_type() != 2 && listBean.getCategory() != 30000) {
            try {
                // From here on, the download listener and the tasks after it must emit and
                // complete, or the concatenated chain stalls at this index.
                DownloadUtils.downloadImage(this, image_uri, new QuestionImageDownloadListener(this, listBean, emitter, index));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed download start still emits and completes, so the following questions
                // are processed.
                emitter.onNext(Integer.valueOf(index + 1));
                emitter.onComplete();
                return;
            }
        }
        emitter.onNext(Integer.valueOf(index + 1));
        emitter.onComplete();
    }
}
