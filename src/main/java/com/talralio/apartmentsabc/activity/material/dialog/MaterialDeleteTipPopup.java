/*
 * Centered XPopup that shows a deletion notice with a single delete button, which calls the
 * OnCustomItemClickListener and then closes the popup. As in MaterialDeletePopup, ButterKnife
 * binds the title and the button in onCreate and unbinds them in onDismiss.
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
 *文件名	    : MaterialDeleteTipPopup
 *功能描述	: 资料删除提示
 */

public class MaterialDeleteTipPopup extends CenterPopupView {

    /**
     * May be null, in which case delete just closes the popup.
     */
    OnCustomItemClickListener listener;

    public MaterialDeleteTipPopup(@NonNull Context context) {
        super(context);
    }

    public MaterialDeleteTipPopup(@NonNull Context context, OnCustomItemClickListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_item_material_delete_tip;
    }

    @Override
    public int getMaxWidth() {
        // The maximum width is XPopupUtils.getAppWidth of the context minus 64dp, the same as in MaterialDeletePopup.
        return XPopupUtils.getAppWidth(getContext()) - DensityUtils2.dp2px(64.0F);
    }

    /**
     * Only tv_delete is wired here, so the id check always matches for clicks that come through
     * the binding. No button in this class only dismisses.
     */
    @OnClick({R.id.tv_delete})
    public void onClick(View v){
        if(v.getId()==R.id.tv_delete){
            if(listener!=null){
                listener.onCustomItemClick();
            }
        }
        dismiss();
    }
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private Unbinder unbinder;
    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps the MaterialDeleteTipPopup_ViewBinding so that onDismiss can release it.
        unbinder = ButterKnife.bind(this);
    }
    @Override
    public void onShow() {
        super.onShow();
    }
    @Override
    public void onDismiss() {
        super.onDismiss();
        // This is null when onCreate has not run, so dismissing before creation skips unbinding.
        if(unbinder!=null){
            unbinder.unbind();
        }
    }

    public void setListener(OnCustomItemClickListener listener) {
        this.listener = listener;
    }

}
