/*
 * Shows one material item handed over in the intent and lets a signed-in user like it, favorite it
 * and follow its author. start() puts the item in the "material_info" extra, initView finds the
 * views and attaches click handlers, and initData reads that extra into the shared info field and
 * fills the views. Like and favorite handlers update info in place after the API reports success
 * and broadcast EVENT_REFRESH_MATERIAL. Follow results come back through this activity's own
 * onResult and are broadcast as EVENT_REFRESH_FOLLOW_STATUS, which onEvent also receives to keep
 * the follow icon in step with other screens.
 */
package com.talralio.apartmentsabc.activity.material;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.model.FollowStatus;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.ResultListener;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.UserManager;

/**
 * Implements ResultListener so the activity itself can be passed as the callback for
 * setUserFollow.
 */
public class ARMaterialDetailActivity extends MyActivity implements ResultListener {
    private TextView tv_like_num, tv_collect_num, tv_print_num;
    private ImageView iv_like, iv_collect, ivFollow;
    private MaterialApi api;
    /**
     * Set in initData and changed in place by the click callbacks, so counts and flags shown here
     * follow local edits rather than a refetch.
     */
    private MaterialInfoV2 info;
    /**
     * Follow state requested by the last follow click, read back in onResult to apply it.
     */
    private boolean isFollow;

    public static void start(Context context, MaterialInfoV2 materialInfoV2) {
        Intent intent = new Intent(context, ARMaterialDetailActivity.class);
        // The key must match the one read in initData, or info stays null and the screen shows
        // nothing.
        intent.putExtra("material_info", materialInfoV2);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_ar_material_detail2;

    }

