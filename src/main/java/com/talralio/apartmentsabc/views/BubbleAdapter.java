/*
 * List adapter for bubble items with load-more paging through LoadMoreModule. An item without an
 * image URL shows the placeholder view. Otherwise its image is displayed and also downloaded into
 * the sticker-bubble directory, saved under the item id as the file name.
 */
package com.talralio.apartmentsabc.views;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.Bubble;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import unnamed.AppStoragePaths;
import unnamed.ApiUrls;
import unnamed.ImageLoader2;

public class BubbleAdapter extends BaseQuickAdapter<Bubble, BaseViewHolder> implements LoadMoreModule {

    public BubbleAdapter(@Nullable List<Bubble> data) {
        super(R.layout.layout_bubble_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Bubble item) {
        // Both visibility flags are set on every bind because holders are recycled between items.
        if (TextUtils.isEmpty(item.getImage_url())) {
            holder.setVisible(R.id.none_bubble, true);
            holder.setVisible(R.id.pic, false);
        } else {
            holder.setVisible(R.id.none_bubble, false);
            holder.setVisible(R.id.pic, true);
            // Created before the download so that FileCallback has a directory to write into.
            String savePath = AppStoragePaths.stickerBubbleDir;
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            ImageLoader2.loadImage(null, ApiUrls.getUploadUrl(item.getImage_url()), holder.getView(R.id.pic));
            // A download starts on every bind, so rebinding an item fetches it again. Requests are
            // tagged with this adapter so that OkGo can cancel them together.
            OkGo.<File>get(ApiUrls.getUploadUrl(item.getImage_url()))
                    .tag(this)
                    .headers("platform", "android")
                    .headers("version", "7.1.6")
                    .execute(new FileCallback(savePath, item.getId() + "") {
                        @Override
                        public void onSuccess(Response<File> response) {

                        }
                    });
        }
    }
}
