/*
 * Lists feedback records fetched page by page, with pull-to-refresh and load-more, and turns each
 * record into one or more rows for MyFeedBackAdapter. Refresh resets page to 0 and load-more
 * reuses the current page. Both call ServerApi.getMyFeedbackList, whose result comes back through
 * onGettMyFeedback. That callback collects the raw records in feedbackBeanList, rebuilds
 * myFeedBackBeans from the whole collected list, reports answered records as read and posts an
 * event. Taps on a row open the detail screen or the image preview, depending on which part of the
 * row was tapped.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.model.MyFeedBackBean;
import com.talralio.apartmentsabc.v2.adapter.MyFeedBackAdapter;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.FeedbackBean;
import com.talralio.common.bean.FeedbackReq;
import com.talralio.common.listener.OnGetMyFeedbackListListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtil2;
import unnamed.JsonUtils;

/**
 * 我的反馈列表页
 */
public class MyFeedbackActivity extends MyActivity implements OnRefreshListener, OnLoadMoreListener, OnGetMyFeedbackListListener {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;
    private MyFeedBackAdapter mAdapter;
    /**
     * Display rows shared with the adapter; rebuilt from feedbackBeanList on every response that
     * leaves records to show.
     */
    private ArrayList<MyFeedBackBean> myFeedBackBeans;
    /**
     * Every raw record received since the last refresh, in arrival order.
     */
    private List<FeedbackBean> feedbackBeanList;
    private ServerApi api;
    /**
     * Page index sent with the next request; refresh sets it to 0 and each full page moves it up
     * by one.
     */
    private int page = 1;
    /**
     * Page size; a response with exactly this many records is taken to mean more may follow.
     */
    private int pageNum = 10;

