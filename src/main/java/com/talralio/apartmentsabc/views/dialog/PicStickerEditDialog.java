/*
 * Bottom sheet for adjusting a sticker photo. onCreate() finds its buttons and two adjustment
 * items. Each action is posted on the default EventBus as an EventBusEntity keyed by a string, for
 * whichever subscriber edits the photo. Cancel and confirm post their key and close the sheet,
 * while mirror, filter and cutting post and leave it open. Brightness and contrast changes post
 * the new value under their key, and resetProgress() pushes values back into the items, so it must
 * run after onCreate() has assigned them.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.stricker.PicHandleItemViews;
import com.lxj.xpopup.core.BottomPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * 图贴里冲印属性设置弹窗
 */
@SuppressLint("ViewConstructor")
public class PicStickerEditDialog extends BottomPopupView implements View.OnClickListener, PicHandleItemViews.OnPicHandleListener {

    private final Context mContext;
    //取消
    private TextView tvCancel;
    //确定
    private TextView tvSure;
    //翻转
    private TextView tvMirror;
    //滤镜
    private TextView ivFilter;
    //裁剪
    private TextView tvRotate;
    //亮度
    private PicHandleItemViews itemLight;
    //对比度
    private PicHandleItemViews itemContrast;

    @SuppressLint("ResourceType")
    public PicStickerEditDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public int getImplLayoutId() {
        return 2131559140;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel and confirm are the only cases that close the sheet; the other buttons post
            // their event and leave it open.
            case 2131367970:
                EventBus.getDefault().post(new EventBusEntity("STRICKER_PICDIALOG_CANCEL", null));
                dismiss();
                break;
            case 2131368454:
                EventBus.getDefault().post(new EventBusEntity("STRICKER_PICDIALOG_SURE", null));
                dismiss();
                break;

            case 2131367118:
                EventBus.getDefault().post(new EventBusEntity("STRICKER_PIC_MIRROR", null));
                break;

            case 2131363422:

                EventBus.getDefault().post(new EventBusEntity("STRICKER_PIC_FILTER", null));
                break;
            case 2131367471:
                EventBus.getDefault().post(new EventBusEntity("STRICKER_PIC_CUTTING", null));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tvCancel = findViewById(2131367970);
        tvCancel.setOnClickListener(this);
        tvSure = findViewById(2131368454);
        tvSure.setOnClickListener(this);
        tvMirror = findViewById(2131367118);
        tvMirror.setOnClickListener(this);
        ivFilter = findViewById(2131363422);
        ivFilter.setOnClickListener(this);
        tvRotate = findViewById(2131367471);
        tvRotate.setOnClickListener(this);
        // The contrast item is set to type 1 while the light item keeps its default; both report
        // to this object as their OnPicHandleListener.
        itemLight = (PicHandleItemViews) findViewById(2131363283);
        itemContrast = (PicHandleItemViews) findViewById(2131363278);
        itemContrast.setType(1);
        itemLight.setOnPicHandleListener(this);
        itemContrast.setOnPicHandleListener(this);
    }

    @Override
    public void onShow() {
        super.onShow();

    }


    @Override
    public void onSetContrast(int curValue) {
        // curValue goes into the event unchanged, so subscribers receive the item's integer
        // directly.
        EventBus.getDefault().post(new EventBusEntity("STRICKER_PIC_CONTRAST", curValue));
    }

    @Override
    public void onSetLight(int curValue) {
        EventBus.getDefault().post(new EventBusEntity("STRICKER_PIC_LIGHTING", curValue));
    }

    /**
     * 重置 亮度、对比度进度
     *
     * @param light    亮度进度
     * @param contrast 对比度进度
     */
    public void resetProgress(int light, int contrast) {
        itemLight.setAdjustValue(light);
        itemContrast.setAdjustValue(contrast);
    }
}
