/*
 * Binds font entries (Ttf) into rows where the first row shows one icon, the last row opens the
 * font store and every other row loads the font's preview image. The chosen font id is kept in
 * preferences under a key built from the host screen's simple class name, so each of the three
 * screens remembers its own choice. Tapping a font whose file is already on disk selects it at
 * once. Otherwise permissions are requested, then the file is downloaded, stored in the font
 * database and selected. Both paths rebind every row and post an EventBus event.
 */
package com.talralio.apartmentsabc.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.listener.system.OnDownloadTTfListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiUrls;
import unnamed.ImageLoader2;
import unnamed.PermissionConstants;
import unnamed.ActivityStack;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.TtfDbManager;

public class TypefaceAdapter extends BaseQuickAdapter<Ttf, BaseViewHolder> {
    public TypefaceAdapter(@Nullable List<Ttf> data) {
        super(R.layout.item_rv_typeface, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Ttf item) {
        // Subtracting the header count turns the adapter position into an index into getData(),
        // which is what the first-row and last-row checks compare against.
        int position = getItemPosition(item) - getHeaderLayoutCount();
        ImageView ivImg = holder.getView(R.id.face_iv);
        // All three icons are hidden first because holders are recycled; only one is then shown,
        // so a reused row never keeps the previous row's icon.
        holder.setGone(R.id.face_iv, true);
        holder.setGone(R.id.iv_sc, true);
        holder.setGone(R.id.down_iv, true);
        if (getData().size() - 1 == position) {
            holder.setGone(R.id.down_iv, false);
        } else {
            if (position == 0) {//最顶部字体
                holder.setGone(R.id.iv_sc, false);
            } else {
                holder.setGone(R.id.face_iv, false);
                ImageLoader2.loadImage(null, ApiUrls.getUploadUrl(item.getImage()), ivImg);
            }
        }

        // The code passed to the font store is 0 for the sticker screen, 1 for the chat sticker
        // screen and 2 for any other context, which also uses the label screen's preference key.
        int isActivity = 0;
        String activityName;
        if (getContext() instanceof StickerActivity) {
            activityName = StickerActivity.class.getSimpleName();
            isActivity = 0;
        } else if (getContext() instanceof ChatStickerActivity) {
            activityName = ChatStickerActivity.class.getSimpleName();
            isActivity = 1;
        } else {
            activityName = LabelActivity.class.getSimpleName();
            isActivity = 2;
        }
        // -1 is the default when nothing was saved, so no row is highlighted until a font is
        // chosen on this screen.
        if (PreferenceStore.getInt(getContext(), SPKey.TYPE_FACE.getKey(activityName), -1) == item.getId()) {
            holder.getView(R.id.rootLayout).setBackground(getContext().getResources().getDrawable(R.drawable.shape_14dp_e70010_sf));
        } else {
            holder.getView(R.id.rootLayout).setBackground(getContext().getResources().getDrawable(R.drawable.shape_10dp_f2f2f2));
        }
        // Runs after the selection check so the last row gets the gradient background even if its
        // id matches the saved one.
        if (getData().size() - 1 == position) {
            holder.setBackgroundResource(R.id.rootLayout, R.drawable.shape_v_bg_gradient_1d);
        }
        // Copied into effectively final locals because the anonymous click listener can only
        // capture such values.
        int finalIsActivity = isActivity;
        String finalActivityName = activityName;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getData().size() - 1 == position) {
                    FontStoreActivity.launch(getContext(), finalIsActivity);
                } else {
                    File ttfFile = FileUtils3.ttfFile(item.getId());
                    // A null or missing file means the font has not been downloaded yet.
                    if (ttfFile == null || !ttfFile.exists()) {
                        PermissionRequester.getInstance().request(getContext(), 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean index) {
                                if (index) {
                                    ((BaseActivity) ActivityStack.getInstance().currentActivity()).showLoading(true);
                                    DownloadUtils.downloadTtf(getContext(), item, new OnDownloadTTfListener() {
                                        @Override
                                        public void onDownloadTTfSuccess(File file) {
                                            //下載像保存到數據庫
                                            TtfDbManager.getInstance().saveTtf(item, file.getPath());
                                            // The id is saved before notifyDataSetChanged so the
                                            // rebind reads the new selection and moves the
                                            // highlight.
                                            PreferenceStore.putInt(getContext(), SPKey.TYPE_FACE.getKey(finalActivityName), item.getId());
                                            notifyDataSetChanged();
                                            EventBus.getDefault().post(new EventBusEntity("DOWNLOADTYPEFACE"));
                                            ((BaseActivity) ActivityStack.getInstance().currentActivity()).disLoading();
                                        }


                                        @Override
                                        public void onDownloadTTfProgress(long length, float progress) {

                                        }
                                    });

                                }
                            }
                        }, PermissionConstants.PERMISSIONS);
                    } else {
                        // The file is already local, so selection is immediate; this event carries
                        // the Ttf item, while the download path posts only a tag.
                        PreferenceStore.putInt(getContext(),SPKey.TYPE_FACE.getKey(finalActivityName), item.getId());
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusEntity("TYPEFACE",item));
                    }
                }
            }
        });

    }
}
