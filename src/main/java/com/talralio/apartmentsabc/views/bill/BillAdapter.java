/*
 * List adapter that binds each Bill to an item_bill row, loading the bill's uploaded image. A
 * check mark appears only while manage mode is on.
 */
package com.talralio.apartmentsabc.views.bill;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.system.Bill;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ApiUrls;

public class BillAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {
    public BillAdapter(@Nullable List<Bill> data) {
        super(R.layout.item_bill, data);
    }

    private boolean manage = false;

    public boolean isManage() {
        return manage;
    }

    /**
     * Rebinds every row so each check mark's visibility follows the new mode.
     */
    public void setManage(boolean manage) {
        this.manage = manage;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, Bill item) {
        ImageView iv = helper.getView(R.id.iv_img);
        ImageLoader2.loadImage(null, ApiUrls.getUploadUrl(item.getImg_url()), iv);

        helper.setVisible(R.id.iv_check, manage);
        // Registers the check mark with the adapter's child-click callbacks, which is how clicks
        // on it reach the owner.
        addChildClickViewIds(R.id.iv_check);
    }
}
