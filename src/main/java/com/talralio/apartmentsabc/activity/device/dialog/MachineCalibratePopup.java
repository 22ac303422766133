/*
 * Centered popup that starts a machine calibration through a callback and stops the user closing
 * it while calibration runs. A start tap calls onStartCalibrate, and the caller then drives the
 * busy state with setCalibrating. While busy, the close icon does nothing, start taps are ignored,
 * and the start button is disabled, dimmed and relabelled. The overridden dismiss releases the
 * bindings.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class MachineCalibratePopup extends CenterPopupView {

    /**
     * Changed only through setCalibrating, never by this popup itself. The caller must set it back
     * to false when calibration ends, or ivClose can no longer close the popup.
     */
    private boolean isCalibrating =false;
    private Unbinder unbinder;
    private OnCalibrateListener calibrateListener;

    public MachineCalibratePopup(@NonNull Context context,OnCalibrateListener calibrateListener) {
        super(context);
        this.calibrateListener = calibrateListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_calibrate_popup;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tv_start_calibrate)
    TextView tvStartCalibrate;

    @OnClick({R.id.ivClose, R.id.tv_start_calibrate})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                if(isCalibrating){
                    //校准过程中不允许关闭
                }else{
                    dismiss();
                }
                break;
            case R.id.tv_start_calibrate:
                // This check still blocks a start tap that reaches the handler while the button is
                // meant to be disabled.
                if(!isCalibrating){
                    if (calibrateListener != null) {
                        calibrateListener.onStartCalibrate();
                    }
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unbinder is nulled after use so a repeated dismiss does not call unbind again, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setCalibrating(boolean calibrating) {
        isCalibrating = calibrating;
        // Before binding or after dismiss the field is null, so only the flag is recorded and the
        // button is not updated.
        if (tvStartCalibrate != null) {
            tvStartCalibrate.setEnabled(!isCalibrating);
            tvStartCalibrate.setText(isCalibrating?"校准中...":"开始校准");
            tvStartCalibrate.setAlpha(isCalibrating?0.6f:1f);
        }
    }

    /**
     * Implemented by the caller to begin calibration; it is the caller's job to call
     * setCalibrating afterwards.
     */
    public interface OnCalibrateListener{
        public void onStartCalibrate();
    }
}
