/*
 * Lays out the selected pieces' sticker images in one, two or three columns inside ll_print, and
 * prints a snapshot of that layout. initData waits for the first layout pass to learn ll_print's
 * width, then applies two columns. The column buttons call setRanks, which recycles the earlier
 * bitmaps, decodes each piece again and sizes it to the column width. Printing captures ll_print
 * as a bitmap and sends it, depending on the machine type, to a Flutter preview or to
 * PrintActivity, sometimes after a machine-switch popup. A result for request 10001 in
 * onActivityResult resumes that flow.
 */
package com.talralio.apartmentsabc.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.question.model.PieceModel;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.apartmentsabc.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PrintBitmapManager;

public class QuestionPiecePrintActivity extends MyActivity implements View.OnClickListener {

    private LinearLayout ll_print, ll_rank1, ll_rank2, ll_rank3;
    private TextView tv_one, tv_two, tv_three;
    /**
     * width is ll_print's measured width, set once after the first layout. ranks is the current
     * column count, which stays 0 until the first setRanks call.
     */
    private int width, ranks;
    /**
     * Every bitmap decoded for display, so that it can be recycled when the columns are rebuilt
     * and when the activity is destroyed.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_question_piece_print;
    }

    @Override
    public void initView() {
        ll_print = findViewById(R.id.ll_print);
        ll_rank1 = findViewById(R.id.ll_rank1);
        ll_rank2 = findViewById(R.id.ll_rank2);
        ll_rank3 = findViewById(R.id.ll_rank3);
        tv_one = findViewById(R.id.tv_one);
        tv_two = findViewById(R.id.tv_two);
        tv_three = findViewById(R.id.tv_three);
    }

    @Override
    public void initListener() {
        HomeHeaderView headerView = findViewById(R.id.headerView);
        findViewById(R.id.tv_print).setOnClickListener(this);
        tv_three.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_one.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Before the first layout, ll_print's width is 0, and every image would get a width of
        // zero. The listener removes itself on its first call, so the measurement and the initial
        // layout happen only once.
        ll_print.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getPrintLayout(QuestionPiecePrintActivity.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setWidth(QuestionPiecePrintActivity.this, getPrintLayout(QuestionPiecePrintActivity.this).getWidth());
                // The default is two columns. Because ranks starts at 0, the early-return guard in
                // setRanks does not skip this first call.
                applyRanks(QuestionPiecePrintActivity.this, 2);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_three:
                setRanks(3);
                break;
            case R.id.tv_two:
                setRanks(2);
                break;
            case R.id.tv_one:
                setRanks(1);
                break;
            case R.id.tv_print:
                int type = AppHelper.getMachineType(this);
                // Machine type 4 goes straight to capture, which then uses the Flutter preview.
                // Type 5 checks A4 readiness first, and all other types use the plain readiness
                // check.
                if (type == 4) {
                    onDealPrint();
                } else if (type == 5) {
                    if (!PrintManager2.getInstance().checkPrintReadyForA4(this, true)) {
                        return;
                    }
                    // When isPrintAllowed is true, a non-cancelable machine-switch popup is shown
                    // instead of printing. The printer's machine type 3 is passed as 100, and any
                    // other value as 102.
                    if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                        int machineType = PrinterHelper.getInstance().getMachineType(this);
                        if (machineType == 3) {
                            machineType = 100;
                        } else {
                            machineType = 102;
                        }
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, machineType);
                        new PopupBuilder.Builder(this)
                                .setCancelable(Boolean.valueOf(false))
                                .attach(popup)
                                .show();
                    } else {
                        onDealPrint();
                    }
                } else {
                    if (!PrintManager2.getInstance().checkPrintReady(this)) return;
                    if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                        int machineType = PrinterHelper.getInstance().getMachineType(this);
                        if (machineType == 3) {
                            machineType = 100;
                        } else {
                            machineType = 102;
                        }
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, machineType);
                        new PopupBuilder.Builder(this)
                                .setCancelable(Boolean.valueOf(false))
                                .attach(popup)
                                .show();
                    } else {
                        onDealPrint();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 10001 resumes printing. This path re-checks device
        // availability before capturing the layout.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int type = PrinterHelper.getInstance().getMachineType(this) == 3 ? 100 : 102;
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(this)
                        .setCancelable(Boolean.valueOf(false))
                        .attach(popup)
                        .show();
            } else {
                if (!PrinterHelper.getInstance().checkDeviceAvailable(
                        this)) return;
                onDealPrint();
            }
        }
    }

    private void onDealPrint() {
        // Captures ll_print as it is currently drawn. A null or recycled capture prints nothing.
        Bitmap bitmap = ImageUtils.captureViewPlain(ll_print);
        if (bitmap != null && !bitmap.isRecycled()) {
            int type = AppHelper.getMachineType(this);
            if (type == 4) {
                FlutterBoostRouter.saveAndPreviewBitmap(bitmap);
            } else {
                // A mutable copy is set as the source bitmap and the original as the print bitmap;
                // both are set before PrintActivity starts so it can read them.
                PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
                Intent intent = new Intent(this, PrintActivity.class);
                intent.putExtra("flyod_type", 1);
                intent.putExtra("threshold_type", 4);
                intent.putExtra("editModel", 26);
                startActivity(intent);
            }
        }
    }

    private void setRanks(int rank) {
        // Tapping the column count already shown does nothing, so the images are not decoded
        // again.
        if (rank == ranks) return;
        ranks = rank;
        int color = getResources().getColor(R.color.text_default_titles);
        int color2 = getResources().getColor(R.color.text_xxblue);
        tv_one.setTextColor(rank == 1 ? color2 : color);
        tv_two.setTextColor(rank == 2 ? color2 : color);
        tv_three.setTextColor(rank == 3 ? color2 : color);
        tv_one.setBackgroundResource(rank == 1 ? R.drawable.bg_loginorg : R.drawable.bg_ellipse_hollow);
        tv_two.setBackgroundResource(rank == 2 ? R.drawable.bg_loginorg : R.drawable.bg_ellipse_hollow);
        tv_three.setBackgroundResource(rank == 3 ? R.drawable.bg_loginorg : R.drawable.bg_ellipse_hollow);
        // One column hides columns 2 and 3, and two columns hides only column 3.
        ll_rank2.setVisibility(rank >= 2 ? View.VISIBLE : View.GONE);
        ll_rank3.setVisibility(rank == 3 ? View.VISIBLE : View.GONE);
        // The old ImageViews are removed before their bitmaps are recycled below, so no recycled
        // bitmap stays attached to a view.
        ll_rank1.removeAllViews();
        ll_rank2.removeAllViews();
        ll_rank3.removeAllViews();
        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bmp : bitmaps) {
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }
        List<PieceModel> mPieces = PieceManager.getInstance().getSortedSelectedPieces();
        // Each image is one column wide; for example, a width of 1080 with 3 columns gives 360.
        float perWidth = (float) width / ranks;
        Logger2.log("mRank : " + ranks);
        for (int i = 0; i < mPieces.size(); i++) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(mPieces.get(i).getSticker_path());
            int space = (int) getResources().getDimension(R.dimen._4dp);
            if (bitmap != null) {
                bitmaps.add(bitmap);
                img.setImageBitmap(bitmap);
                // Keeps the aspect ratio at the column width; for example, an 800x600 bitmap at a
                // width of 540 gets a height of 600*540/800 = 405.
                float height = bitmap.getHeight() * perWidth / bitmap.getWidth();
                LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams((int) perWidth, (int) height);
                ivParams.setMargins(0, 0, 0, space);
                img.setLayoutParams(ivParams);
                // Piece i goes to column i % ranks, so with two columns pieces 0, 2 and 4 go left
                // and 1, 3 and 5 go right. A piece whose bitmap fails to decode is skipped but
                // still uses up its index, so the pieces after it keep their original columns.
                if (ranks == 1) {
                    ll_rank1.addView(img);
                    Logger2.log("第1列 ");
                } else if (ranks == 2) {
                    if (i % 2 == 0) {
                        Logger2.log("第1列 ");
                        ll_rank1.addView(img);
                    } else {
                        Logger2.log("第2列 ");
                        ll_rank2.addView(img);
                    }
                } else if (ranks == 3) {
                    if (i % 3 == 0) {
                        Logger2.log("第1列 ");
                        ll_rank1.addView(img);
                    } else if (i % 3 == 1) {
                        Logger2.log("第2列 ");
                        ll_rank2.addView(img);
                    } else if (i % 3 == 2) {
                        Logger2.log("第3列 ");
                        ll_rank3.addView(img);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recycles the bitmaps that the columns still show, once the activity is being torn down.
        if (bitmaps != null && bitmaps.size() > 0) {
            for (Bitmap bmp : bitmaps) {
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }
    }

    /**
     * Static helpers that let the anonymous layout listener in initData reach private fields and
     * setRanks.
     */
    public static LinearLayout getPrintLayout(QuestionPiecePrintActivity activity) {
        return activity.ll_print;
    }

    public static void setWidth(QuestionPiecePrintActivity activity, int width) {
        activity.width = width;
    }

    public static void applyRanks(QuestionPiecePrintActivity activity, int ranks) {
        activity.setRanks(ranks);
    }
}
