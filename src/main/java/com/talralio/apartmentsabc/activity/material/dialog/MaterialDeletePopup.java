/*
 * Centered XPopup that confirms deleting material. Its delete button fires the
 * OnCustomItemClickListener and closes the popup, while cancel only closes it. The views and click
 * handling are attached through ButterKnife in onCreate and released in onDismiss, so the bound
 * TextView fields can be used only between those two callbacks.
 */
package com.talralio.apartmentsabc.activity.material.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.DensityUtils2;

/**
 *文件名	    : MaterialDeletePopup
 *功能描述	: 资料删除
 */

public class MaterialDeletePopup extends CenterPopupView {

    /**
     * Optional. When it is null, delete just dismisses. It is set through the constructor or
     * setListener.
     */
    OnCustomItemClickListener listener;

    public MaterialDeletePopup(@NonNull Context context) {
        super(context);
    }

    public MaterialDeletePopup(@NonNull Context context, OnCustomItemClickListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_item_material_delete;
    }

    @Override
    public int getMaxWidth() {
        // The maximum width is XPopupUtils.getAppWidth of the context minus 64dp.
        return XPopupUtils.getAppWidth(getContext()) - DensityUtils2.dp2px(64.0F);
    }

    @OnClick({R.id.tv_delete,R.id.tv_cancel})
    public void onClick(View v){
        // Both bound buttons reach this method, so the id decides whether the listener fires.
        // dismiss runs either way.
        if(v.getId()==R.id.tv_delete){
            if(listener!=null){
                listener.onCustomItemClick();
            }
        }
        dismiss();
    }
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Unbinder unbinder;
    @Override
    public void onCreate() {
        super.onCreate();
        // ButterKnife.bind finds MaterialDeletePopup_ViewBinding, which fills the @BindView fields
        // and routes clicks to onClick.
        unbinder = ButterKnife.bind(this);
    }
    @Override
    public void onShow() {
        super.onShow();
    }
    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unbinding clears the view fields and the click listeners set up in onCreate.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    public void setListener(OnCustomItemClickListener listener) {
        this.listener = listener;
    }

}
