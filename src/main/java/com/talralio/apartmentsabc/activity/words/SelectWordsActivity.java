/*
 * Lists words from one of two sources, lets the user pick some, and sends the picked list to a
 * print preview. The refresh layout drives loading: onRefresh and onLoadMore pick an
 * ApiWordsService call from the caller id in the intent, and the answers come back through
 * onGetTodayWords or onGetLearnedList, which fill the adapter and select every row. The adapter
 * reports each selection change into mSelectData, which enables the preview button and is the list
 * handed on when it is tapped. Event bus messages with codes 10073 and 10074 update the batch
 * toggle and the count label. initListener and initData use the adapter and layout built in
 * initView, so they rely on it having run first.
 */
package com.talralio.apartmentsabc.activity.words;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.words.adapter.SelectWordsRcyAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.bean.words.WordsSelectBean;
import com.talralio.common.listener.words.OnGetLearnedListListener;
import com.talralio.common.listener.words.OnGetTodayWordsListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

public class SelectWordsActivity extends MyActivity implements View.OnClickListener, OnGetTodayWordsListener, OnGetLearnedListListener, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout mSwipeLayout;
    private TextView mTvCancel;
    private RecyclerView mRcyData;
    private TextView mTvLimit;
    private TextView mTvBatchSelection;
    private TextView mTvPrintPreview;
    private SelectWordsRcyAdapter mRcyAdapter;
    /**
     * Batch toggle state: flipped on each tap, forced true after every load, and cleared when an
     * event reports a partial selection.
     */
    private boolean mISBatchSelection;
    /**
     * Page of the learned list: reset to 1 on refresh and raised on load-more. The today's-words
     * path never changes it, so those results always replace the list.
     */
    private int mPage = 1;
    /**
     * Both read from the launching intent, defaulting to 0 when absent, and passed unchanged to
     * the service calls.
     */
    private int mBookId, mFragmentId;
    /**
     * Caller class name, matched with contains in onRefresh and onLoadMore. The launcher must
     * supply it, and if it matches neither known activity, nothing is loaded.
     */
    private String mActivityId;
    private boolean mIsExplanationobj;
    /**
     * Latest selection from the adapter. It stays null until the adapter listener first fires,
     * which is why the preview button starts unclickable.
     */
    private List<WordsBean> mSelectData;

    @Override
    public int setLayoutId() {
        return R.layout.activity_words_select;
    }

    @Override
    public void initData() {
        // Triggers the first onRefresh, which is the screen's initial load.
        mSwipeLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // Each selection change replaces mSelectData. An empty selection disables and greys the
        // preview button, and any other selection enables it with white text.
        mRcyAdapter.setOnItemListener(new SelectWordsRcyAdapter.OnItemListener() {
            @Override
            public void onItem(List<WordsBean> selectData) {
                mSelectData = selectData;

                if (selectData.size() == 0) {
                    mTvPrintPreview.setClickable(false);
                    mTvPrintPreview.setBackground(getResources().getDrawable(R.drawable.shape_words_preview_edittext_bg));
                    mTvPrintPreview.setTextColor(getResources().getColor(R.color.hint_color));
                } else {
                    mTvPrintPreview.setClickable(true);
                    mTvPrintPreview.setBackground(getResources().getDrawable(R.drawable.shape_words_preview_btn_bg));
                    mTvPrintPreview.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    @Override
    public void initView() {

        mSwipeLayout = findViewById(R.id.swipeLayout);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadMoreListener(this);

        mTvCancel = findViewById(R.id.tvCancel);
        mTvCancel.setOnClickListener(this);

        mRcyData = findViewById(R.id.rcyData);
        mTvLimit = findViewById(R.id.tvLimit);
        mTvBatchSelection = findViewById(R.id.tvBatchSelection);
        mTvBatchSelection.setOnClickListener(this);
        mTvPrintPreview = findViewById(R.id.tvPrintPreview);
        mTvPrintPreview.setOnClickListener(this);
        // Stays disabled until the adapter reports a non-empty selection.
        mTvPrintPreview.setClickable(false);

        // Paired with the unregister in onDestroy, so onEvent receives messages for the whole life
        // of the screen.
        IEventBus.register(this);


        mBookId = getIntent().getIntExtra("books_id", 0);
        mActivityId = getIntent().getStringExtra("activity_id");
        mFragmentId = getIntent().getIntExtra("fragment_id", 0);
        mIsExplanationobj = getIntent().getBooleanExtra("show_words_explanationobj", false);

        mRcyData.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; rows arrive through setList or addData in the load callbacks.
        mRcyAdapter = new SelectWordsRcyAdapter(null);
        mRcyData.setAdapter(mRcyAdapter);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.view_empty_no_data_2, null);
        // Shown by the adapter while it holds no rows.
        mRcyAdapter.setEmptyView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the device connection screen
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // Handles the return from the device screen opened with request 10001 from the connect
            // popup. If a machine switch is needed, the switch popup shows with tag 102, or 100
            // when getDeviceType returns 3; otherwise printing goes ahead only if canPrint allows
            // it.
            if (PrinterHelper.getInstance().shouldSwitchMachine(this)) {
                int printTag = 102;
                if (PrinterHelper.getInstance().getDeviceType(this) == 3) {
                    printTag = 100;
                }
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, printTag);
                new PopupBuilder.Builder(this).setDismissOnOutside(false).setContent(popup).show();
            } else if (PrinterHelper.getInstance().canPrint(this)) {
                onPrintClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                onBackClick();
                break;
            case R.id.tvBatchSelection:
                // Tapping flips the toggle and applies it to every row, so two taps select all and
                // then clear all.
                mISBatchSelection = !mISBatchSelection;
                setSelectAll(mISBatchSelection);
                break;
            case R.id.tvPrintPreview:
                // The preference defaults to true, so unless it was stored as false, the common
                // preview opens directly and every printer check below is skipped.
                if (PreferenceStore.getBoolean(this, "ILEADTEK_COMMON_MODEL", true)) {
                    // The selection goes in as a new ArrayList copy, so later changes to
                    // mSelectData do not alter what was passed.
                    CommonPrintPreviewActivity.launch(this, 8, new ArrayList<>(mSelectData),2);
                } else {
                    // checkPrinter takes two callbacks. The first goes straight to onPrintClick;
                    // the second chooses between prompting a connection, refusing the machine
                    // type, asking for a machine switch, or printing.
                    PrinterHelper.getInstance().checkPrinter(this,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean checkBluetooth) {
                                    onPrintClick();
                                }
                            },
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean checkBluetooth) {
                                    if (PrinterHelper.getInstance().needsConnect(SelectWordsActivity.this)) {
                                        int machineType = AppHelper.getMachineType(SelectWordsActivity.this);
                                        // Machine types 1 and 2 get the not-supported popup; any
                                        // other type gets the connect prompt.
                                        if (machineType != 1 && machineType != 2) {
                                            // 引导用户前往连接
                                            CustomConnectBleTipPopup popup = new CustomConnectBleTipPopup(SelectWordsActivity.this, new CustomConnectBleTipPopup.OnClickListener() {
                                                @Override
                                                public void onConnect() {
                                                    // The device screen opens only when permission
                                                    // request 9 is granted, and its result comes back to
                                                    // onActivityResult under request code 10001.
                                                    PermissionRequester.getInstance().request(SelectWordsActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                                                        @Override
                                                        public void onCustomItemClick(boolean granted) {
                                                            if (granted) {
                                                                Intent intent = new Intent();
                                                                intent.setClass(SelectWordsActivity.this, DeviceAll6Activity.class);
                                                                intent.putExtra("deviceConnect", 1);
                                                                intent.putExtra("show_isalert_pop", true);
                                                                startActivityForResult(intent, 10001);
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            new PopupBuilder.Builder(SelectWordsActivity.this).setDismissOnOutside(false).setContent(popup).show();
                                        } else {
                                            // 暂不支持该机型，请更换打印机打印
                                            CustomA4wifiNotSupportPlpAndBoxPopup customPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(SelectWordsActivity.this);
                                            new PopupBuilder.Builder(SelectWordsActivity.this).setDismissOnOutside(false).setContent(customPopup).show();
                                        }
                                    } else if (PrintManager2.getInstance().checkPrintReady(SelectWordsActivity.this)) {
                                        // An L1 device shows the switch popup with tag 102 and
                                        // stops before printing.
                                        if (PrintManager2.getInstance().isL1Device()) {
                                            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(SelectWordsActivity.this, 102);
                                            new PopupBuilder.Builder(SelectWordsActivity.this).setDismissOnOutside(false).setContent(popup).show();
                                            return;
                                        }
                                        onPrintClick();
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Machine type 4 sends the selection as JSON to preview route 5. Any other type opens
     * WordsPreviewActivity with the list and the explanation flag as extras.
     */
    private void onPrintClick() {
        if (AppHelper.getMachineType(this) == 4) {
            FlutterBoostRouter.openPreviewWithPath(this, 5, new Gson().toJson(mSelectData), "");
        } else {
            Intent intent = new Intent(this, WordsPreviewActivity.class);
            intent.putExtra("words_list", (Serializable) mSelectData);
            intent.putExtra("show_words_explanationobj", mIsExplanationobj);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // 订阅事件
        switch (event.getEventCode()) {
            case 10073:
                // Code 10073 carries a WordsSelectBean. Both branches hide the limit text and show
                // the count. Only the partial branch clears mISBatchSelection, so the next tap
                // selects all again; the all branch leaves the flag unchanged.
                WordsSelectBean message = (WordsSelectBean) event.getMessage();
                if (message.isAll()) {
                    mTvBatchSelection.setSelected(true);
                    mTvLimit.setVisibility(View.GONE);
                    mTvBatchSelection.setText("全选");
                    mTvPrintPreview.setText("打印预览（" + message.getNumber() + ")");
                } else {
                    mISBatchSelection = false;
                    mTvBatchSelection.setSelected(false);
                    mTvLimit.setVisibility(View.GONE);
                    mTvBatchSelection.setText("全选");
                    mTvPrintPreview.setText("打印预览（" + message.getNumber() + ")");
                }

                break;
            case 10074:
                // Code 10074 carries a count. Below 20 it clears the toggle, and 20 or more marks
                // it selected; the last two branches do the same thing. For example, 12 shows the
                // count 12 with the toggle off, and 25 shows 25 with it on. The limit text becomes
                // visible in every case.
                int number = event.getIntValue();
                if (number < 20) {
                    mISBatchSelection = false;
                    mTvBatchSelection.setSelected(false);
                } else if (number == 20) {
                    mTvBatchSelection.setSelected(true);
                } else {
                    mTvBatchSelection.setSelected(true);
                }
                mTvLimit.setVisibility(View.VISIBLE);
                mTvBatchSelection.setText("批量选中");
                mTvPrintPreview.setText("打印预览(" + number + ")");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Today's words arrive in one response with no page argument.
        if (mActivityId.contains(TodayWordsActivity.class.getName())) {
            // 今日单词
            new ApiWordsService(this).getTodayWords(mBookId, this);
        } else if (mActivityId.contains(LearnedListActivity.class.getName())) {
            // Reset first so that onGetLearnedList replaces the rows instead of appending to them.
            mPage = 1;
            new ApiWordsService(this).getLearnedList(mBookId, mPage, mFragmentId, this);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For today's words, load-more repeats the full request. Because mPage stays 1, the result
        // replaces the list rather than extending it.
        if (mActivityId.contains(TodayWordsActivity.class.getName())) {
            // 今日单词
            new ApiWordsService(this).getTodayWords(mBookId, this);
        } else if (mActivityId.contains(LearnedListActivity.class.getName())) {
            // Raised before the request, so the first load-more asks for page 2, and
            // onGetLearnedList appends because mPage is no longer 1.
            mPage++;
            new ApiWordsService(this).getLearnedList(mBookId, mPage, mFragmentId, this);
        }
    }

    @Override
    public void onGetTodayWords(List<WordsBean> all) {
        // A null list counts as failure: both indicators stop, the rows are kept, and the
        // selection is left untouched.
        if (all != null) {
            if (mPage == 1) {
                mRcyAdapter.setList(all);
            } else {
                mRcyAdapter.addData(all);
            }
            // The whole list came in one response, so paging is marked finished.
            mSwipeLayout.finishLoadMoreWithNoMoreData();
            mSwipeLayout.finishRefresh();
            mRcyAdapter.setExplainVisibility(mIsExplanationobj);
            // Every successful load reselects all rows and sets the toggle to match.
            setSelectAll(true);
            mISBatchSelection = true;
        } else {
            mSwipeLayout.finishRefresh();
            mSwipeLayout.finishLoadMore();
        }
    }

    @Override
    public void onGetLearnedList(List<WordsBean> all) {
        if (all != null) {
            if (mPage == 1) {
                mRcyAdapter.setList(all);
            } else {
                mRcyAdapter.addData(all);
            }
        }

        // A page of exactly 30 allows another load-more; fewer rows or null ends paging. For
        // example, 30 rows leaves load-more open, while 12 rows marks no more data.
        if (all != null && all.size() == 30) {
            mSwipeLayout.finishLoadMore();
        } else {
            mSwipeLayout.finishLoadMoreWithNoMoreData();
        }
        mSwipeLayout.finishRefresh();
        mRcyAdapter.setExplainVisibility(mIsExplanationobj);
        // Runs even when the list is null, so every answer reselects all current rows and sets the
        // toggle to true.
        setSelectAll(true);
        mISBatchSelection = true;
    }

    /**
     * The null check lets this be called before initView has created the adapter.
     */
    public void setSelectAll(boolean isAll) {
        if (mRcyAdapter != null) mRcyAdapter.setSelectAll(isAll);
    }

}