    @Override
    public void initView() {
        api = new MaterialApi(ARMaterialDetailActivity.this);
        // Paired with IEventBus.unRegister in onDestroy.
        IEventBus.register(this);
        iv_like = findViewById(R.id.iv_like);
        iv_collect = findViewById(R.id.iv_collect);
        ivFollow = findViewById(R.id.iv_follow);

        tv_like_num = findViewById(R.id.tv_like_num);
        tv_collect_num = findViewById(R.id.tv_collect_num);
        tv_print_num = findViewById(R.id.tv_print_num);


        findViewById(R.id.avator_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == info || TextUtils.isEmpty(info.getUser_id())) {
                    return;
                }
                Intent intent = new Intent(ARMaterialDetailActivity.this, UserDetailActivity.class);
                intent.putExtra("target_user_id", info.getUser_id());
                startActivity(intent);
            }
        });
        findViewById(R.id.TvNodeNowGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first image is handed to the player, tagged with the author's user id.
                if (null != info && null != info.getImages() && info.getImages().size() > 0) {
                    MaterialImage materialImage = info.getImages().get(0);
                    materialImage.setTarget_user_id(info.getUser_id());
                    Intent intent = new Intent(ARMaterialDetailActivity.this, VideoPlayActivity.class);
                    intent.putExtra("ar_material_info",materialImage);
                    startActivity(intent);
                }
            }
        });

        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == info) {
                    return;
                }
                // An empty token means no signed-in user, so the login prompt is shown and no
                // request is sent.
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                    return;
                }
                // Toggle: user_likes of 0 means not yet liked, so the click asks to like,
                // otherwise to unlike. It is final so the callback applies the same direction that
                // was requested.
                final boolean isLike = (info.getUser_likes() == 0);
                api.setUserLike(info.getId(), info.getUser_id(), isLike, new ResultListener() {
                    @Override
                    public void onResult(boolean isOk) {
                        if (isOk) {
                            info.setUser_likes(isLike ? 1 : 0);
                            iv_like.setSelected(isLike);
                            // The count is adjusted by one locally, for example 1500 likes become
                            // 1501, shown as "点赞 1.5k".
                            info.setLikes(isLike ? info.getLikes() + 1 : info.getLikes() - 1);
                            tv_like_num.setText(String.format("点赞 %s", caculateCount(info.getLikes())));
                            // Sends the edited info so other screens listening for
                            // EVENT_REFRESH_MATERIAL can update.
                            EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_MATERIAL", info));
                        }
                    }
                });
            }
        });

        iv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == info) {
                    return;
                }
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                    return;
                }
                // Same toggle as likes, driven by user_favorite.
                final boolean isCollect = (info.getUser_favorite() == 0);
                api.setUserCollect(info.getId(), info.getUser_id(), isCollect, new ResultListener() {
                    @Override
                    public void onResult(boolean isOk) {
                        if (isOk) {
                            info.setUser_favorite(isCollect ? 1 : 0);
                            iv_collect.setSelected(isCollect);
                            info.setFavorite(isCollect ? info.getFavorite() + 1 : info.getFavorite() - 1);
                            tv_collect_num.setText(String.format("收藏 %s", caculateCount(info.getFavorite())));
                            EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_MATERIAL", info));
                        }
                    }
                });
            }
        });

        ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                    return;
                }
                // Any value other than 1 counts as not following, so the click asks to follow. The
                // answer arrives in this activity's onResult.
                isFollow = (info.getUser_attention() != 1);
                api.setUserFollow(info.getUser_id(), isFollow, ARMaterialDetailActivity.this);
            }
        });
    }

    // Shortens large counts: above 10000 as "w", above 1000 as "k"
    private String caculateCount(int cnt) {
        // Negative counts show as 0. The comparisons are strict, so 1000 stays "1000", 10000 gives
        // 10000/1000 = "10.0k" and 12345 gives "1.2w". Locale.CHINA keeps the decimal point a dot.
        if (cnt < 0) cnt = 0;
        if (cnt > 10000) {
            return String.format(Locale.CHINA, "%.1fw", cnt / 10000f);
        } else if (cnt > 1000) {
            return String.format(Locale.CHINA, "%.1fk", cnt / 1000f);
        } else {
            return String.valueOf(cnt);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        MaterialInfoV2 info = (MaterialInfoV2) getIntent().getSerializableExtra("material_info");
        this.info = info;
        // Without the extra, the views keep their layout defaults, and the avatar, play, like and
        // favorite handlers return early because info is null.
        if (info == null) {
            return;
        }
        ImageUtil.loadUrlImageCircleWithPlaceholder(this, ApiUrls.getUploadUrl(info.getUser_avatar()), (ImageView) findViewById(R.id.avator_img), R.mipmap.default_avatar);
        ((TextView) findViewById(R.id.user_name)).setText(info.getUser_name());
        ((TextView) findViewById(R.id.tv_time)).setText(Utils.getInstance().formatRelativeDate(info.getCreate_time()));
        ((TextView) findViewById(R.id.tv_content)).setText(info.getContent());
        ivFollow.setImageResource(info.getUser_attention() == 1 ? R.mipmap.ic_followed : R.mipmap.ic_follow);

        tv_like_num.setText(String.format("点赞 %s", caculateCount(info.getLikes())));
        tv_collect_num.setText(String.format("收藏 %s", caculateCount(info.getFavorite())));
        tv_print_num.setText(String.format("打印 %s", caculateCount(info.getPrints())));

        iv_like.setSelected(info.getUser_likes() == 1);
        iv_collect.setSelected(info.getUser_favorite() == 1);

        // The first image fills the blurred background and is also loaded unblurred into the main
        // image view.
        if (info.getImages() != null && info.getImages().size() > 0) {
            ImageUtil.loadUrlImageBlurred(this, info.getImages().get(0).getImage_uri(), (ImageView) findViewById(R.id.img_ar_bg));
            ImageView bgView = findViewById(R.id.image);
            ImageUtil.loadUrlImageForActivity(ARMaterialDetailActivity.this, info.getImages().get(0).getImage_uri(), bgView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // This activity is registered too, so its own post from onResult comes back here and swaps
        // the follow icon.
        if (event.getId().equals("EVENT_REFRESH_FOLLOW_STATUS")) {
            if (event.getData() == null) {
                return;
            }
            FollowStatus followStatus = (FollowStatus) event.getData();
            // Matches the author by user name, not user id.
            if (info != null && followStatus != null && info.getUser_name().equals(followStatus.getUser_name())) {
                info.setUser_attention(followStatus.isFollow() ? 1 : 0);
                ivFollow.setImageResource(info.getUser_attention() == 1 ? R.mipmap.ic_followed : R.mipmap.ic_follow);
            }
        }
    }

    @Override
    public void onResult(boolean isOk) {
        // Local state and the broadcast change only when the request succeeded, so the shown
        // follow state does not change on failure.
        if (isOk) {
            ivFollow.setSelected(isFollow);
            info.setUser_attention(isFollow ? 1 : 0);
            FollowStatus followStatus = new FollowStatus(isFollow, info.getUser_name());
            EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_FOLLOW_STATUS", followStatus));
        }
    }
}
