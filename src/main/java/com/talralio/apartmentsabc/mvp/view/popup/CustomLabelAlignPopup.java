/*
 * Bottom-sheet popup whose buttons publish alignment choices for a label-print sticker element on
 * the default EventBus rather than calling a listener directly. ButterKnife binds the clicks in
 * onCreate and releases them in onDismiss, so onViewClick can run only between those two calls.
 * Six buttons post EVENT_LABEL_PRINT_MODIFY_VIEW_ALIGN_4_STICKER with values 1 to 6, three post
 * EVENT_LABEL_PRINT_MODIFY_TXT_ALIGN_4_STICKER with a Gravity constant, and the close button posts
 * EVENT_FREE_PIECE_MENU_OPERA with -1 before dismissing.
 */
package com.talralio.apartmentsabc.mvp.view.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickUtils;

/*
 * 描述：标签打印标签内容单元位置操作
 * */
public class CustomLabelAlignPopup extends BottomPopupView {
    /**
     * Set in onCreate and used in onDismiss; it is null until the popup has been created, hence
     * the null check before unbinding.
     */
    private Unbinder unbinder;

    public CustomLabelAlignPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        // Raw layout resource id that XPopup inflates as the popup content; that layout must
        // contain every id listed in @OnClick below, or binding fails.
        return 2131560385;
    }

    @Override
    public int getMaxWidth() {
        // Sets the popup's width limit to the full app width.
        return XPopupUtils.getAppWidth(this.getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Attaches a click listener to each id in @OnClick and throws if any of those views is
        // absent.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.popup_close, R.id.popup_align_1, R.id.popup_align_2, R.id.popup_align_3, R.id.popup_align_4, R.id.popup_align_5, R.id.popup_align_6, R.id.popup_text_align_1, R.id.popup_text_align_2, R.id.popup_text_align_3})
    public void onViewClick(View view) {
        // Drops the click when ClickUtils.isFastClick reports true for this view, on top of the
        // debounce that ButterKnife's listener already applies.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.popup_close:          //关闭
                EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
                dismiss();
                break;
            // Each view-alignment button posts its own suffix number, so popup_align_3 sends 3;
            // changing a number changes what subscribers receive.
            case R.id.popup_align_1:
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MODIFY_VIEW_ALIGN_4_STICKER",1));
                break;
            case R.id.popup_align_2:
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MODIFY_VIEW_ALIGN_4_STICKER",2));
                break;
            case R.id.popup_align_3:
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MODIFY_VIEW_ALIGN_4_STICKER",3));
                break;
            case R.id.popup_align_4:
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MODIFY_VIEW_ALIGN_4_STICKER",4));
                break;
            case R.id.popup_align_5:
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MODIFY_VIEW_ALIGN_4_STICKER",5));
                break;
            case R.id.popup_align_6:
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MODIFY_VIEW_ALIGN_4_STICKER",6));
                break;
            case R.id.popup_text_align_1:           //靠左
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MODIFY_TXT_ALIGN_4_STICKER", Gravity.LEFT));
                break;
            case R.id.popup_text_align_2:           //居中
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MODIFY_TXT_ALIGN_4_STICKER", Gravity.CENTER));
                break;
            case R.id.popup_text_align_3:           //靠右
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MODIFY_TXT_ALIGN_4_STICKER", Gravity.RIGHT));
                break;
        }
    }
}
