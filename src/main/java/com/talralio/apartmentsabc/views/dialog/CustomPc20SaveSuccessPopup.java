/*
 * Shows the result of a save, shaping its title, tip and buttons from saveNum, mRecordingType and
 * isNew. onCreate binds the views first and then sets the texts in order, and later isNew branches
 * override earlier choices. Each button click calls an OnQuitListener method chosen by the button,
 * isNew and mRecordingType. After that the popup dismisses itself, which also unbinds the views.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;
import unnamed.Logger2;

public class CustomPc20SaveSuccessPopup extends CenterPopupView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_que_deal)
    TextView tvQueDeal;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_continue)
    TextView tvContinue;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private Unbinder unbinder;
    /**
     * May be null. Every click branch checks it before calling, yet the popup still dismisses.
     */
    OnQuitListener quitListener;
    private int saveNum;
    private int mRecordingType;
    private boolean isNew;

    /**
     * With this constructor isNew stays false, so only saveNum and mRecordingType shape the texts.
     */
    public CustomPc20SaveSuccessPopup(@NonNull Context context, int mRecordingType, int saveNum, OnQuitListener quitListener) {
        super(context);
        this.quitListener = quitListener;
        this.mRecordingType = mRecordingType;
        this.saveNum = saveNum;
    }

    public CustomPc20SaveSuccessPopup(@NonNull Context context, boolean isNew,
                                      int mRecordingType, int saveNum, OnQuitListener quitListener) {
        super(context);
        this.quitListener = quitListener;
        this.mRecordingType = mRecordingType;
        this.saveNum = saveNum;
        this.isNew = isNew;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560310;
    }


    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // With saveNum 0, the title changes only when mRecordingType is 2; other types keep the
        // layout's title.
        if (saveNum == 0) {
            if (mRecordingType == 2) {
                tvTitle.setText("恭喜你，成功保存试卷");
            }

        } else {
            // Example: saveNum 12 gives a title where the first 存 sits at index 7 and the first 道
            // at index 10. Both spans therefore cover indices 8 to 10, which color and bold just
            // the digits 12.
            tvTitle.setText(String.format("恭喜你，成功保存%d道错题", saveNum));

            // highlight the number between "存" and "道"
            String str = tvTitle.getText().toString();
            SpannableString spannableString = new SpannableString(str);
            int matchStart = str.indexOf("存");
            int matchEnd = str.indexOf("道");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(2131099871));
            spannableString.setSpan(colorSpan, matchStart + 1, matchEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(styleSpan, matchStart + 1, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableString);
        }

        // For a new save this replaces any title set above, including the highlighted count.
        if (isNew) {
            tvTitle.setText("保存成功");
        }

        tvTip.setText(isNew ? "错题已保存至错题本" : "还差一步整理错题，就可以生成专属复习计划~");


        // Label choice: isNew takes priority, then mRecordingType 3, and otherwise the default
        // text is used.
        tvQuit.setText(
                isNew ?
                        "查看"
                        : mRecordingType == 3 ?
                        "回首页"
                        : "返回试卷列表");

        if (isNew) {
            tvQueDeal.setText("继续拍题");
        }

        // tv_continue is visible only when isNew is false and mRecordingType is 3.
        tvContinue.setVisibility(isNew || mRecordingType != 3 ? View.GONE : View.VISIBLE);
        // setFlags replaces every paint flag with underline alone, so the next line turns
        // anti-aliasing back on.
        tvContinue.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvContinue.getPaint().setAntiAlias(true);
    }

    /**
     * Unbinds after the base dismiss. The try catches the IllegalStateException that a repeated
     * dismiss raises on a second unbind.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (unbinder != null) unbinder.unbind();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.tv_que_deal, R.id.tv_quit,
            R.id.tv_continue, R.id.iv_close})
    public void onViewClick(View view) {
        // This check takes the view id rather than the view. A filtered click returns before
        // dismiss, so the popup stays open.
        if (ClickUtils.isFastClick(view.getId())) return;

        switch (view.getId()) {
            case R.id.tv_que_deal:
                // When isNew is true, mRecordingType 3 calls onContinue and any other type calls
                // onQuit. When isNew is false, onQueDeal is called.
                if (quitListener == null) break;

                if (isNew) {
                    if (mRecordingType == 3) {
                        quitListener.onContinue();
                    } else {
                        quitListener.onQuit();
                    }
                } else {
                    quitListener.onQueDeal();
                }
                break;

            case R.id.tv_quit:
                if (quitListener != null) {
                    if (isNew) {
                        try {
                            // A new save first posts an event to Flutter. A failure there is only
                            // logged, so onQuit still runs.
                            FlutterBoost.instance().sendEventToFlutter("mistakesScorePageFinish", null);

                        } catch (Exception ex) {
                            Logger2.debug(ex.getMessage());
                        }

                    }
                    quitListener.onQuit();
                }
                break;

            case R.id.tv_continue:
                if (quitListener != null) quitListener.onContinue();
                break;

            case R.id.iv_close:
                if (quitListener != null) quitListener.onQuit();
                break;
        }

        // Reached by every click that passed the fast-click check, even with no listener, so each
        // handled tap closes the popup.
        dismiss();
    }

    /**
     * Callbacks for the popup's buttons. Which one fires depends on the button, isNew and
     * mRecordingType, as traced in onViewClick.
     */
    public interface OnQuitListener {
        void onQuit();

        void onContinue();

        void onQueDeal();
    }
}
