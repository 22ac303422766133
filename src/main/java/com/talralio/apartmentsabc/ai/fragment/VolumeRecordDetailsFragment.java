/*
 * Shows a paged list of records with sticky headers for one category, mode, subject and student,
 * fetched through AiApi in pages of 20. The pull-to-refresh and load-more callbacks both call
 * getRecords with the current page number. onGetRecordsSuccess appends each result and moves to
 * the next page only when a full page arrives. onFragmentFirstVisible reads the arguments built by
 * newInstance and relies on the mAiApi and event registration set up in initView. A book-change
 * event replaces the subject id and reloads, and a resume after a pause reloads as well.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.ai.adapter.VolumeRecordAdapter;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.RecordsBean;
import com.talralio.common.bean.ai.RecordsFilterBean;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;
import com.talralio.common.listener.ai.OnGetAiVolumeRecordListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;

public class VolumeRecordDetailsFragment extends LazyLoadFragment implements OnRefreshListener, OnLoadMoreListener
    , OnGetAiVolumeRecordListener {
  @BindView(R.id.refresh_layout) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  private Unbinder unbinder;
  private VolumeRecordAdapter mAdapter;
  private List<RecordsBean> mRecordsBeans;
  private AiApi mAiApi;
  private int mPageSize=20;
  /**
   * Zero-based page to request next; refresh resets it to 0 and each full page raises it by one.
   */
  private int mPageNum;
  private String mCategoryId="";
  /**
   * Stays empty unless a book-change event supplies a course id; it is sent as-is to getRecords.
   */
  private String mSubjectId="";
  private String mStudentId;
  private int mMode;
  private boolean isOnlyShowWrongQues=false;
  private List<RecordsFilterBean.ClassesBean> mClassesList;
  private List<RecordsFilterBean.SubjectsBean> mSubjectsList;
  /**
   * onPause clears this so the next onResume reloads the list, and onResume sets it again after
   * that reload.
   */
  private boolean isRefreshData=true;
  View mFooterView;

  public static VolumeRecordDetailsFragment newInstance() {
    VolumeRecordDetailsFragment  fragment = new VolumeRecordDetailsFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }
  /**
   * position picks which filter bean supplies the classes and subjects, and these keys must match
   * the ones read in onFragmentFirstVisible.
   */
  public static VolumeRecordDetailsFragment newInstance(int position,String categoryId,
      ArrayList<RecordsFilterBean> filterBeans,int mode) {
    VolumeRecordDetailsFragment  fragment = new VolumeRecordDetailsFragment();
    Bundle args = new Bundle();
    args.putInt("labelIndex", position);
    args.putInt("volume_mode",mode);
    args.putString("categoryId",categoryId);
    args.putParcelableArrayList("volume_record",filterBeans);
    fragment.setArguments(args);
    return fragment;
  }
  @Override public int setLayoutId() {
    return R.layout.fragment_volume_record_details_fragment;
  }

  @Override public void initData() {
    // Falls back to "0" when no student id has been stored.
    mStudentId = PreferenceStore.getStringWithDefault(getContext(), "aiStudentId","0");
  }

  @Override public void initListener() {

  }

  @Override public void initView(View view) {
    unbinder = ButterKnife.bind(this, view);
    mAiApi = new AiApi(mActivity);
    mRecordsBeans=new ArrayList<>();
    IEventBus.register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
    IEventBus.unRegister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventCallback(MessageEvent eventMessage) {
    // Skips events while the host activity is finishing or destroyed.
    if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
      if ("action_ai_chg_book".equals(eventMessage.getEventCodeStr())) {
          if (eventMessage.getMessage() instanceof SelectBookInfoCacheBean){
            // The course id is turned into a string by concatenation, so later requests filter by
            // that course.
            mSubjectId=((SelectBookInfoCacheBean) eventMessage.getMessage()).getOnGetCourseEntity().getCourseId()+"";
            mRefreshLayout.autoRefresh();
          }
      }
    }
  }
  @Override public void onFragmentFirstVisible() {
    super.onFragmentFirstVisible();
    isRefreshData=true;
    Bundle argument = getArguments();
    int labelIndex=argument.getInt("labelIndex", 0);
    mCategoryId=argument.getString("categoryId","");
    mMode=argument.getInt("volume_mode",1);
    ArrayList<RecordsFilterBean> recordsFilterBeans=argument.getParcelableArrayList("volume_record");
    if (recordsFilterBeans==null){
      recordsFilterBeans=new ArrayList<>();
    }
    // labelIndex must be within the list whenever the list is non-empty, otherwise get throws.
    if (recordsFilterBeans.size()>0){
      RecordsFilterBean selectDateBean=recordsFilterBeans.get(labelIndex);
      mClassesList = selectDateBean.getClasses();
      mSubjectsList = selectDateBean.getSubjects();
    }
    StickHeaderDecoration decoration = new StickHeaderDecoration(getContext(),getResources().getColor(R.color.ai_color_F6F6F6),getResources().getColor(R.color.color_EA635A));
    mRecyclerView.addItemDecoration(decoration);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(layoutManager);
    // The list is recreated here, so the adapter and onGetRecordsSuccess share this instance
    // rather than the one made in initView.
    mRecordsBeans=new ArrayList<>();
    mAdapter = new VolumeRecordAdapter(mRecordsBeans,mMode,mCategoryId);
    mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.ai_item_take_date_footer_view, null);
    View notDateView = LayoutInflater.from(getContext()).inflate(R.layout.ai_item_notdate_view, null);
    // mTvNotDate sits in the footer and marks the end of the data; notDateView is handed to the
    // adapter separately as its empty view.
    mTvNotDate = mFooterView.findViewById(R.id.tv_not_date);
    ((TextView)(notDateView.findViewById(2131367722))).setText("暂无记录");
    mAdapter.setFooterView(mFooterView);
    mAdapter.setEmptyView(notDateView);
    mRecyclerView.setAdapter(mAdapter);
    mRefreshLayout.setOnRefreshListener(this);
    mRefreshLayout.setOnLoadMoreListener(this);
    // autoRefresh triggers onRefresh, which loads page 0.
    mRefreshLayout.autoRefresh();
    mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<RecordsBean>() {
      @Override
      public void onCustomItemClick(int position, RecordsBean customItem) {
        mRecordsBeans.get(position).getCategory();
      }
    });
  }

  //获取数据集合
  @Override
  public void onGetRecordsSuccess(List<RecordsBean> recordsBeans) {
    if (recordsBeans!=null) {
      // Page 0 means a refresh, so the old rows are dropped before the new ones are added.
      if (mPageNum == 0) {
        mRecordsBeans.clear();
      }
      // A short page ends paging. For example, 20 rows move mPageNum from 1 to 2, while 7 rows
      // disable load-more and show the footer's end-of-data text.
      if (recordsBeans.size() == mPageSize) {
        mPageNum = mPageNum + 1;
        mTvNotDate.setVisibility(View.GONE);
      } else {
        showToast("数据已全部加载");
        mRefreshLayout.setEnableLoadMore(false);
        mTvNotDate.setVisibility(View.VISIBLE);
      }
      mRecordsBeans.addAll(recordsBeans);
      mAdapter.setList(mRecordsBeans);
    }
    // Runs even when recordsBeans is null, so the loading indicator and refresh header stop on
    // every success callback.
    disLoading();
    finishRefreshLayout(mRefreshLayout);
  }
  TextView mTvNotDate;

  //重新刷新数据
  public void refreshDate() {
    onRefresh(mRefreshLayout);
  }

  //加载更多
  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Requests mPageNum, which onGetRecordsSuccess has already moved past the last full page.
    mAiApi.getRecords(mPageNum, mPageSize, mCategoryId,mMode,mSubjectId,mStudentId,this);
  }

  @Override
  public void onPause() {
    super.onPause();
    isRefreshData=false;
  }

  //刷新数据
  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Starts again from page 0 and re-enables load-more, which a short page may have turned off.
    mPageNum = 0;
    mRefreshLayout.setEnableLoadMore(true);
    mTvNotDate.setVisibility(View.GONE);
    mAiApi.getRecords(mPageNum, mPageSize,mCategoryId,mMode,mSubjectId,mStudentId,this);
  }

  @Override
  public void onResume() {
    // Reloads only after a pause; the first resume keeps the load that onFragmentFirstVisible
    // started, because isRefreshData starts out true.
    if (!isRefreshData){
      mRefreshLayout.autoRefresh();
      isRefreshData=true;
    }
    super.onResume();
  }
}
