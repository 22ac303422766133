/*
 * Full-width image viewer popup with a back button that closes it. onCreate binds the back button
 * and hides it when the host context is C50UserInfoActivity. A click on the button passes two
 * debounce checks and then calls dismiss, which releases the bindings after the viewer's own
 * dismissal.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.c50.C50UserInfoActivity;
import com.lxj.xpopup.core.ImageViewerPopupView;

import unnamed.ClickUtils;

public class CustomQuestionPiecePopup extends ImageViewerPopupView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    private Unbinder unbinder;

    public CustomQuestionPiecePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            // Releases the bindings made in onCreate; errors are only logged, so dismissal is
            // never interrupted.
            if (unbinder != null) unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_question_piece;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The host context decides visibility: GONE inside C50UserInfoActivity and VISIBLE
        // everywhere else.
        ivBack.setVisibility(getContext() instanceof C50UserInfoActivity ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void onDownloadClick() {
        // Drops a tap that ClickUtils reports as a fast repeat for this id, on top of the
        // binding's own debouncing.
        if (ClickUtils.isFastClick(R.id.iv_back)) return;
        dismiss();
    }
}
