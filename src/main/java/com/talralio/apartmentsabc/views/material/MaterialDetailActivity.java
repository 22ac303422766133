/*
 * Shows one material tag: its header (image, name, counts), its pictures in a three-column grid,
 * and a full-screen paged gallery over the same pictures. After the views are bound, initData
 * builds both adapters on one shared `materials` list, and initListener wires the clicks and then
 * calls getData, which fills that list from a POST and notifies both adapters. Taps let a
 * signed-in user follow or unfollow the whole tag, or collect or uncollect the picture on the
 * current gallery page; either change sends a request and updates the local state only when the
 * server replies with status 1. Printing checks printer readiness, then loads the current page's
 * bitmap, stores it in PrintBitmapManager and opens PrintActivity. initData and initListener read
 * the view fields that initView assigns, so initView has to run before both.
 */
package com.talralio.apartmentsabc.views.material;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.model.StatusResponse;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.tools.view.galleryviewpager.DepthPageTransformer;
import com.talralio.apartmentsabc.tools.view.galleryviewpager.GalleryViewPager;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.material.CollectMaterial;
import com.talralio.common.bean.material.Material;
import com.talralio.common.bean.material.MaterialDetails;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiUrls;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.PopupBuilder;
import unnamed.PrintBitmapManager;
import unnamed.UserManager;

/**
 * Every tap handled here goes through onClick, which switches on the view id; the gallery overlay
 * and the collect icons are driven by the state fields below.
 */
public class MaterialDetailActivity extends MyActivity implements View.OnClickListener {

    /**
     * View references assigned in initView; they are null until it runs.
     */
    ImageView mIvAvatar;
    TextView mTvTitle;
    TextView mTvGroup;
    TextView mTvCollectNum;
    TextView mTvSaveNum;
    RecyclerView mRvPic;
    /**
     * Set only when the launching intent carries a "collects" extra; when it is non-null, the tag
     * starts out shown as followed.
     */
    private CollectMaterial collectMaterialGroup;
    LinearLayout mLlGallery;
    GalleryViewPager mVpGallery;
    ImageView mIvCollect;
    TextView mTvCollect;
    ImageView mIvCollectGroup;
    /**
     * The one list instance both adapters were built with; getData clears and refills it in place
     * so grid and gallery positions stay in step.
     */
    private List<com.talralio.common.bean.material.Material> materials;
    /**
     * Local record of collected pictures, seeded from the "collects" extra and changed after
     * successful collect or uncollect replies; lookups compare only ids.
     */
    private List<Material> collectMaterials;
    private MaterialDetailPicAdapter mAdapter;
    private MaterialGalleryAdapter materialGalleryAdapter;
    /**
     * Follow state of the whole tag; it decides which request a tap on the follow controls sends
     * and changes only after a status-1 reply.
     */
    private boolean isCollect = false;

    @Override
    public void onLockStatusCallback(String deviceSystemId, LockStatusBean result) {
        // The device id and lock result are not read; each callback only posts an "EVENT_GUARDIAN"
        // event to EventBus subscribers.
        EventBus.getDefault().post(new EventBusEntity("EVENT_GUARDIAN"));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_material_detail;
    }

