/*
 * Shows a help screen with an optional product image and a list of FAQ questions for the machine
 * type passed in through newInstance. A pull-to-refresh (started automatically by initData) calls
 * onRefresh, which asks ServerApi for product videos. onGetProductVideo then requests the FAQ list
 * and picks the video whose series pairs with mMachineType, loading its image into a banner.
 * onGetFAQList turns each FAQ entry into a question node with one answer child and ends the
 * refresh. Tapping the banner opens the chosen video's adv_uri in BaseWebActivity.
 */
package com.talralio.apartmentsabc.v2.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.model.ContentEntity;
import com.talralio.apartmentsabc.model.QuestionEntity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.v2.adapter.FAQListNodeTreeAdapter;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ProductVideoBean;
import com.talralio.common.bean.system.FaqDatas;
import com.talralio.common.listener.OnGetProductVideoListener;
import com.talralio.common.listener.system.OnGetFAQListListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.Logger2;

public class HelpFragment extends LazyLoadFragment implements OnGetFAQListListener, OnRefreshListener, OnGetProductVideoListener {

    @BindView(R.id.lv_FAQ)
    RecyclerView lvFAQ;

    private ServerApi mApi;

    private List<MultiItemEntity> faqs = new ArrayList<>();

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_operate_video)
    LinearLayout mLlOperateVideo;

    @BindView(R.id.img_device_img)
    ImageView mImgDeviceImg;

    /**
     * Read from the arguments in initView, defaulting to 0; it picks the matching video series and
     * is passed to both the FAQ request and the FAQ adapter.
     */
    private int mMachineType;

    /**
     * The video entry matched in onGetProductVideo; it stays null until a match is found, and its
     * adv_uri is what the banner click opens.
     */
    private ProductVideoBean mProductVideoBeans;

    @BindView(R.id.tv_FAQ)
    TextView mTvFAQ;
    /**
     * The machine type is stored under the key "tempMachineType", which initView reads back.
     */
    public static HelpFragment newInstance(int tempMachineType) {
        HelpFragment fm = new HelpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tempMachineType",tempMachineType);
        fm.setArguments(bundle);
        return fm;
    }

    /**
     * Shows the banner container at once, before the bitmap arrives; the image is only set if the
     * disk-cached fetch returns a non-null bitmap.
     */
    private void setImgDeviceBg(String url) {
        mLlOperateVideo.setVisibility(View.VISIBLE);
        ImageUtil.fetchBitmapWithDiskCache(getContext(), url, new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                // Before layout the view width is 0, so the _342dp dimension is used as the
                // assumed full width.
                final int realFullWidth = mImgDeviceImg.getWidth() > 0 ? mImgDeviceImg.getWidth() : (int) getResources().getDimension(R.dimen._342dp);
                if(bitmap != null) {
                    // Keeps the bitmap's aspect ratio at full width: with width 1000, a 1000x500
                    // bitmap gives (1000*500)/500... (1000*500)/1000 = 500. Multiplying before
                    // dividing avoids losing precision to integer division.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (realFullWidth * bitmap.getHeight()) / bitmap.getWidth());
                    mImgDeviceImg.setLayoutParams(params);
                    mImgDeviceImg.setImageBitmap(bitmap);
                }

            }
        });
    }


    @Override
    public void initData() {
        // Starts the load chain; autoRefresh only reaches onRefresh if initListener has already
        // registered this fragment as the refresh listener.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initView(View v) {
        ButterKnife.bind(this, v);
        mMachineType = getArguments().getInt("tempMachineType",0);
        Logger2.d("mMachineType = "+mMachineType);
        mApi = new ServerApi(getContext());
        lvFAQ.setLayoutManager(new LinearLayoutManager(getContext()));
        lvFAQ.setNestedScrollingEnabled(false);
        lvFAQ.setItemAnimator(new DefaultItemAnimator());
        // Only pull-to-refresh is used here; load-more is turned off and marked as having no more
        // data.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setNoMoreData(true);
    }

    @Override
    public int setLayoutId() {
        return R.layout.help_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetFAQList(List<FaqDatas> list) {
        try {
            // Refresh is finished before the nodes are built, so the spinner stops even if
            // building them throws (for example on a null list, which the catch below swallows).
            mRefreshLayout.finishRefresh();
            faqs.clear();
            List<BaseNode> baseNode = new ArrayList<>();
            // Each FAQ entry becomes a QuestionEntity holding exactly one ContentEntity with its
            // answer text.
            for(int i = 0;i < list.size();i++) {
                List<BaseNode> childNode = new ArrayList<>();
                List<ContentEntity> contentEntityList = new ArrayList<>();
                FaqDatas faqDatas = list.get(i);
                QuestionEntity questionEntity = new QuestionEntity();
                questionEntity.setQuestion(faqDatas.getQuestion());
                ContentEntity contentEntity = new ContentEntity();
                contentEntity.setContent(faqDatas.getContent());
                childNode.add(contentEntity);
                contentEntityList.add(contentEntity);
                // The same single answer is set both as the node-tree child list and as the
                // children list.
                questionEntity.setChildNode(childNode);
                questionEntity.setChildren(contentEntityList);
                baseNode.add(questionEntity);
            }
            // The FAQ heading is hidden when the server returns no entries.
            mTvFAQ.setVisibility(baseNode.size() > 0 ? View.VISIBLE : View.GONE);
            // A new adapter is created on every load and given the machine type, replacing any
            // earlier one.
            BaseNodeAdapter adapter = new FAQListNodeTreeAdapter(mMachineType);
            adapter.setList(baseNode);
            lvFAQ.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetProductVideo(List<ProductVideoBean> productVideoBeans) {
        try {
            // The FAQ request is sent before the video list is examined, so FAQs load even when
            // the video list is null or has no match.
            mApi.getFaqList(MyApplication.getDefaultState(),mMachineType,this);
            if(productVideoBeans != null) {
                // pick the first video whose series matches the current machine type
                for(ProductVideoBean productVideoBean : productVideoBeans) {
                    String videoImgUrl = productVideoBean.getImage_uri();
                    // Machine type to series pairs: 0→1, 1→2, 2→4, 3→5, 4→6, 5→7, 6→3, and 8, 10,
                    // 15 and 16 map to the same number. For any other type nothing matches,
                    // setImgDeviceBg is not called and mProductVideoBeans keeps its previous
                    // value.
                    if(productVideoBean.getSeries() == 1 && mMachineType == 0) {
                        mProductVideoBeans = productVideoBean;
                        setImgDeviceBg(videoImgUrl);
                        break;
                    }else if(productVideoBean.getSeries() == 4 && mMachineType == 2) {
                        mProductVideoBeans = productVideoBean;
                        setImgDeviceBg(videoImgUrl);
                        break;
                    }else if(productVideoBean.getSeries() == 2 && (mMachineType == 1)) {
                        mProductVideoBeans = productVideoBean;
                        setImgDeviceBg(videoImgUrl);
                        break;
                    }else if(productVideoBean.getSeries() == 5 && (mMachineType == 3)) {
                        mProductVideoBeans = productVideoBean;
                        setImgDeviceBg(videoImgUrl);
                        break;
                    }else if(productVideoBean.getSeries() == 3 && mMachineType == 6) {
                        mProductVideoBeans = productVideoBean;
                        setImgDeviceBg(videoImgUrl);
                        break;
                    }else if(productVideoBean.getSeries() == 6 && mMachineType == 4) {
                        mProductVideoBeans = productVideoBean;
                        setImgDeviceBg(videoImgUrl);
                        break;
                    }else if(productVideoBean.getSeries() == 7 && mMachineType == 5) {
                        mProductVideoBeans = productVideoBean;
                        setImgDeviceBg(videoImgUrl);
                        break;
                    }else if(productVideoBean.getSeries() == 10 && mMachineType == 10) {
                        mProductVideoBeans = productVideoBean;
                        setImgDeviceBg(videoImgUrl);
                        break;
                    }else if(productVideoBean.getSeries() == 8 && mMachineType == 8) {
                        mProductVideoBeans = productVideoBean;
                        setImgDeviceBg(videoImgUrl);
                        break;
                    }else if(productVideoBean.getSeries() == 15 && mMachineType == 15) {
                        mProductVideoBeans = productVideoBean;
                        setImgDeviceBg(videoImgUrl);
                        break;
                    }else if(productVideoBean.getSeries() == 16 && mMachineType == 16) {
                        mProductVideoBeans = productVideoBean;
                        setImgDeviceBg(videoImgUrl);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each refresh restarts the whole chain: product videos first, then the FAQ list from that
        // callback.
        mApi.getProductVideo(this);
    }

    @OnClick({R.id.img_device_img})
    public void onViewClick(View view) {
        // Fast repeated taps are ignored so only one web page is opened.
        if (ClickUtils.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_device_img:
                // Nothing happens until a matching video with a non-empty adv_uri has been loaded.
                if (mProductVideoBeans != null && !TextUtils.isEmpty(mProductVideoBeans.getAdv_uri())) {
                    Intent intent = new Intent(mActivity, BaseWebActivity.class);
                    intent.putExtra("web_url", mProductVideoBeans.getAdv_uri());
                    intent.putExtra("title_form_url", true);
                    startActivity(intent);
                }
                break;

        }
    }
}
