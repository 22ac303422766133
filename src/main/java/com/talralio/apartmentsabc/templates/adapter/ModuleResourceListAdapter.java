/*
 * Shows module resource papers as grid or simple rows. Each row loads the paper's thumbnail from
 * its upload URL and shows or hides a label marker based on the paper's user labels. The delete
 * view is visible only in manage mode. A tap on the edit view hands the paper to the listener
 * given to the constructor.
 */
package com.talralio.apartmentsabc.templates.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.MessageDialog;
import com.talralio.common.bean.system.ModuleResourceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;

public class ModuleResourceListAdapter extends BaseQuickAdapter<ModuleResourceBean.PapersBean, BaseViewHolder> {

    private Context context;
    private boolean isLocal = false;
    private boolean isManage = false;
    private List<ModuleResourceBean.PapersBean> localBills = new ArrayList<>();
    private MessageDialog dialog;
    OnCustomItemClickListener<ModuleResourceBean.PapersBean> listener;

    @Override
    public void convert(BaseViewHolder helper, ModuleResourceBean.PapersBean item) {
        ImageUtil.loadUrlImage(MyApplication.getAppInstance(), ApiUrls.getUploadUrl(item.getThumb_uri()), (ImageView) helper.getView(R.id.img));
        List<String> userLabel = item.getUser_label();
        // A null or empty label list hides the marker, as does a list holding neither "1" nor "2".
        if (userLabel != null && !userLabel.isEmpty()) {
            if (userLabel.contains("1") || userLabel.contains("2")) {
                helper.setVisible(R.id.labelTv, true);
                // "2" takes precedence over "1". A list of ["1", "2"] gets the 52c9c8 background
                // and the private marker, while ["1"] alone gets the 6983bc background and the
                // my_book marker.
                helper.setBackgroundResource(R.id.labelTv, userLabel.contains("2") ? R.drawable.shape_52c9c8 : R.drawable.shape_6983bc);
                helper.setImageResource(R.id.labelTv, userLabel.contains("2") ? R.mipmap.private_marker : R.mipmap.my_book_marker);
            } else {
                helper.setVisible(R.id.labelTv, false);
            }
        } else {
            helper.setVisible(R.id.labelTv, false);
        }
        // Only visibility is set on the delete view here; no click handler is attached to it in
        // this adapter.
        helper.setVisible(R.id.del, isManage);
        helper.getView(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored when the constructor was given a null listener.
                if (listener == null) return;
                listener.onCustomItemClick(item);
            }
        });
    }

    public ModuleResourceListAdapter(Context context, boolean isGrid, @Nullable List<ModuleResourceBean.PapersBean> data, OnCustomItemClickListener<ModuleResourceBean.PapersBean> listener) {
        // Uses the same two layouts as the bill list, so bind code for either layout finds img,
        // labelTv, del and edit views.
        super(isGrid ? R.layout.adapter_bill_grid : R.layout.adapter_bill_simple, data);
        this.context = context;
        this.listener = listener;
    }


    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean isManage() {
        return isManage;
    }

    public void setManage(boolean manage) {
        isManage = manage;
        // A full rebind is needed so rows already on screen show or hide their delete views.
        notifyDataSetChanged();
    }

    public void setLocalBills(@Nullable List<ModuleResourceBean.PapersBean> data) {
        localBills = data;
    }
}
