/*
 * Shows the questions held in PieceManager as a list, lets one be reopened in QuestionCamActivity
 * for editing, and prints the whole list as a single captured image. initData and initListener
 * both use the adapter that initView creates, so initView has to run before them. Printing turns
 * on the adapter's print mode and captures lvPrint after the next layout pass. Depending on the
 * machine checks, the bitmap then goes to a Flutter preview or to PrintActivity through
 * BitmapHolder. The editPosition field links an edit to the later refresh event that redraws that
 * row.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.ai.adapter.MoreQuesPrintAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterHelper;
import com.talralio.apartmentsabc.utils.DeviceUtils;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BitmapHolder;
import unnamed.FileHelper;
import unnamed.PopupDialog;
import unnamed.PrefsUtils;

/**
 * Lists the questions held by PieceManager, lets each one be reopened for editing, and prints
 * the whole list as one captured image.
 */
public class MoreQuestionPrintActivity extends MyActivity {

    @BindView(R.id.ivPrint)
    ImageView ivPrint;
    @BindView(R.id.tvAgainAdd)
    TextView tvAgainAdd;
    @BindView(R.id.lvPrint)
    LinearLayout lvPrint;
    @BindView(R.id.rvPrintQues)
    RecyclerView rvPrintQues;
    /**
     * Set in initView and released in onDestroy; it stays null if binding never ran, which is why
     * onDestroy checks it.
     */
    private Unbinder unbinder;
    private MoreQuesPrintAdapter mAdapter;
    private ArrayList<SuperBean.ListBean> mSuperBeans;


    @Override
    public int setLayoutId() {
        return R.layout.activity_more_ques_print;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        // Starts with no data; initData supplies the list later, and leaves it empty when
        // PieceManager has none.
        mAdapter = new MoreQuesPrintAdapter(null);
        rvPrintQues.setLayoutManager(new LinearLayoutManager(this));
        rvPrintQues.setAdapter(mAdapter);

        FileHelper.prepareDir(FileUtils3.moreDir);
    }