    @Override
    public void initData() {
        // Both lists must exist before the adapters and the "collects" copy below use them.
        materials = new ArrayList<>();
        collectMaterials = new ArrayList<>();
        if(getIntent().hasExtra("collects")){
            collectMaterialGroup=(CollectMaterial) getIntent().getSerializableExtra("collects");
            // Copies the group's items so later collect and uncollect calls can change the local
            // list.
            collectMaterials.addAll(collectMaterialGroup.getData());
        }
        mAdapter = new MaterialDetailPicAdapter(materials);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A grid tap opens the overlay on the same index, since both adapters read
                // `materials`; false skips the page animation, and the icon is then synced to that
                // picture.
                mLlGallery.setVisibility(View.VISIBLE);
                mVpGallery.setCurrentItem(position, false);
                notifyPicCollectStatus(materials.get(mVpGallery.getCurrentItem()).getId());
            }
        });
        // Three columns, so grid position 4 sits in row 2, column 2, and opens gallery page 4.
        mRvPic.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPic.setAdapter(mAdapter);

        // The gallery pages are built from the same list as the grid, so it starts empty until
        // getData fills `materials` and notifies this adapter.
        materialGalleryAdapter = new MaterialGalleryAdapter(getSupportFragmentManager(), materials);
        mVpGallery.setAdapter(materialGalleryAdapter);
        // 页面之间的间距
        mVpGallery.setPageMargin(30);
        //缓存的页面
        mVpGallery.setOffscreenPageLimit(2);
        // The gallery starts on the first page; a grid tap later moves it to the tapped index.
        mVpGallery.setCurrentItem(0);
        mVpGallery.setPageTransformer(true, new DepthPageTransformer());
        // Only onScrollStateChanged does work: each time dragging starts, settling begins or the
        // pager goes idle, the collect icon is synced to the current page.
        mVpGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                notifyPicCollectStatus(materials.get(mVpGallery.getCurrentItem()).getId());
            }
        });
        // The initial follow state comes only from whether a "collects" group was passed; both
        // branches apply the same colour filter and differ only in text and drawable.
        if(collectMaterialGroup != null){
            mTvCollect.setText(R.string.tips_followed);
            isCollect=true;
            mIvCollectGroup.setImageResource(R.drawable.xml_icon_collected);
            mIvCollectGroup.setColorFilter(getResources().getColor(R.color.color_007C00));
        }else {
            mTvCollect.setText(R.string.follow_tips);
            isCollect=false;
            mIvCollectGroup.setImageResource(R.drawable.xml_icon_collection_tag);
            mIvCollectGroup.setColorFilter(getResources().getColor(R.color.color_007C00));
        }

    }

    @Override
    public void initListener() {
        findViewById(R.id.imv_back).setOnClickListener(this);
        mTvCollect.setOnClickListener(this);
        mIvCollectGroup.setOnClickListener(this);
        findViewById(R.id.imv_close_gallery).setOnClickListener(this);
        mIvCollect.setOnClickListener(this);
        findViewById(R.id.imv_print_pic).setOnClickListener(this);
        // The tag request is sent last, after every listener is set; its reply arrives
        // asynchronously and fills the header and both adapters.
        mIvCollectGroup.setColorFilter(getResources().getColor(R.color.color_007C00));
        getData();
    }

    private void getData() {
        // The request is tagged with this activity and carries the platform, version and the
        // user's token as headers.
        PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.materialTagMore)
                .tag(this)
                .headers("platform", "android")
                .headers("version", "7.1.6")
                .headers("Authorization", UserManager.getInstance().getToken());
        // tag_id comes from the "id" int extra; 0 is sent when the extra is absent.
        postRequest.params("tag_id", getIntent().getIntExtra("id", 0));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Any non-success HTTP reply is ignored and leaves the screen as it was.
                if (response.isSuccessful()) {
                    try {
                        MaterialDetails materialDetails = JsonUtils.fromJson(response.body(), MaterialDetails.class);
                        materials.clear();
                        if (null != materialDetails && materialDetails.getData() != null) {
                            materials.addAll(materialDetails.getData().getMaterial());
                            // Both adapters are notified, the grid here and the gallery at the end
                            // of this block, because they share the refilled list.
                            mAdapter.notifyDataSetChanged();
                            ImageLoader2.loadImage(null, ApiUrls.getUploadUrl(materialDetails.getData().getTag().getImage_url()),
                                    mIvAvatar, R.drawable.xml_shape_placeholder, R.drawable.xml_shape_placeholder);
                            mTvTitle.setText(materialDetails.getData().getTag().getTag_name());
                            // The group label comes from the "class" string extra, not from the
                            // response.
                            mTvGroup.setText(getIntent().getStringExtra("class"));
                            // Appending "" makes setText take a String; passing the int would call
                            // setText(int), which treats it as a string resource id.
                            mTvCollectNum.setText(materialDetails.getData().getTag().getCollection_r() + "");
                            mTvSaveNum.setText(materialDetails.getData().getTag().getPrint_num_r() + "");
                            materialGalleryAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        // Parse or display errors are printed and otherwise swallowed, so the
                        // screen keeps whatever it showed before.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        mIvAvatar = findViewById(R.id.imv_avatar);
        mTvTitle = findViewById(R.id.tv_title);
        mTvGroup = findViewById(R.id.tv_group);
        mTvCollectNum = findViewById(R.id.tv_collect_num);
        mTvSaveNum = findViewById(R.id.tv_save_num);
        mRvPic = findViewById(R.id.rv_pic);
        mLlGallery = findViewById(R.id.ll_gallery);
        mVpGallery = findViewById(R.id.vp_gallery);
        mIvCollect = findViewById(R.id.imv_collect);
        mTvCollect = findViewById(R.id.tv_collect);
        mIvCollectGroup = findViewById(R.id.imv_collect_group);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_back://返回
                finish();
                break;
            case R.id.imv_close_gallery://关闭画廊
                mLlGallery.setVisibility(View.GONE);
                break;
            case R.id.tv_collect:
            case R.id.imv_collect_group://收藏
                // With no user id the login popup is shown and no request is sent.
                if (TextUtils.isEmpty(getUsrId())) {//登录
                    loginPopup();
                    return;
                }
                // Follows the tag when isCollect is false and unfollows it otherwise; both paths
                // send the same tag_id.
                if (!isCollect) {//未关注，就关注
                    showLoading(true);
                    PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.materialTagCollect)
                            .tag(this)
                            .headers("platform", "android")
                            .headers("version", "7.1.6")
                            .headers("Authorization", UserManager.getInstance().getToken());
                    postRequest.params("tag_id", getIntent().getIntExtra("id",0));
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (MaterialDetailActivity.this == null) {
                                return;
                            }
                            // Once the activity is finishing or destroyed, the reply is dropped so
                            // no view is touched.
                            if (MaterialDetailActivity.this.isDestroyed() || MaterialDetailActivity.this.isFinishing()) {
                                return;
                            }
                            // The loading indicator closes before the reply is checked, so it also
                            // closes on failed or non-1 replies.
                            disLoading();
                            if (response.isSuccessful()) {
                                StatusResponse statusResponse = JsonUtils.fromJson(response.body(), StatusResponse.class);
                                // Only a parsed status of 1 changes the text, icon and isCollect;
                                // "COLLECT_MATERIAL" is posted for EventBus subscribers elsewhere.
                                if (null != statusResponse && statusResponse.getStatus() == 1) {
                                    mTvCollect.setText(R.string.tips_followed);
                                    EventBus.getDefault().post(new EventBusEntity("COLLECT_MATERIAL"));
                                    MaterialDetailActivity.this.isCollect = true;
                                    mIvCollectGroup.setImageResource(R.drawable.xml_icon_collected);
                                    mIvCollectGroup.setColorFilter(getResources().getColor(R.color.color_007C00));
                                }

                            }
                        }
                    });
                } else {//删除关注
                    // Mirrors the follow branch against the de-collect endpoint, and on status 1
                    // restores the "follow" text and the untagged icon.
                    showLoading(true);
                    PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.materialTagDeCollect)
                            .tag(this)
                            .headers("platform", "android")
                            .headers("version", "7.1.6")
                            .headers("Authorization", UserManager.getInstance().getToken());
                    postRequest.params("tag_id", getIntent().getIntExtra("id", 0));
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (MaterialDetailActivity.this == null) {
                                return;
                            }
                            if (MaterialDetailActivity.this.isDestroyed() || MaterialDetailActivity.this.isFinishing()) {
                                return;
                            }
                            disLoading();
                            if (response.isSuccessful()) {
                                StatusResponse statusResponse = JsonUtils.fromJson(response.body(), StatusResponse.class);
                                if (null != statusResponse && statusResponse.getStatus() == 1) {
                                    mTvCollect.setText(R.string.follow_tips);
                                    EventBus.getDefault().post(new EventBusEntity("COLLECT_MATERIAL"));
                                    MaterialDetailActivity.this.isCollect = false;
                                    mIvCollectGroup.setImageResource(R.drawable.xml_icon_collection_tag);
                                    mIvCollectGroup.setColorFilter(getResources().getColor(R.color.color_007C00));
                                }

                            }
                        }
                    });
                }
                break;
            case R.id.imv_collect:
                if (TextUtils.isEmpty(getUsrId())) {//登录
                    loginPopup();
                    return;
                }
                // Whether the current page's picture is collected is decided by id lookup in
                // collectMaterials, not by any field on the material.
                if (!isCollect(materials.get(mVpGallery.getCurrentItem()).getId())) {//不是收藏
                    showLoading(true);
                    PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.materialCollect)
                            .tag(this)
                            .headers("platform", "android")
                            .headers("version", "7.1.6")
                            .headers("Authorization", UserManager.getInstance().getToken());
                    // The material id is read from the page shown at the moment of the tap.
                    postRequest.params("material_id", materials.get(mVpGallery.getCurrentItem()).getId());
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (MaterialDetailActivity.this == null) {
                                return;
                            }
                            if (MaterialDetailActivity.this.isDestroyed() || MaterialDetailActivity.this.isFinishing()) {
                                return;
                            }
                            disLoading();
                            if (response.isSuccessful()) {
                                StatusResponse statusResponse = JsonUtils.fromJson(response.body(), StatusResponse.class);
                                if (null != statusResponse && statusResponse.getStatus() == 1) {
                                    // The material object is stored, and later lookups match its
                                    // id.
                                    collectMaterials.add(materials.get(mVpGallery.getCurrentItem()));
                                    EventBus.getDefault().post(new EventBusEntity("COLLECT_MATERIAL"));
                                }
                                // The icon is re-synced on every successful HTTP reply, so a non-1
                                // status leaves it matching the unchanged local list.
                                notifyPicCollectStatus(materials.get(mVpGallery.getCurrentItem()).getId());
                            }
                        }
                    });
                } else {//是收藏 需要删除
                    showLoading(true);
                    PostRequest<String> postRequest = OkGo.<String>post(ApiUrls.materialMCollect)
                            .tag(this)
                            .headers("platform", "android")
                            .headers("version", "7.1.6")
                            .headers("Authorization", UserManager.getInstance().getToken());
                    postRequest.params("material_id", materials.get(mVpGallery.getCurrentItem()).getId());
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (MaterialDetailActivity.this == null) {
                                return;
                            }
                            if (MaterialDetailActivity.this.isDestroyed() || MaterialDetailActivity.this.isFinishing()) {
                                return;
                            }
                            disLoading();
                            if (response.isSuccessful()) {
                                StatusResponse statusResponse = JsonUtils.fromJson(response.body(), StatusResponse.class);
                                if (null != statusResponse && statusResponse.getStatus() == 1) {
                                    // List.remove(Object) drops the first element equal to this
                                    // material, if any.
                                    collectMaterials.remove(materials.get(mVpGallery.getCurrentItem()));
                                    EventBus.getDefault().post(new EventBusEntity("COLLECT_MATERIAL"));
                                }
                                notifyPicCollectStatus(materials.get(mVpGallery.getCurrentItem()).getId());
                            }
                        }
                    });
                }
                break;
            case R.id.imv_print_pic://打印
                // If the printer is not ready, the print flow stops here.
                if (!PrintManager2.getInstance().checkPrintReady(this)){
                    return;
                }
                if(PrinterHelper.getInstance().shouldSwitchMachine(this)){
                    // Machine type 3 gives popup type 100, and any other type gives 103; the popup
                    // cannot be dismissed by tapping outside.
                    int type = AppHelper.getMachineType(this) == 3 ? 100 : 103;
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, type);
                    new PopupBuilder.Builder(this)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(customSwitchMachinePopup).show();
                }else {
                    // The current gallery page's image path is turned into a full upload URL
                    // before it is downloaded.
                    downLoadImage(ApiUrls.getUploadUrl(materials.get(mVpGallery.getCurrentItem()).getImage_url()));
                }
                break;
        }
    }

    /**
     * Shows loading, fetches the bitmap through the disk cache, then hands it to the print screen;
     * a null or recycled bitmap only closes the loading indicator.
     */
    private void downLoadImage(String url) {
        showLoading(false);
        ImageUtil.fetchBitmapWithDiskCache(this, url, new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                try {
                    if (bitmap != null) {
                        if (!bitmap.isRecycled()) {
                            // Bitmap.copy with true creates a separate mutable bitmap as the
                            // original, while the fetched bitmap itself becomes the print bitmap,
                            // so edits to one leave the other unchanged.
                            PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                            PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
                            Intent intent = new Intent(MaterialDetailActivity.this, PrintActivity.class);
                            // These three int extras are passed unchanged to PrintActivity.
                            intent.putExtra("threshold_type", 4);
                            intent.putExtra("flyod_type", 1);
                            intent.putExtra("editModel", 4);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The indicator is closed after the try block, so it closes on success, on a
                // skipped bitmap and on an exception.
                disLoading();
            }
        });
    }

    /**
     * Linear scan that stops at the first id match; an empty collectMaterials returns false.
     */
    public boolean isCollect(int id) {
        boolean isCollect = false;
        for (Material m : collectMaterials) {
            if (m.getId() == id) {
                isCollect = true;
                break;
            }
        }
        return isCollect;
    }

    /**
     * Uses the same id scan as isCollect(int) to pick the collected or uncollected drawable; both
     * states get the same colour filter, so only the drawable changes.
     */
    public void notifyPicCollectStatus(int id) {
        boolean isCollect = false;
        for (Material m : collectMaterials) {
            if (m.getId() == id) {
                isCollect = true;
                break;
            }
        }
        if (isCollect) {
            mIvCollect.setImageResource(R.drawable.xml_icon_collected);
            mIvCollect.setColorFilter(getResources().getColor(R.color.color_007C00));
        } else {
            mIvCollect.setImageResource(R.drawable.xml_icon_collection_tag);
            mIvCollect.setColorFilter(getResources().getColor(R.color.color_007C00));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 10001 with RESULT_OK is handled; any other result does nothing.
        switch (requestCode) {
            case 10001:
                if (resultCode == RESULT_OK) {
                    // Repeats the print button's machine-switch check; if no switch is needed, the
                    // download runs only when checkDeviceReady also passes.
                    if (PrinterHelper.getInstance().shouldSwitchMachine(this)) {
                        int type = AppHelper.getMachineType(this) == 3 ? 100 : 103;
                        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, type);
                        new PopupBuilder.Builder(this)
                                .dismissOnTouchOutside(Boolean.FALSE)
                                .asCustom(customSwitchMachinePopup).show();
                    } else if (PrinterHelper.getInstance().checkDeviceReady(this)) {
                        downLoadImage(ApiUrls.getUploadUrl(materials.get(mVpGallery.getCurrentItem()).getImage_url()));
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the gallery overlay whenever it is not GONE, so an INVISIBLE overlay
        // is also hidden; the activity only handles back normally once the overlay is GONE.
        if (mLlGallery.getVisibility() == View.GONE) {
            super.onBackPressed();
        } else {
            mLlGallery.setVisibility(View.GONE);
        }
    }
}
