/*
 * Shows a centred success notice whose got-it button can stay locked behind a countdown. The
 * constructor clamps the seconds at zero. onCreate either disables the button and starts a
 * CountDownTimer, which relabels the button each second and enables it at the end, or enables the
 * button at once. Clicks tell the listener whether close was used, and onDismiss stops the timer
 * before it releases the view bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 描    述: 账号关联成功弹框
 * 1、默认构造 {@link #AssociateSuccessPopup(Context context, OnDismissListener listener)} 倒计时 DEFAULT_COUNTDOWN_SECONDS 秒，结束后才可点击 知道了 关闭
 * 2、countdownSeconds <= 0 时不倒计时，直接显示 知道了
 * 3、关闭时回调 {@link OnDismissListener#onDismiss(boolean isCancel)}，点击关闭图标时 isCancel 为 true，点击 知道了 时为 false
 */
public class AssociateSuccessPopup extends CenterPopupView {
    public static final int DEFAULT_COUNTDOWN_SECONDS = 3;

    public interface OnDismissListener {
        void onDismiss(boolean isCancel);
    }

    private Unbinder unbinder;
    /**
     * Null when no countdown is running; startCountdown and cancelCountdown keep at most one timer
     * alive.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_got_it)
    TextView tvGotIt;

    private final String titleText;
    private final OnDismissListener listener;
    private final int countdownSeconds;

    public AssociateSuccessPopup(@NonNull Context context, OnDismissListener listener) {
        this(context, "关联成功", DEFAULT_COUNTDOWN_SECONDS, listener);
    }

    public AssociateSuccessPopup(@NonNull Context context,
                                 String titleText,
                                 int countdownSeconds,
                                 OnDismissListener listener) {
        super(context);
        this.titleText = titleText;
        // A negative value becomes 0, which onCreate treats as no countdown.
        this.countdownSeconds = Math.max(0, countdownSeconds);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_account_association_success;
    }

    @OnClick({R.id.tv_got_it, R.id.img_close})
    public void onClick(View view) {
        // Ignores got-it taps while the countdown runs, so the listener and dismiss wait until
        // onFinish enables the button; close is never blocked.
        if (view.getId() == R.id.tv_got_it && !tvGotIt.isEnabled()) {
            return;
        }
        if (listener != null) {
            listener.onDismiss(view.getId() == R.id.img_close);
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        tvTitle.setText(titleText);
        if (countdownSeconds > 0) {
            tvGotIt.setEnabled(false);
            startCountdown();
        } else {
            tvGotIt.setEnabled(true);
            tvGotIt.setText("知道了");
        }
    }

    @Override
    public void onDismiss() {
        // The timer stops before unbind nulls tvGotIt, so neither onTick nor onFinish can run
        // against a cleared field.
        cancelCountdown();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDismiss();
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    private void startCountdown() {
        cancelCountdown();
        // The long multiplication avoids int overflow for large second counts; with 3 seconds the
        // timer runs for 3000 ms and ticks every 1000 ms.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining seconds up: about 2999 ms left gives 2 + 1 = 3 and about
                // 1999 ms gives 2, so the label counts 3, 2, 1 before onFinish.
                int second = (int) (millisUntilFinished / 1000L) + 1;
                tvGotIt.setText("知道了（" + second + "s）");
            }

            @Override
            public void onFinish() {
                tvGotIt.setEnabled(true);
                tvGotIt.setText("知道了");
            }
        }.start();
    }

    /**
     * Does nothing when no timer exists, so it can run before every start and on every dismiss.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
