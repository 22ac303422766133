/*
 * Bottom-sheet popup whose four move buttons publish EVENT_LABEL_PRINT_MOVE_STICKER on the default
 * EventBus for a label-print sticker element, plus a close button that posts
 * EVENT_FREE_PIECE_MENU_OPERA with -1 before dismissing. Clicks are bound by ButterKnife in
 * onCreate and released in onDismiss, the same lifecycle the alignment popup uses.
 */
package com.talralio.apartmentsabc.mvp.view.popup;

import android.content.Context;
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
 * 描述：标签打印标签内容单元移动操作
 * */
public class CustomLabelMovePopup extends BottomPopupView {
    private Unbinder unbinder;

    public CustomLabelMovePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        // Raw layout resource id for the content; that layout must contain every id in @OnClick
        // below.
        return 2131560386;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(this.getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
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

    @OnClick({R.id.popup_close, R.id.popup_move_1, R.id.popup_move_2, R.id.popup_move_3, R.id.popup_move_4})
    public void onViewClick(View view) {
        // The click is ignored when ClickUtils.isFastClick reports true for the view.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.popup_close:          //关闭
                EventBus.getDefault().post(new MessageEvent("EVENT_FREE_PIECE_MENU_OPERA", -1));
                dismiss();
                break;
            // The values do not follow button order: move_1 sends 1, move_2 sends 0, move_3 sends
            // 2 and move_4 sends 3, so reordering buttons must keep these numbers.
            case R.id.popup_move_1:
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MOVE_STICKER", 1));
                break;
            case R.id.popup_move_2:
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MOVE_STICKER", 0));
                break;
            case R.id.popup_move_3:
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MOVE_STICKER", 2));
                break;
            case R.id.popup_move_4:
                EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MOVE_STICKER", 3));
                break;
        }
    }
}
