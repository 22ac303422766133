/*
 * Bottom popup that shows a download percentage and lets the user cancel. Callers push progress
 * through setDownloadProgress once the popup has been created, and each show resets the bar and
 * label to zero. Tapping cancel reports true to the listener and dismisses the popup, after
 * ClickUtils filters out fast repeat taps.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ClickUtils;

/**
 * @desc ： 下载进度底部弹窗
 */
public class CustomDownLoadPopup extends BottomPopupView{
    //进度条
    private ProgressBar mProgressBar;
    //进度
    private TextView mTvProgress;

    /**
     * Receives true when cancel is tapped; this class sends no other value.
     */
    private OnCustomItemClickListener<Boolean> mListener;

    public CustomDownLoadPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener){
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId(){
        return R.layout.layout_software_upgrade_dialog;
    }

    @Override
    public int getMaxWidth(){
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getMaxHeight(){
        // The height is capped at 85% of the value from XPopupUtils.getScreenHeight, e.g. 2000 gives 1700.
        return (int)(com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // The views are looked up by hand here, so they stay null until onCreate runs.
        mProgressBar = findViewById(R.id.progress_bar);
        mTvProgress = findViewById(R.id.tv_progress);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // A tap that ClickUtils judges too fast is dropped entirely, with no callback and
                // no dismiss.
                if (ClickUtils.isFastClick(view)){
                    return;
                }
                if (mListener != null){
                    mListener.onCustomItemClick(true);
                }
                dismiss();
            }
        });
    }

    /**
     * 更新进度
     *
     * @param progress 进度
     */
    public void setDownloadProgress(int progress){
        // If this is called before onCreate, the view fields are null. The exception is caught and
        // printed, so early progress updates are lost.
        try{
            mProgressBar.setProgress(progress);
            // For example, 42 sets the bar to 42 and the label to 42%, where %% writes a literal
            // percent sign.
            mTvProgress.setText(String.format("%d%%", progress));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(){
        super.onDismiss();
    }

    @Override
    public void onShow(){
        super.onShow();
        // Resets the display on every show, so a reused popup does not start from the previous
        // value.
        mProgressBar.setProgress(0);
        mTvProgress.setText("0%");
    }
}
