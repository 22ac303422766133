/*
 * Shows a help screen with a title, two image banners and an expandable list of questions and
 * answers, all filled from server calls. initListener creates the ServerApi. initData then uses it
 * to show a loading state, request the FAQ list, record an event and fetch banner images. The FAQ
 * result arrives in onGetFAQList, which turns each entry into a question node holding one answer
 * node, sets a new tree adapter and hides the loading state. Back presses and the header's left
 * button both finish the activity.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.ContentEntity;
import com.talralio.apartmentsabc.model.QuestionEntity;
import com.talralio.apartmentsabc.v2.adapter.C1FAQListNodeTreeAdapter;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.c1.HelpBannerInfo;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.system.FaqDatas;
import com.talralio.common.listener.c1.OnGetHelpBannnersListener;
import com.talralio.common.listener.system.OnGetFAQListListener;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统帮助中心
 */
public class C1HelpActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener
        , OnGetFAQListListener, View.OnClickListener {

    private RecyclerView lvFAQ;
    private List<MultiItemEntity> faqs = new ArrayList<>();
    private ServerApi api;

    /**
     * Two carousels with autoplay off; banner shows the getConnect_banner images and banner2 the
     * getPrinte_banner images.
     */
    HomeConner banner;
    HomeConner banner2;
    private HomeHeaderView headView;

    @Override
    public int setLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // onLeftClick finishes the activity, and super.onKeyDown still runs afterwards, so the
            // back key also reaches the default handling.
            onLeftClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        headView = findViewById(R.id.home_head_view);
        lvFAQ = findViewById(R.id.lv_faqs);
        lvFAQ.setLayoutManager(new LinearLayoutManager(C1HelpActivity.this));
        lvFAQ.setNestedScrollingEnabled(false);//设置不滑动
        lvFAQ.setItemAnimator(new DefaultItemAnimator());
        banner = findViewById(R.id.banner);
        banner.isAutoPlay(false);
        banner2 = findViewById(R.id.banner2);
        banner2.isAutoPlay(false);
    }

    @Override
    public void initListener() {
        // The API client is created here, and initData relies on it already existing.
        api = new ServerApi(C1HelpActivity.this);
    }

    @Override
    public void initData() {
        String[] strings = getResources().getStringArray(R.array.titles_home);
        // Uses the fourth entry of titles_home, so that array needs at least four items.
        headView.setTitle(strings[3]);
        // The loading state is cleared in onGetFAQList.
        showLoading(true);
        api.getFaqList(MyApplication.getDefaultState(), 3, this);
        api.recordEvent("owner", "800000000");
        api.getHelpBanners(new OnGetHelpBannnersListener() {
            @Override
            public void oOnGetHelpBanners(HelpBannerInfo info) {
                // A null response leaves both banners unchanged; each list below is applied only
                // when it is present and non-empty.
                if (info == null) return;
                if (info.getConnect_banner() != null && info.getConnect_banner().size() > 0) {
                    List<BannerInfo> banners = new ArrayList<>();
                    for (int i = 0; i < info.getConnect_banner().size(); i++) {
                        BannerInfo banner = new BannerInfo();
                        banner.setImage_uri(info.getConnect_banner().get(i));
                        banners.add(banner);
                    }
                    // The loop's BannerInfo variable is out of scope here, so banner refers to the
                    // first carousel field.
                    banner.setBannerImages(banners, false);
                }
                if (info.getPrinte_banner() != null && info.getPrinte_banner().size() > 0) {
                    List<BannerInfo> banners = new ArrayList<>();
                    for (int i = 0; i < info.getPrinte_banner().size(); i++) {
                        BannerInfo banner = new BannerInfo();
                        banner.setImage_uri(info.getPrinte_banner().get(i));
                        banners.add(banner);
                    }
                    banner2.setBannerImages(banners, false);
                }
            }
        });
    }

    @Override
    public void onLeftClick() {
        finish();
    }


    @Override
    public void onGetFAQList(List<FaqDatas> data) {
        faqs.clear();
        List<BaseNode> fQLists = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<BaseNode> fQs = new ArrayList<>();
            List<ContentEntity> subList = new ArrayList<>();
            FaqDatas faqLists = data.get(i);
            // Each FAQ entry becomes one question node with exactly one answer node; the same
            // ContentEntity is stored both as a tree child node and in the children list.
            QuestionEntity question = new QuestionEntity();
            question.setQuestion(faqLists.getQuestion());
            //添加二级目录
            ContentEntity contentEntity = new ContentEntity();
            contentEntity.setContent(faqLists.getContent());

            fQs.add(contentEntity);
            subList.add(contentEntity);
            question.setChildNode(fQs);
            question.setChildren(subList);
            fQLists.add(question);
        }
        // A fresh adapter is built on every result, replacing whatever the list showed before.
        BaseNodeAdapter adapter = new C1FAQListNodeTreeAdapter();
        adapter.setList(fQLists);
        //设置RecyclerView的Adapter
        lvFAQ.setAdapter(adapter);
        // Loading is hidden only after the adapter is set; an empty result leaves the list blank.
        disLoading();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
