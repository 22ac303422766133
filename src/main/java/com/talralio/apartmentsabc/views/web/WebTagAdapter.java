/*
 * Binds each tag group to a card that holds a four-column grid of its web entries. Manage mode
 * flows from this adapter into each inner grid. Tapping an entry posts "SHOW_WEB" with its
 * website. Outside manage mode, the last row shows a create frame instead of a plain label.
 */
package com.talralio.apartmentsabc.views.web;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.common.bean.web.Web;
import com.talralio.common.bean.web.WebTag;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebTagAdapter extends BaseQuickAdapter<WebTag, BaseViewHolder> {

    private boolean manage = false;

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public boolean isManage() {
        return manage;
    }

    public void setManage(boolean manage) {
        this.manage = manage;
        notifyDataSetChanged();
    }

    public WebTagAdapter(@Nullable List<WebTag> data) {
        super(R.layout.item_web_tag, data);
    }



    @Override
    public void convert(BaseViewHolder helper,final WebTag item) {
        if(manage){
            helper.setText(R.id.tv_book_shelf_tag, item.getTag_name());
            helper.getView(R.id.tv_book_shelf_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.fl_create_bookshelf).setVisibility(View.GONE);
        }else if(helper.getAdapterPosition()==getItemCount()-1){
            helper.setText(R.id.tv_create_bookshelf, item.getTag_name());
            helper.getView(R.id.tv_book_shelf_tag).setVisibility(View.GONE);
            helper.getView(R.id.fl_create_bookshelf).setVisibility(View.VISIBLE);
        }else {
            helper.setText(R.id.tv_book_shelf_tag, item.getTag_name());
            helper.getView(R.id.tv_book_shelf_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.fl_create_bookshelf).setVisibility(View.GONE);
        }
        // Registers the delete icon so its taps reach this adapter's child-click listener.
        addChildClickViewIds(R.id.id_iv_del);

        if(manage){

            // A tag with an empty or missing mid never gets a delete icon, even in manage mode.
            helper.setVisible(R.id.id_iv_del,!TextUtils.isEmpty(item.getMid()));
        }else {
            helper.setVisible(R.id.id_iv_del,false);
        }


        // A new inner adapter is made on every bind, so a recycled card always shows the current
        // tag's entries.
        WebAdapter mWebAdapter = new WebAdapter(item.getWeb());
        mWebAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // The index counts into the captured tag's own web list, matching the inner
                // adapter's data.
                EventBus.getDefault().post(new EventBusEntity("SHOW_WEB",((Web) item.getWeb().get(i)).getWebsite()));
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mWebAdapter);
        // This is set after attaching the adapter; its notify call redraws the delete icons in the
        // grid.
        mWebAdapter.setManage(manage);
    }
}