    @Override
    public void initData() {
        mSuperBeans = PieceManager.getInstance().getBeanList();
        // A null or empty list is skipped, so the adapter keeps the empty state it was created
        // with.
        if (mSuperBeans != null && mSuperBeans.size() > 0) {
            mAdapter.setList(mSuperBeans);
        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new MoreQuesPrintAdapter.OnItemClickListener() {
            @Override
            public void onEdit(int positon, SuperBean.ListBean mListBean) {
                // Remembered so that onEvent can redraw this row when
                // EVENT_REFERSH_MORE_QUES_PRINT arrives.
                editPosition = positon;
                // The image loads asynchronously and everything below runs in the callback; a null
                // or recycled bitmap, or a failed JPEG save, ends the edit quietly with no screen
                // opened.
                ImageUtils.loadBitmapAsync(MoreQuestionPrintActivity.this, mListBean.getImage_uri(), new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(@Nullable Bitmap bitmap) {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            File mFile = FileUtils3.printStickerFile();
                            boolean success = ImageUtils.saveBitmap(bitmap, FileUtils3.printStickerFile(), Bitmap.CompressFormat.JPEG);
                            if (success) {
                                // The edited bean is stored in PieceManager before the next
                                // screen starts.
                                PieceManager.getInstance().setSelectedBean(mListBean);
                                Intent intent = new Intent(MoreQuestionPrintActivity.this, QuestionCamActivity.class);
                                intent.putExtra("question_piece_select", true);
                                intent.putExtra("question_cam_type", 4);
                                intent.putExtra("question_image", mFile.getPath());
                                startActivity(intent);
                            }
                        }
                    }
                });
            }

            @Override
            public void onDelete(int position) {
            }
        });
        rvPrintQues.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @OnClick({R.id.ivPrint, R.id.tvAgainAdd})
    public void initClickListener(View view) {
        // tvAgainAdd only closes this screen, so the user lands back on the previous activity in
        // the back stack.
        switch (view.getId()) {
            case R.id.ivPrint:
                onDealPrint();
                break;
            case R.id.tvAgainAdd:
                finish();
                break;
        }
    }

    private void onDealPrint() {
        mAdapter.setPrint(true);
        // Capture the list once it has been laid out in print mode
        lvPrint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once per print request; otherwise
                // every later layout pass would capture and print again.
                lvPrint.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Bitmap bitmap = ImageUtils.captureView(lvPrint);
                // Print mode is switched off right after the capture and before the null check, so
                // the list returns to normal even when the capture fails.
                mAdapter.setPrint(false);
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                // Machine type 4 goes to the Flutter save-and-preview path and skips the printer
                // readiness check entirely.
                int type = DeviceUtils.getMachineType(MoreQuestionPrintActivity.this);
                if (type == 4) {
                    FlutterHelper.saveAndPreviewBitmap(bitmap);
                    return;
                }
                // When the printer is not ready, the captured bitmap is dropped and nothing more
                // happens here.
                if (PrintManager.getInstance().checkPrintReady(MoreQuestionPrintActivity.this)) {
                    onPrintClick(bitmap);
                }
            }
        });
    }

    /**
     * Defaults to 0, so a refresh event that arrives before any edit redraws the first row.
     */
    private int editPosition;

    /**
     * On L1 devices, and on supported models without the A4 hint flag, this shows the
     * switch-machine popup with code 102 and prints nothing. Otherwise the bitmap reaches
     * PrintActivity through BitmapHolder.
     */
    private void onPrintClick(final Bitmap printBitmap) {
        boolean isL1 = PrintManager.getInstance().isL1Device();
        if (isL1) {
            final CustomSwitchMachinePopup printPopup = new CustomSwitchMachinePopup(this, 102);
            new PopupDialog.Builder(this)
                    .dismissOnTouchOutside(false)
                    .withPopup(printPopup)
                    .show();
        } else {
            if (PrintManager.getInstance().isCurrentModelSupported()) {
                String tipsValue = SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey();
                // The flag defaults to false when it was never stored. While it is false the
                // switch-machine popup (code 102) shows, as on L1 devices and in
                // NewMoreQuestionPrintActivity, and nothing is printed.
                boolean anBool = PrefsUtils.getBoolean(this, tipsValue, false);
                if (!anBool) {
                    new PopupDialog.Builder(this)
                            .dismissOnTouchOutside(false)
                            .withPopup(new CustomSwitchMachinePopup(this, 102))
                            .show();
                    return;
                }
                // The original gets its own mutable copy, while the captured bitmap itself becomes
                // the print bitmap, so the two are separate objects.
                BitmapHolder.getInstance().setOriginalBitmap(printBitmap.copy(printBitmap.getConfig(), true), false);
                BitmapHolder.getInstance().setPrintBitmap(printBitmap, true);

                Intent intent = new Intent(this, PrintActivity.class);
                // These extras match the unsupported-model branch below, so both routes open
                // PrintActivity in the same way.
                intent.putExtra("flyod_type", 1);
                intent.putExtra("threshold_type", 4);
                intent.putExtra("editModel", 26);
                startActivity(intent);
            } else {
                // Models that isCurrentModelSupported rejects skip the hint-flag check and go
                // straight to PrintActivity.
                BitmapHolder.getInstance().setOriginalBitmap(printBitmap.copy(printBitmap.getConfig(), true), false);
                BitmapHolder.getInstance().setPrintBitmap(printBitmap, true);

                Intent intent = new Intent(this, PrintActivity.class);
                intent.putExtra("flyod_type", 1);
                intent.putExtra("threshold_type", 4);
                intent.putExtra("editModel", 26);
                startActivity(intent);
            }
        }
    }

    /**
     * Entry point for other screens; a Context that is not an Activity would need
     * FLAG_ACTIVITY_NEW_TASK for startActivity to succeed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MoreQuestionPrintActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Null events are ignored, and any id other than the refresh id falls through with no
        // effect.
        if (event == null) {
            return;
        }
        String id = event.getId();
        switch (id) {
            case "EVENT_REFERSH_MORE_QUES_PRINT":
                // Only the row at editPosition is rebound, not the whole list.
                mAdapter.notifyItemChanged(editPosition);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView, so the bus stops delivering events to this
        // finished screen.
        super.onDestroy();
        IEventBus.unRegister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10001:
                // Only request 10001 with RESULT_OK is acted on; every other result is ignored.
                if (resultCode == RESULT_OK) {
                    //重新检测状态
                    if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                        int type = PrinterHelper.getInstance().getMachineType(this);
                        // Popup code 102 is the default, and machine type 3 changes it to 100.
                        int who = 102;
                        if (type == 3) {
                            who = 100;
                        }
                        final CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, who);
                        new PopupDialog.Builder(this)
                                .dismissOnTouchOutside(false)
                                .withPopup(popup)
                                .show();
                        return;
                    } else {
                        boolean canPrint = PrinterHelper.getInstance().checkDeviceAvailable(this);
                        if (canPrint) {
                            onDealPrint();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