    public static void launch(Context mContext) {
        Intent i = new Intent(mContext, MyFeedbackActivity.class);
        mContext.startActivity(i);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_feedback;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The type value tells which part of a row was tapped: 1 opens the detail screen, 0
        // previews the reply image, and 2 to 4 preview the user's own images.
        mAdapter.setOnMyFeedBackItemClickListener(new MyFeedBackAdapter.OnMyFeedBackItemClickListener() {
            @Override
            public void onClick(int type, MyFeedBackBean feedBackBean) {
                if (type == 1) {
                    MyFeedbackDetailActivity.launch(MyFeedbackActivity.this, feedBackBean);
                }
                if (type == 0) {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(feedBackBean.getImg());
                    MyFeedbackImgPreviewActivity.launch(MyFeedbackActivity.this, 0, photos);
                }
                // The preview gets every non-empty user image in order, and types 2, 3 and 4 map
                // to start positions 0, 1 and 2.
                if (type == 2 || type == 3 || type == 4) {
                    ArrayList<String> photos = new ArrayList<>();
                    if (!TextUtils.isEmpty(feedBackBean.getImg1())) {
                        photos.add(feedBackBean.getImg1());
                    }
                    if (!TextUtils.isEmpty(feedBackBean.getImg2())) {
                        photos.add(feedBackBean.getImg2());
                    }
                    if (!TextUtils.isEmpty(feedBackBean.getImg3())) {
                        photos.add(feedBackBean.getImg3());
                    }
                    int cur_posion = 0;
                    switch (type) {
                        case 2:
                            cur_posion = 0;
                            break;
                        case 3:
                            cur_posion = 1;
                            break;
                        case 4:
                            cur_posion = 2;
                            break;
                    }
                    MyFeedbackImgPreviewActivity.launch(MyFeedbackActivity.this, cur_posion, photos);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Binding must run first because mRefreshLayout and mRecyclerView are assigned by it;
        // initListener also needs mAdapter from this method.
        mUnbinder = ButterKnife.bind(this);
        api = new ServerApi(MyFeedbackActivity.this);
        feedbackBeanList = new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        myFeedBackBeans = new ArrayList<>();
        mAdapter = new MyFeedBackAdapter(myFeedBackBeans);
        mRecyclerView.setAdapter(mAdapter);
        View headerView = LayoutInflater.from(MyFeedbackActivity.this).inflate(R.layout.including_no_content, null);
        // The adapter shows this view while it has no rows.
        mAdapter.setEmptyView(headerView);
    }

    @Override
    public void onGettMyFeedback(List<FeedbackBean> feedbackBeans) {
        try {
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            if (page == 0) {
                myFeedBackBeans.clear();
                feedbackBeanList.clear();
            }
            // A null response is treated as the end of the data, but the records already collected
            // are still shown again below.
            if (feedbackBeans == null) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // Collects the ids of records with at least one answer and reports them as read
                // under the "feedback" key; the call is made for any non-empty page, even when no
                // id was collected.
                List<Integer> fbIds = new ArrayList<>();
                if (feedbackBeans.size() > 0) {
                    for (int i = 0; i < feedbackBeans.size(); i++) {
                        if (feedbackBeans.get(i).getAnswers() != null && feedbackBeans.get(i).getAnswers().size() > 0) {
                            fbIds.add(feedbackBeans.get(i).getId());
                        }
                    }
                    UserApi userApi = new UserApi(MyFeedbackActivity.this);
                    userApi.setReadStatus("feedback", fbIds);
                }

                // Example: with pageNum 10, a page of 10 records moves page from 0 to 1 for the
                // next load-more, while a page of 7 leaves page unchanged and shows the
                // no-more-data footer.
                if (feedbackBeans.size() == pageNum) {
                    page++;
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (feedbackBeans.size() > 0) {
                    feedbackBeanList.addAll(feedbackBeans);
                }
            }
            // The display list is rebuilt from scratch, so rows from earlier pages are not added
            // twice.
            if (feedbackBeanList.size() > 0) {
                myFeedBackBeans.clear();
                for (FeedbackBean bean : feedbackBeanList) {
                    // An answered record expands to one type 0 row per answer, and each row
                    // repeats the question's content, type, devices and time; a record with two
                    // answers gives two rows.
                    if (bean.getAnswers() != null && bean.getAnswers().size() > 0) {
                        for (FeedbackBean.AnswersBean answersBean : bean.getAnswers()) {
                            MyFeedBackBean myFeedBackBean = new MyFeedBackBean();
                            myFeedBackBean.setType(0);
                            // create_time is in seconds, and multiplying by 1000L gives
                            // milliseconds in long arithmetic, so a value such as 1,700,000,000
                            // cannot overflow an int.
                            myFeedBackBean.setAnswerTime(DateUtil2.formatMillis(answersBean.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                            myFeedBackBean.setAnswerContent(answersBean.getContent());
                            myFeedBackBean.setImg(answersBean.getImage_uri());
                            myFeedBackBean.setUserFeedbackContent(bean.getContent());
                            myFeedBackBean.setUserFeedbackType(bean.getType());
                            myFeedBackBean.setUserFeedbackDev(bean.getDevices());
                            myFeedBackBean.setUserFeedbackTime(DateUtil2.formatMillis(bean.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                            if (!TextUtils.isEmpty(bean.getFile_uri())) {
                                // file_uri holds a JSON list of FeedbackReq; only its first three
                                // entries become img1 to img3, and any later entries are dropped.
                                List<FeedbackReq> feedbackReqs = JsonUtils.parseList(bean.getFile_uri(), FeedbackReq.class);
                                if (feedbackReqs != null && feedbackReqs.size() > 0) {
                                    for (int i = 0; i < feedbackReqs.size(); i++) {
                                        if (i == 0) {
                                            myFeedBackBean.setImg1(feedbackReqs.get(i).getFile_uri());
                                        }
                                        if (i == 1) {
                                            myFeedBackBean.setImg2(feedbackReqs.get(i).getFile_uri());
                                        }
                                        if (i == 2) {
                                            myFeedBackBean.setImg3(feedbackReqs.get(i).getFile_uri());
                                        }
                                    }
                                } else {
                                    // When parsing yields null or no entries, the raw file_uri
                                    // string itself becomes the only image.
                                    myFeedBackBean.setImg1(bean.getFile_uri());
                                }
                            }
                            myFeedBackBeans.add(myFeedBackBean);
                        }
                    } else {
                        // A record without answers becomes a single type 1 row that carries only
                        // the user's side.
                        MyFeedBackBean myFeedBackBean = new MyFeedBackBean();
                        myFeedBackBean.setType(1);
                        myFeedBackBean.setUserFeedbackType(bean.getType());//0问题反馈,1体验建议
                        myFeedBackBean.setUserFeedbackContent(bean.getContent());
                        myFeedBackBean.setUserFeedbackDev(bean.getDevices());
                        myFeedBackBean.setUserFeedbackTime(DateUtil2.formatMillis(bean.getCreate_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));

                        if (!TextUtils.isEmpty(bean.getFile_uri())) {
                            List<FeedbackReq> feedbackReqs = JsonUtils.parseList(bean.getFile_uri(), FeedbackReq.class);
                            if (feedbackReqs != null && feedbackReqs.size() > 0) {
                                for (int i = 0; i < feedbackReqs.size(); i++) {
                                    if (i == 0) {
                                        myFeedBackBean.setImg1(feedbackReqs.get(i).getFile_uri());
                                    }
                                    if (i == 1) {
                                        myFeedBackBean.setImg2(feedbackReqs.get(i).getFile_uri());
                                    }
                                    if (i == 2) {
                                        myFeedBackBean.setImg3(feedbackReqs.get(i).getFile_uri());
                                    }
                                }
                            } else {
                                myFeedBackBean.setImg1(bean.getFile_uri());
                            }
                        }
                        myFeedBackBeans.add(myFeedBackBean);
                    }
                }
                // Skipped when no records have been collected; on a refresh, myFeedBackBeans has
                // already been cleared by then.
                mAdapter.setList(myFeedBackBeans);
            }
            mAdapter.notifyDataSetChanged();
            // Posted on the app's event bus after every handled response, including empty ones.
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_FEEDBACK_MESSAGE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page index left by the last full page.
        api.getMyFeedbackList(page, pageNum, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 also tells onGettMyFeedback to clear both lists when the response
        // arrives.
        page = 0;
        api.getMyFeedbackList(page, pageNum, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the screen comes back to the foreground, for example after the
        // detail or preview screen closes, so the list restarts from page 0.
        mRefreshLayout.autoRefresh();
    }
}
