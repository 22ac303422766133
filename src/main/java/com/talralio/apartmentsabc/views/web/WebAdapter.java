/*
 * Binds each web entry to a row showing its name and icon, with a delete icon shown only in manage
 * mode. Tapping that icon does not remove anything here. It posts a "DELETE_WEB" event carrying
 * the entry, and an EventBus subscriber elsewhere must act on it.
 */
package com.talralio.apartmentsabc.views.web;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.web.Web;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebAdapter extends BaseQuickAdapter<Web, BaseViewHolder> {

    private boolean manage = false;

    public boolean isManage() {
        return manage;
    }

    /**
     * Rebinds every row so the delete icons appear or disappear at once.
     */
    public void setManage(boolean manage) {
        this.manage = manage;
        notifyDataSetChanged();
    }

    public WebAdapter(@Nullable List<Web> data) {
        super(R.layout.list_item_3, data);
    }


    @Override
    public void convert(BaseViewHolder helper,final Web item) {
        helper.setText(R.id.tvitemTitle, item.getWeb_name());
        // Falls back to the default icon when the URL is missing or fails to load.
        ImageUtil.loadUrlImageWithErrorPlaceholder(MyApplication.getAppInstance(),item.getUrl_ico(), (ImageView) helper.getView(R.id.id_iv_ico),R.mipmap.icon_default);

        if(manage){
            helper.setVisible(R.id.id_iv_del,true);
        }else {
            helper.setVisible(R.id.id_iv_del,false);
        }
        // The listener is set again on every bind, so a recycled row posts the item it now shows
        // and not an earlier one.
        helper.getView(R.id.id_iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventBusEntity("DELETE_WEB",item));
            }
        });
    }
}
