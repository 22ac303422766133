/*
 * Shows a fixed English passage whose font size the user changes, then prints it as an image. The
 * seek bar and the less and add buttons both drive the text size, starting from mProgress. Tapping
 * the header's right view runs checkPrintReady. If isPrintAllowed is true, a non-dismissible
 * CustomSwitchMachinePopup is shown; otherwise onDealPrint captures the text view, hands the
 * bitmap to PrintBitmapManager and opens PrintActivity. A RESULT_OK for request 10001 repeats the
 * same branch, but with checkDeviceAvailable as the gate.
 */
package com.talralio.apartmentsabc.activity.english;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.CustomSeekBar;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

import unnamed.PrintBitmapManager;
import unnamed.PopupKit;

public class EnglishCorrectPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, View.OnClickListener {


    private CustomSeekBar mCustomSeekBar;
    private LinearLayout mLlLess;
    private LinearLayout mLlAdd;
    /**
     * The starting text size and seek bar value. It is read only when initListener runs.
     */
    private int mProgress = 14;
    private TextView mTvEnglishWords;


    @Override
    public int setLayoutId() {
        return R.layout.activity_english_correct_preview;
    }

    @Override
    public void initView() {
        mCustomSeekBar = findViewById(R.id.custom_seekbar);
        findViewById(R.id.iv_home_head_left).setOnClickListener(this);
        findViewById(R.id.tv_home_head_right).setOnClickListener(this);
        mLlLess = findViewById(R.id.ll_less);
        mLlAdd = findViewById(R.id.ll_add);
        mTvEnglishWords = findViewById(R.id.tv_english_words);
        // A fixed built-in passage. It is the only text this screen shows and therefore the
        // content captured for printing.
        mTvEnglishWords.setText("The Dragon Boat Festival, which comes on the 5th day of lunar May is one of our traditional festivals. The origin of this festival can be traced back to the Warring States Period. There was a patriotic poet named Qu Yuan. He was removed from the imperial court by a treacherous officials' slander. But, when he heard his country was conquered by enemies, he felt very sad and jumped into the river to show his loyalty. When people heard about this, they threw Zongzi into the river to feed the fish, so as to protect Quyuan's remains from the fish. They also held a Dragon Boat Race to commemorate him. Now it's still a custom to eat Zongzi and hold a Dragon Boat Race on that day.  The Dragon Boat Festival, which comes on the 5th day of lunar May is one of our traditional festivals. The origin of this festival can be traced back to the Warring States Period. There was a patriotic poet named Qu Yuan. He was removed from the imperial court by a treacherous officials' slander. But, when he heard his country was conquered by enemies, he felt very sad and jumped into the river to show his loyalty. When people heard about this, they threw Zongzi into the river to feed the fish, so as to protect Quyuan's remains from the fish. They also held a Dragon Boat Race to commemorate him. Now it's still a custom to eat Zongzi and hold a Dragon Boat Race on that day.  The Dragon Boat Festival, which comes on the 5th day of lunar May is one of our traditional festivals. The origin of this festival can be traced back to the Warring States Period. There was a patriotic poet named Qu Yuan. He was removed from the imperial court by a treacherous officials' slander. But, when he heard his country was conquered by enemies, he felt very sad and jumped into the river to show his loyalty. When people heard about this, they threw Zongzi into the river to feed the fish, so as to protect Quyuan's remains from the fish. They also held a Dragon Boat Race to commemorate him. Now it's still a custom to eat Zongzi and hold a Dragon Boat Race on that day.");
        mLlLess.setOnClickListener(this);
        mLlAdd.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // The label is set directly so it shows 14 even before any change event arrives from the
        // seek bar.
        mCustomSeekBar.setValue(mProgress + "");
        mCustomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change updates both the label and the passage size in sp, so
                // dragging and the buttons resize the text the same way.
                mCustomSeekBar.setValue(progress + "");
                mTvEnglishWords.setTextSize(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The initial progress is applied after the listener is registered, so any change event it
        // raises reaches the listener and sizes the text.
        mCustomSeekBar.setProgress(mProgress);

    }


    /**
     * This callback does nothing. The back action is handled in onClick for iv_home_head_left.
     */
    @Override
    public void onLeftClick() {

    }


    private void onDealPrint() {
        // The text view is rendered to a bitmap. A null capture means nothing is printed and no
        // screen is opened.
        Bitmap bitmap = ImageUtils.captureViewPlain(mTvEnglishWords);
        if (bitmap != null) {
            PrintBitmapManager manager = PrintBitmapManager.getInstance();
            // A mutable copy is given to the manager as the source bitmap, and the captured bitmap
            // itself is given as the print bitmap. Both go in before PrintActivity starts.
            Bitmap oldBitmap = bitmap.copy(bitmap.getConfig(), true);
            manager.setSourceBitmap(oldBitmap, false);
            PrintBitmapManager manager2 = PrintBitmapManager.getInstance();
            manager2.setPrintBitmap(bitmap, true);
            Intent intent = new Intent(this, PrintActivity.class);
            // These extras carry fixed constants to PrintActivity.
            intent.putExtra("flyod_type", 1);
            intent.putExtra("threshold_type", 4);
            intent.putExtra("editModel", 17);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 10001 is handled. Any other request code or result
        // is ignored.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int value = 102;
                // Machine type 3 selects popup value 100; every other type uses 102.
                if (PrinterHelper.getInstance().getMachineType(this) == 3) {
                    value = 100;
                }
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, value);
                new PopupKit.PopupBuilder(this)
                        .setDismissible(Boolean.FALSE)
                        .withPopup(popup)
                        .show();
            } else {
                // Printing proceeds only when checkDeviceAvailable returns true; otherwise nothing
                // happens here.
                if (PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    onDealPrint();
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_head_left:
                onBackClick();
                break;
            case R.id.tv_home_head_right:
                // Nothing happens unless checkPrintReady passes. After that, the same
                // popup-or-print branch as in onActivityResult runs.
                if (PrintManager2.getInstance().checkPrintReady(this)) {
                    if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                        int value = 102;
                        if (PrinterHelper.getInstance().getMachineType(this) == 3) {
                            value = 100;
                        }
                        CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, value);
                        new PopupKit.PopupBuilder(this)
                                .setDismissible(Boolean.FALSE)
                                .withPopup(popup)
                                .show();
                    } else {
                        onDealPrint();
                    }
                }
                break;
            case R.id.ll_add:
                // The equality check stops the add button at 30. Each tap raises progress by 1,
                // for example 14 to 15, and applies the new value as the text size.
                if (mCustomSeekBar.getProgress() == 30) {
                    return;
                }
                // The passage is made visible before resizing. The same applies on the less path.
                mTvEnglishWords.setVisibility(View.VISIBLE);
                mCustomSeekBar.setProgress(mCustomSeekBar.getProgress() + 1);
                mTvEnglishWords.setTextSize(mCustomSeekBar.getProgress());
                break;
            case R.id.ll_less:
                // The less button stops at 12. From the initial 14, two taps reach 13 and then 12,
                // after which further taps return early.
                if (mCustomSeekBar.getProgress() == 12) {
                    return;
                }
                mTvEnglishWords.setVisibility(View.VISIBLE);
                mCustomSeekBar.setProgress(mCustomSeekBar.getProgress() - 1);
                mTvEnglishWords.setTextSize(mCustomSeekBar.getProgress());
                break;
            default:
                break;
        }
    }
}
