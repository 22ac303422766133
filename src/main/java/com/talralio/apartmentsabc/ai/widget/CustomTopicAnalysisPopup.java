/*
 * Bottom sheet holding four text views for answer, point, comment and analysis, plus a close
 * button, with its height capped against the screen. onCreate binds the views, and every route to
 * dismiss, including the close button, shares one cleanup that releases the bindings only once.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 题目解析弹窗
 */
public class CustomTopicAnalysisPopup extends BottomPopupView {

    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_analyze)
    TextView mTvAnalyze;

    private Unbinder unbinder;


    @NonNull
    @Override
    public int getImplLayoutId() {
        return R.layout.popup_topic_analysis;
    }

    /**
     * For example, with a screen height of 2000 pixels the cap is 1700 pixels.
     */
    @Override
    public int getMaxHeight() {
        // Height is capped at 0.85 times XPopupUtils.getScreenHeight(getContext()), and the int cast truncates it.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    public CustomTopicAnalysisPopup(@NonNull Context context) {
        super(context);
    }

    @OnClick({R.id.iv_close})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the four TextView fields, which are null before this call.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        // Unbind runs on the first dismiss only, and the four TextView fields are null afterwards.
        super.dismiss();
        // Setting unbinder to null keeps later dismiss calls from reaching unbind again, since a
        // ButterKnife binding rejects a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
