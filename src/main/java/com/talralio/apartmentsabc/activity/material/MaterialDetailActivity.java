/*
 * Shows one material post: author header, text, a two-column image grid and like, favourite and
 * print counters, all filled from the MaterialInfoV2 passed in the launching intent. initData sets
 * button visibility by ownership and starts autoRefresh, whose onRefresh callback fills the header
 * and counters from the held object without a request. Like and favourite taps call MaterialApi,
 * and on success update the held info, the counter text and post EVENT_REFRESH_MATERIAL. Follow
 * taps send their result to this activity's onResult, which posts EVENT_REFRESH_FOLLOW_STATUS;
 * onEvent also receives that event to sync the follow icon. Event bus registration in initView is
 * undone in onDestroy.
 */
package com.talralio.apartmentsabc.activity.material;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialImageListAdapter;
import com.talralio.apartmentsabc.activity.material.model.FollowStatus;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.ResultListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageLoader2;
import unnamed.UserManager;
import unnamed.ApiUrls;

/**
 * 素材详情页面
 */

public class MaterialDetailActivity extends MyActivity
    implements ResultListener, OnRefreshListener {
  private MaterialApi api;
  private TextView tv_like_num, tv_collect_num, tv_print_num;
  private SmartRefreshLayout mRefreshLayout;
  private MaterialImageListAdapter mAdapter;
  private View header;
  private ImageView ivFollow;

  /**
   * The one copy of the material shown; like, favourite and follow callbacks change it in place,
   * and the same object is posted in refresh events.
   */
  private MaterialInfoV2 info;

  private boolean isMy, isFollow; // 当前的素材是否是自己发布的、是否关注过
  private ImageView iv_like, iv_collect;

  /**
   * Without the material_type extra, isMy reads false and the follow, like and favourite buttons
   * are shown.
   */
  public static void start(Context context, MaterialInfoV2 info) {
    Intent intent = new Intent(context, MaterialDetailActivity.class);
    intent.putExtra("material_info", info);
    context.startActivity(intent);
  }

  public static void start(Context context, boolean isMy, MaterialInfoV2 info) {
    Intent intent = new Intent(context, MaterialDetailActivity.class);
    intent.putExtra("material_info", info);
    intent.putExtra("material_type", isMy);
    context.startActivity(intent);
  }

  @Override
  public int setLayoutId() {
    return R.layout.activity_material_detail;
  }

  @Override
  public void initView() {
    api = new MaterialApi(this);
    // Must be paired with the unregister in onDestroy so the bus drops this activity.
    IEventBus.register(this);
    tv_like_num = findViewById(R.id.tv_like_num);
    tv_collect_num = findViewById(R.id.tv_collect_num);
    tv_print_num = findViewById(R.id.tv_print_num);
    iv_like = findViewById(R.id.iv_like);
    iv_collect = findViewById(R.id.iv_collect);

    mRefreshLayout = findViewById(R.id.refresh_material_detail_layout);

    RecyclerView mRecyclerView = findViewById(R.id.rv_material_detail_list);
    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    mAdapter = new MaterialImageListAdapter(this, new ArrayList<>());
    mRecyclerView.setAdapter(mAdapter);

    // Inflated without a parent and handed to the adapter as its header; its child views are later
    // found through this reference.
    header = LayoutInflater.from(this).inflate(R.layout.item_materials_detail_info, null);
    ivFollow = header.findViewById(R.id.iv_item_materials_follow);
    mAdapter.setHeaderView(header);

    // The extra may be missing, leaving info null; the like, favourite, avatar and refresh paths
    // check for that.
    info = (MaterialInfoV2) getIntent().getSerializableExtra("material_info");
    isMy = getIntent().getBooleanExtra("material_type", false);
  }

  @Override
  public void initData() {
    // INVISIBLE rather than GONE keeps the layout positions unchanged when the material is the
    // user's own.
    if (isMy) {
      ivFollow.setVisibility(View.INVISIBLE);
      iv_like.setVisibility(View.INVISIBLE);
      iv_collect.setVisibility(View.INVISIBLE);
    } else {
      ivFollow.setVisibility(View.VISIBLE);
      iv_like.setVisibility(View.VISIBLE);
      iv_collect.setVisibility(View.VISIBLE);
    }
    // Triggers onRefresh, which performs the first fill of the header and counters.
    mRefreshLayout.autoRefresh();
  }

  @Override
  public void initListener() {
    // Only pull-to-refresh is enabled; the whole list comes from info at once.
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setOnRefreshListener(this);

    iv_like.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (info == null) {
          return;
        }
        // With no login token the user is prompted to log in instead of sending the request.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
          loginPopup();
          return;
        }
        // user_likes 0 means not liked, so a like is requested; any other value requests an
        // unlike. The count changes by one only on success, e.g. 1000 liked becomes 1001 and shows
        // as "1.0k".
        final boolean isLike = info.getUser_likes() == 0;
        api.setUserLike(info.getId(), info.getUser_id(), isLike, new ResultListener() {
          @Override public void onResult(boolean success) {
            if (success) {
              info.setUser_likes(isLike ? 1 : 0);
              iv_like.setSelected(isLike);
              info.setLikes(isLike ? info.getLikes() + 1 : info.getLikes() - 1);
              tv_like_num.setText(String.format("点赞 %s", caculateCount(info.getLikes())));
              EventBus.getDefault().post(new EventBusEntity(
                  "EVENT_REFRESH_MATERIAL", info));
            }
          }
        });
      }
    });

    iv_collect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (info == null) {
          return;
        }
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
          loginPopup();
          return;
        }
        // Same toggle as likes: user_favorite 0 requests a favourite, anything else removes it,
        // and the count is adjusted only after success.
        final boolean isCollect = info.getUser_favorite() == 0;
        api.setUserCollect(info.getId(), info.getUser_id(), isCollect, new ResultListener() {
          @Override public void onResult(boolean success) {
            if (success) {
              info.setUser_favorite(isCollect ? 1 : 0);
              iv_collect.setSelected(isCollect);
              info.setFavorite(isCollect ? info.getFavorite() + 1 : info.getFavorite() - 1);
              tv_collect_num.setText(String.format("收藏 %s", caculateCount(info.getFavorite())));
              EventBus.getDefault().post(new EventBusEntity(
                  "EVENT_REFRESH_MATERIAL", info));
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

        // user_attention 1 requests an unfollow, any other value a follow; isFollow keeps the
        // requested state until onResult reads it.
        isFollow = info.getUser_attention() != 1;
        api.setUserFollow(info.getUser_id(), isFollow, MaterialDetailActivity.this);
      }
    });

    header.findViewById(R.id.iv_item_materials_icon).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the avatar on your own material does nothing; otherwise a login and a known user
        // id are needed to open the profile.
        if (isMy) {
          return;
        }
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
          loginPopup();
          return;
        }
        if (info == null || TextUtils.isEmpty(info.getUser_id())) {
          return;
        }
        Intent intent = new Intent(MaterialDetailActivity.this, UserDetailActivity.class);
        intent.putExtra("target_user_id", info.getUser_id());
        startActivity(intent);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    IEventBus.unRegister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventBusEntity event) {
    // Follow changes from any screen arrive here; they are matched by user name, the only identity
    // FollowStatus carries.
    if (event.getId().equals("EVENT_REFRESH_FOLLOW_STATUS")) {
      if (event.getData() == null) return;
      if (mAdapter == null) return;

      Object data = event.getData();
      if (data instanceof FollowStatus) {
        FollowStatus entity = (FollowStatus) data;
        if (info != null && info.getUser_name().equals(entity.getUser_name())) {
          info.setUser_attention(entity.isFollow() ? 1 : 0);
          ivFollow.setImageResource(info.getUser_attention() == 1 ? R.mipmap.nav_follow : R.mipmap.nav_nofollow);
        }
      }
    }
  }

  /**
   * Fills everything from the held info; for your own material the name and avatar come from the
   * logged-in user rather than from info. finishRefresh ends the spinner started by autoRefresh.
   */
  @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    if (info == null) return;
    if (isMy) {
      UserInfo simpleUserInfo = UserManager.getInstance().getUserInfo();
      if (simpleUserInfo != null && !TextUtils.isEmpty(simpleUserInfo.getScreen_name())) {
        ((TextView) header.findViewById(R.id.tv_item_materials_name))
            .setText("" + simpleUserInfo.getScreen_name());
      }
      if (simpleUserInfo != null && !TextUtils.isEmpty(simpleUserInfo.getProfile_image_url())) {
        ImageLoader2.loadImage(this, simpleUserInfo.getProfile_image_url(),
            (ImageView) header.findViewById(R.id.iv_item_materials_icon));
      }
    } else {
      ImageUtil.loadUrlImageCircleWithPlaceholder(MaterialDetailActivity.this,
          ApiUrls.getUploadUrl(info.getUser_avatar()),
          (ImageView) header.findViewById(R.id.iv_item_materials_icon),
          R.mipmap.nav_def_avatar);
      ((TextView) header.findViewById(R.id.tv_item_materials_name)).setText(info.getUser_name());
    }

    ((TextView) header.findViewById(R.id.tv_item_materials_time)).
        setText(Utils.getInstance().formatRelativeDate(info.getCreate_time()));
    ((TextView) header.findViewById(R.id.tv_item_materials_detail)).
        setText(info.getContent());
    // The follow icon image is chosen from user_attention, 1 meaning followed.
    ivFollow.setImageResource(
        info.getUser_attention() == 1 ? R.mipmap.nav_follow : R.mipmap.nav_nofollow);
    // The adapter is given the author id together with the image list from info.
    mAdapter.setTargetUser(info.getUser_id());
    mAdapter.setList(info.getImages());

    tv_like_num.setText(String.format("点赞 %s", caculateCount(info.getLikes())));
    tv_collect_num.setText(String.format("收藏 %s", caculateCount(info.getFavorite())));
    tv_print_num.setText(String.format("打印 %s", caculateCount(info.getPrints())));
    iv_like.setSelected(info.getUser_likes() == 1);
    iv_collect.setSelected(info.getUser_favorite() == 1);

    mRefreshLayout.finishRefresh();
  }

  @Override
  public void onResult(boolean isSuccess) {
    if (isSuccess) {
      // On success the held info is updated and the status is posted; this activity receives the
      // event too, so onEvent also swaps the icon image.
      ivFollow.setSelected(isFollow);
      info.setUser_attention(isFollow ? 1 : 0);
      FollowStatus status = new FollowStatus(isFollow, info.getUser_name());
      EventBus.getDefault().post(new EventBusEntity(
          "EVENT_REFRESH_FOLLOW_STATUS", status));
    }
  }

  /**
   * Negative counts show as 0. Above 10000 the result is in units of 10000 with one decimal, e.g.
   * 12345 gives "1.2w"; above 1000 in thousands, e.g. 1500 gives "1.5k". Exactly 10000 gives
   * "10.0k" and exactly 1000 stays "1000"; Locale.CHINA fixes the decimal point.
   */
  private String caculateCount(int count) {
    if (count < 0) count = 0;
    if (count > 10000) {
      return String.format(Locale.CHINA, "%.1fw", (float)count / 10000);
    } else if (count > 1000) {
      return String.format(Locale.CHINA, "%.1fk", (float)count / 1000);
    } else {
      return String.valueOf(count);
    }
  }
}
