/*
 * Lists recommended users with their avatar, counts line, up to four recent images and a follow
 * toggle. Tapping the toggle or the row first checks for a login token and calls the login
 * listener when it is missing. A follow change goes to MaterialApi and only updates the row after
 * a successful result, then posts a refresh event on the event bus. A row tap opens the user
 * detail screen with the user id. The stored context is used both to lay out the inner image grid
 * and to start that screen.
 */
package com.talralio.apartmentsabc.activity.material.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnLoginListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.RecommendUser;
import com.talralio.common.listener.ResultListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import unnamed.ApiUrls;
import unnamed.UserManager;

/**
 * @describe: 关注
 */
public class MaterialAttentionAdapter extends BaseQuickAdapter<RecommendUser, BaseViewHolder> implements LoadMoreModule {

    private OnLoginListener mOnLoginListener;
    /**
     * Needed for the inner grid and for starting the profile screen; the click handlers return
     * early when it is null.
     */
    private Context context;
    private MaterialApi api;

    @Override
    public void convert(BaseViewHolder holder, RecommendUser item) {
        ImageView iv_image = holder.getView(R.id.iv_avatar);
        // The avatar path is turned into a full URL by ApiUrls.getUploadUrl, with the default
        // portrait as placeholder.
        ImageUtil.loadUrlImageCircleWithPlaceholder(MyApplication.getAppInstance(), ApiUrls.getUploadUrl(item.getProfile_image_url()), iv_image, R.drawable.icon_portrait_default);
        holder.setText(R.id.tv_name, item.getScreen_name());
        // Fan, print and favorite counts are each shortened by caculateCount before being placed
        // in the line.
        holder.setText(R.id.tv_desc, String.format("%s粉丝  %s被打印  %s被收藏", caculateCount(item.getFen_num()), caculateCount(item.getPrint_num()), caculateCount(item.getFavorite_num())));


        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // A fresh four-column layout and adapter are built on every bind, so a recycled row shows
        // only this user's images.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        RecentImageAdapter adapter = new RecentImageAdapter(item.getRecent_images());
        recyclerView.setAdapter(adapter);


        ImageView iv_choose = holder.getView(R.id.iv_choose);
        // isSelected holds the follow state, and the icon shows selected while the user is
        // followed.
        iv_choose.setImageResource(item.isSelected() ? R.drawable.icon_selected : R.drawable.icon_unselected);
        iv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if(context==null)return;
                    // Without a token the login listener is called instead and no request is sent.
                    if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                        if (mOnLoginListener != null) mOnLoginListener.onLogin();
                        return;
                    }
                    // The requested state is the opposite of the current one. The item is changed
                    // only when the call reports success, so a failed call leaves the icon as it
                    // was.
                    final boolean status = !item.isSelected();
                    api.setUserFollow(item.getUser_id(), status, new ResultListener() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            if (isSuccess) {
                                try {
                                    item.setSelected(status);
                                    // The refreshed index is the holder's adapter position, which
                                    // already counts any header rows.
                                    int pos = holder.getAdapterPosition();
                                    notifyItemChanged(pos);
                                    // Broadcasts EVENT_REFRESH_COLLECT_FOLLOW on the event bus
                                    // after each successful change.
                                    IEventBus.post(new EventBusEntity("EVENT_REFRESH_COLLECT_FOLLOW"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the profile also needs a token, and the user id travels as
                // target_user_id.
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    if (mOnLoginListener != null) mOnLoginListener.onLogin();
                    return;
                }
                if(context!=null) {
                    Intent intent = new Intent(context, UserDetailActivity.class);
                    intent.putExtra("target_user_id", item.getUser_id());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Negatives are clamped to 0, and larger values get one decimal. 12345 gives 1.2w and 1500
     * gives 1.5k. Because the tests are strict, exactly 1000 stays 1000 and exactly 10000 gives
     * 10.0k. Locale.CHINA keeps a dot as the decimal separator whatever the device locale.
     */
    private String caculateCount(int count) {
        count = count < 0 ? 0 : count;
        if (count > 10000) return String.format(Locale.CHINA, "%.1fw", ((float) count) / 10000);
        else if (count > 1000) return String.format(Locale.CHINA, "%.1fk", ((float) count) / 1000);
        else return String.valueOf(count);
    }

    /**
     * Inner grid of one user's recent images, holding the passed list as given.
     */
    public class RecentImageAdapter extends RecyclerView.Adapter<RecentImageAdapter.ImageHolder2> {

        public List<RecommendUser.ImageInfo> images;

        public RecentImageAdapter(List<RecommendUser.ImageInfo> images) {
            this.images = images;
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder2 holder, int position) {
            RecommendUser.ImageInfo imgInfo = images.get(position);
            // Prefers the thumbnail and falls back to the full image when no thumbnail uri exists.
            String image_uri = TextUtils.isEmpty(imgInfo.getThumb_uri()) ? imgInfo.getImage_uri() : imgInfo.getThumb_uri();
            ImageUtil.loadUrlImage(MyApplication.getAppInstance(), ApiUrls.getUploadUrl(image_uri), holder.imageView);
        }


        @NonNull
        @Override
        public ImageHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
            return new ImageHolder2(view);
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid, and more than four images are cut to the first
            // four, filling one row of the four-column grid.
            if (images == null) return 0;
            return images.size() > 4 ? 4 : images.size();
        }

        public class ImageHolder2 extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ImageHolder2(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_image);
            }
        }
    }

    public MaterialAttentionAdapter(Context context, @Nullable List<RecommendUser> data) {
        super(R.layout.item_material_attention, data);
        this.context = context;
        api = new MaterialApi(context);
    }

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        mOnLoginListener = onLoginListener;
    }
}
