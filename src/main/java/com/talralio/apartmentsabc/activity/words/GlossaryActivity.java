/*
 * Vocabulary list screen that loads the user's words page by page, 20 at a time, into a
 * RecyclerView with pull-to-refresh and load-more. The shared mPage and mOrder decide which page
 * and sort order every request asks for; onRefresh resets to page 1, onLoadMore advances, and
 * onGetGlossary either replaces or appends based on mPage. A sort panel offers four orders, and
 * the two letter-based orders reveal a side bar that jumps to the first word starting with the
 * touched letter. A manage mode lets the user multi-select and delete words, after which the list
 * reloads. The print button checks Wi-Fi or Bluetooth printer state, possibly routes through a
 * device-connect screen, and finally opens the selection screen with the current sort order.
 */
package com.talralio.apartmentsabc.activity.words;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.words.adapter.GlossaryRcyAdapter;
import com.talralio.apartmentsabc.activity.words.widget.SideBar;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.DataBean;
import com.talralio.common.bean.words.GlossaryBean;
import com.talralio.common.listener.words.OnGetGlossaryListener;
import com.talralio.common.listener.words.OnGetRemoveWordsListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ViewUtils;

/**
 * 生词本
 */
public class GlossaryActivity extends MyActivity implements View.OnClickListener, SideBar.OnTouchingLetterChangedListener, OnGetGlossaryListener, OnGetRemoveWordsListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView mIvPrint;
    private TextView mTvFinish;
    private RelativeLayout mRlSort;
    private TextView mTvWordsNumber;
    private TextView mTvSort;
    private TextView mTvManage;
    private LinearLayout mLlSort;
    private LinearLayout ll_mask;
    private TextView mTvTimeDown;
    private TextView mTvTimeUp;
    private TextView mTvInitialsAZ;
    private TextView mTvInitialsZA;
    private SmartRefreshLayout mRefresh;
    private RecyclerView mRcy;
    private RelativeLayout mRlSideBar;
    private TextView mTvWord;
    private SideBar mSidebar;
    private RelativeLayout mRlDel;
    private TextView mTvSelectAll;
    private TextView mTvDel;

    private GlossaryRcyAdapter mAdapter;

    /**
     * True while the sort panel is open; toggled by tv_sort and reset by closeDialog.
     */
    private boolean mIsSort = false;
    private LinearLayoutManager mLayoutManager;

    /**
     * Manage (multi-select) mode flag, flipped by both tv_all_manage and tv_glossary_finish, so
     * the two taps must stay paired.
     */
    private boolean mShowManage;
    private boolean mIsSelectAll;
    /**
     * Latest list reported by the adapter's item callback; delete only sends entries whose
     * isSelect is true.
     */
    private List<GlossaryBean.DataBean> mSelectList;
    /**
     * One-based page number; reset to 1 by onRefresh and pre-incremented by onLoadMore.
     */
    private int mPage = 1;
    /**
     * Sort code from 1 to 4, sent with every request, given to the adapter and passed to the print
     * selection screen; 3 and 4 are the orders that show the letter side bar.
     */
    private int mOrder = 1;

    /**
     * Mirror of every loaded item across pages, used only for the letter jump; it stays null until
     * a first page arrives.
     */
    private List<GlossaryBean.DataBean> mData;

    @Override
    public int setLayoutId() {
        return R.layout.activity_glossary;
    }

    @Override
    public void initData() {
        // Relies on initView having already assigned mSidebar, mTvWord and mAdapter.
        mSidebar.setOnTouchingLetterChangedListener(this);
        mSidebar.setmTextDialog(mTvWord);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_recycle, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("生词本空空的，快点把它填满吧～");
        mAdapter.setEmptyView(emptyView);

        StickHeaderDecoration decoration = new StickHeaderDecoration(this);
        mRcy.addItemDecoration(decoration);

        mLayoutManager = new LinearLayoutManager(this);
        mRcy.setLayoutManager(mLayoutManager);

        mRcy.setAdapter(mAdapter);

        // Starts the first load through the refresh listener, so the list opens on page 1 with the
        // default order.
        mRefresh.autoRefresh();
    }

    @Override
    public void initListener() {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);

        mAdapter.setOnItemListener(new GlossaryRcyAdapter.OnItemListener() {
            @Override
            public void onItem(boolean isSelectAll, List<GlossaryBean.DataBean> data) {
                mSelectList = data;
                mIsSelectAll = isSelectAll;
                mTvSelectAll.setSelected(mIsSelectAll);
                // The label shows the size of the list the adapter passed in.
                mTvSelectAll.setText("已选(" + data.size() + ")");
            }
        });
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.wallet_white).titleBar(findViewById(R.id.v_status_bg)).statusBarDarkFont(true).init();
        findViewById(R.id.iv_back).setOnClickListener(this);

        mTvFinish = findViewById(R.id.tv_glossary_finish);
        mTvFinish.setOnClickListener(this);
        mIvPrint = findViewById(R.id.iv_glossary_print);
        mIvPrint.setOnClickListener(this);

        mRlSort = findViewById(R.id.rl_sort);
        mTvWordsNumber = findViewById(R.id.tv_words_number);
        mTvSort = findViewById(R.id.tv_sort);
        mTvSort.setOnClickListener(this);
        mTvManage = findViewById(R.id.tv_all_manage);
        mTvManage.setOnClickListener(this);

        mLlSort = findViewById(R.id.ll_sort);

        ll_mask = findViewById(R.id.ll_mask);
        ll_mask.setOnClickListener(this);

        mTvTimeDown = findViewById(R.id.tv_sort_1);
        mTvTimeDown.setOnClickListener(this);
        mTvTimeUp = findViewById(R.id.tv_sort_2);
        mTvTimeUp.setOnClickListener(this);
        mTvInitialsAZ = findViewById(R.id.tv_sort_3);
        mTvInitialsAZ.setOnClickListener(this);
        mTvInitialsZA = findViewById(R.id.tv_sort_4);
        mTvInitialsZA.setOnClickListener(this);

        mRefresh = findViewById(R.id.refresh);
        mRcy = findViewById(R.id.rcy);

        mRlSideBar = findViewById(R.id.rl_sidebar);
        mTvWord = findViewById(R.id.tv_word);
        mSidebar = findViewById(R.id.sidebar);

        mRlDel = findViewById(R.id.rl_del);
        mTvSelectAll = findViewById(R.id.tv_glossary_select_all);
        mTvSelectAll.setOnClickListener(this);
        mTvDel = findViewById(R.id.tv_glossary_del);
        mTvDel.setOnClickListener(this);

        mAdapter = new GlossaryRcyAdapter(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used when opening the device-connect screen from the print
        // button, so this runs after a successful connect.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                // Machine type 3 maps to popup type 100; every other type maps to 102.
                int type = PrinterHelper.getInstance().getMachineType(this) == 3 ? 100 : 102;
                CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(this).setDismissible(false).withPopup(dialog).show();
            } else if (PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                onPrintClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back is handled in layers: an open sort panel closes first, then manage mode is
                // left by reusing the finish button, and only then does the screen exit.
                if (mLlSort.isShown()) {
                    closeDialog();
                    return;
                }

                if (mTvFinish.isShown()) {
                    mTvFinish.performClick();
                    return;
                }

                onBackClick();
                break;
            case R.id.iv_glossary_print:
                if (mLlSort.isShown()) {
                    closeDialog();
                    return;
                }

                // When a Wi-Fi device is online, machine types 1 and 2 get a not-supported popup
                // and all other types are asked to connect over Bluetooth instead.
                if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    int machineType = AppHelper.getMachineType(this);
                    if (machineType == 1 || machineType == 2) {
                        CustomA4wifiNotSupportPlpAndBoxPopup dialog = new CustomA4wifiNotSupportPlpAndBoxPopup(this);
                        new PopupBuilder.Builder(this).setDismissible(false).withPopup(dialog).show();

                    } else {
                        //连接蓝牙设备
                        CustomConnectBleTipPopup dialog = new CustomConnectBleTipPopup(this, new CustomConnectBleTipPopup.OnClickListener() {
                            @Override
                            public void onConnect() {
                                // Permission request code 9; the callback's Boolean is the grant
                                // result, and only a grant opens the device screen, whose result
                                // comes back to onActivityResult.
                                PermissionRequester.getInstance().request(GlossaryActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean position) {
                                        if (position) {
                                            Intent intent = new Intent();
                                            intent.setClass(GlossaryActivity.this, DeviceAll6Activity.class);
                                            intent.putExtra("deviceConnect", 1);
                                            intent.putExtra("show_isalert_pop", true);
                                            startActivityForResult(intent, 10001);
                                        }
                                    }
                                });
                            }
                        });
                        new PopupBuilder.Builder(this).setDismissible(false).withPopup(dialog).show();
                    }
                } else {
                    // Without a Wi-Fi device, nothing happens unless the printer reports ready;
                    // then the same allowed check as in onActivityResult picks between the popup
                    // and the selection screen.
                    if (PrintManager2.getInstance().isPrinterReady(this)) {
                        if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                            int type = PrinterHelper.getInstance().getMachineType(this) == 3 ? 100 : 102;
                            CustomSwitchMachinePopup dialog = new CustomSwitchMachinePopup(this, type);
                            new PopupBuilder.Builder(this).setDismissible(false).withPopup(dialog).show();
                        } else {
                            onPrintClick();
                        }
                    }

                }
                break;
            case R.id.tv_glossary_finish:
                // Expected to flip mShowManage back to false, restoring the print button and sort
                // bar, hiding the delete bar and clearing selections.
                mShowManage = !mShowManage;
                mIvPrint.setVisibility(View.VISIBLE);
                mTvFinish.setVisibility(View.GONE);
                mRlSort.setVisibility(View.VISIBLE);

                mRlDel.setVisibility(mShowManage ? View.VISIBLE : View.GONE);
                mAdapter.showSelectView(mShowManage);
                mAdapter.setSelectAll(false);

                // Refresh and load-more are disabled during manage mode so a reload cannot replace
                // the list while items are selected.
                mRefresh.setEnableRefresh(!mShowManage);
                mRefresh.setEnableLoadMore(!mShowManage);
                break;
            case R.id.tv_glossary_select_all:
                mIsSelectAll = !mIsSelectAll;
                mAdapter.setSelectAll(mIsSelectAll);
                mTvSelectAll.setSelected(mIsSelectAll);
                break;
            case R.id.tv_glossary_del:
                // Builds a comma-separated id list; for selected ids 5 and 9 the builder holds
                // "5,9," and the trailing comma is cut to give "5,9".
                StringBuilder ids = new StringBuilder();
                // No request is sent when the adapter has not reported a selection list or it is
                // empty.
                if (mSelectList != null && mSelectList.size() > 0) {
                    for (GlossaryBean.DataBean bean : mSelectList) {
                        if (bean.isSelect()) {
                            ids.append(bean.getWord_id()).append(",");
                        }
                    }

                    String str = ids.toString();
                    if (str.endsWith(",")) {
                        str = str.substring(0, str.length() - 1);
                    }

                    new ApiWordsService(this).removeWords(str, this);
                }
                break;
            case R.id.tv_sort:
                mIsSort = !mIsSort;
                mLlSort.setVisibility(mIsSort ? View.VISIBLE : View.GONE);
                // The mask is only made clickable while the panel is open.
                ll_mask.setClickable(mIsSort);
                ViewUtils.setDrawableRight(this, (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._4dp), mIsSort ? R.drawable.icon_arrow_up : R.drawable.icon_more_down, mTvSort);
                break;
            case R.id.tv_all_manage:
                if (mLlSort.isShown()) {
                    closeDialog();
                    return;
                }

                mShowManage = !mShowManage;

                mIvPrint.setVisibility(View.GONE);
                mTvFinish.setVisibility(View.VISIBLE);
                mRlSort.setVisibility(View.GONE);

                mRlDel.setVisibility(mShowManage ? View.VISIBLE : View.GONE);
                mAdapter.showSelectView(mShowManage);

                mRefresh.setEnableRefresh(!mShowManage);
                mRefresh.setEnableLoadMore(!mShowManage);
                break;
            case R.id.tv_sort_1:
                mOrder = 1;
                // Each sort choice scrolls to the top, shows the side bar only for orders 3 and 4,
                // tells the adapter the order, reloads from page 1, copies the option's text onto
                // the sort button, highlights the option and closes the panel.
                mLayoutManager.scrollToPosition(0);
                mRlSideBar.setVisibility(View.INVISIBLE);
                mAdapter.setSortID(mOrder);
                mRefresh.autoRefresh();

                mTvSort.setText(mTvTimeDown.getText().toString());

                setViewState(0);
                closeDialog();
                break;
            case R.id.tv_sort_2:
                mOrder = 2;
                mLayoutManager.scrollToPosition(0);
                mRlSideBar.setVisibility(View.INVISIBLE);
                mAdapter.setSortID(mOrder);
                mRefresh.autoRefresh();

                mTvSort.setText(mTvTimeUp.getText().toString());
                setViewState(1);

                closeDialog();
                break;
            case R.id.tv_sort_3:
                mOrder = 3;
                mLayoutManager.scrollToPosition(0);
                mRlSideBar.setVisibility(View.VISIBLE);
                mAdapter.setSortID(mOrder);
                mRefresh.autoRefresh();

                mTvSort.setText(mTvInitialsAZ.getText().toString());
                setViewState(2);

                closeDialog();
                break;
            case R.id.tv_sort_4:
                mOrder = 4;
                mLayoutManager.scrollToPosition(0);
                mRlSideBar.setVisibility(View.VISIBLE);
                mAdapter.setSortID(mOrder);
                mRefresh.autoRefresh();

                mTvSort.setText(mTvInitialsZA.getText().toString());
                setViewState(3);

                closeDialog();
                break;
        }
    }

    private void onPrintClick() {
        Intent intent = new Intent(this, GlossarySelectActivity.class);
        intent.putExtra("glossary_sort_id", mOrder);
        startActivity(intent);
    }

    /**
     * id is the option index 0 to 3, equal to mOrder minus 1; the matching option turns orange and
     * the others use the main text colour, so id 2 highlights only mTvInitialsAZ.
     */
    private void setViewState(int id) {
        mTvTimeDown.setTextColor(id == 0 ? getResources().getColor(R.color.wallet_orange) : getResources().getColor(R.color.text_main));
        mTvTimeUp.setTextColor(id == 1 ? getResources().getColor(R.color.wallet_orange) : getResources().getColor(R.color.text_main));
        mTvInitialsAZ.setTextColor(id == 2 ? getResources().getColor(R.color.wallet_orange) : getResources().getColor(R.color.text_main));
        mTvInitialsZA.setTextColor(id == 3 ? getResources().getColor(R.color.wallet_orange) : getResources().getColor(R.color.text_main));
    }

    private void closeDialog() {
        // Resetting mIsSort keeps the next tv_sort tap opening the panel and puts back the down
        // arrow.
        mIsSort = false;
        mLlSort.setVisibility(View.GONE);
        ll_mask.setClickable(!mIsSort);
        ViewUtils.setDrawableRight(this, (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._4dp), mIsSort ? R.drawable.icon_arrow_up : R.drawable.icon_more_down, mTvSort);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // The catch covers cases such as mData still null before the first page arrives, an empty
        // letter string, or an empty word head.
        try {
            int position = getPositionForSection(mData, s.charAt(0));
            if (position != -1) {
                mLayoutManager.scrollToPositionWithOffset(position, 0);
                // Example: touching "B" with heads "apple" and "banana" finds index 1 and scrolls
                // that item to the top.
                mLayoutManager.setStackFromEnd(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first index whose upper-cased word head starts with the given character, or -1
     * when none does; the letter is not upper-cased here, so a lower-case one never matches.
     */
    private int getPositionForSection(List<GlossaryBean.DataBean> data, int sectionIndex) {
        for (int i = 0; i < data.size(); i++) {
            String sortStr = data.get(i).getWord_head().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onGetGlossary(GlossaryBean result) {
        if (result != null) {
            // Page 1 replaces both the adapter list and the letter-lookup mirror; later pages
            // append to both, keeping them in the same order.
            if (mPage == 1) {
                mData = new ArrayList<>();
                mAdapter.setList(result.getData());
            } else {
                mAdapter.addData(result.getData());
            }
            mData.addAll(result.getData());
            // Shows the server's total count, not the number of items loaded so far.
            mTvWordsNumber.setText("单词数：" + result.getCount());

            // Selection state is cleared on every successful load because the items behind it may
            // have changed.
            mIsSelectAll = false;
            mTvSelectAll.setSelected(mIsSelectAll);
            mTvSelectAll.setText("已选(0)");
        } else {
            // A null result on a later page leaves the loaded items untouched.
            if (mPage == 1) {
                mAdapter.setList(null);
                mTvWordsNumber.setText("单词数：0");

                mIsSelectAll = false;
                mTvSelectAll.setSelected(mIsSelectAll);
                mTvSelectAll.setText("已选(0)");
            }
        }

        mRefresh.finishRefresh();
        // A full page of 20 means more may exist; fewer, for example 13, or a null result marks
        // the end so load-more stops.
        if (result != null && result.getData().size() == 20) {
            mRefresh.finishLoadMore();
        } else {
            mRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onGetRemoveWords(DataBean result) {
        if (result != null) {
            // Status 1 resets the counter label and reloads page 1 by calling onRefresh directly,
            // which skips the pull animation and works even though manage mode has refresh
            // disabled.
            if (result.getStatus() == 1) {
                mTvSelectAll.setText("已选(0)");
                onRefresh(mRefresh);
            }
            // The server message is shown whatever the status.
            showToast(result.getMsg());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the iv_back handling and always consumes the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.mLlSort.isShown()) {
                closeDialog();
                return true;
            }

            if (mTvFinish.isShown()) {
                this.mTvFinish.performClick();
                return true;
            }

            onBackClick();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment requests the next page; the size 20 must match the full-page check in
        // onGetGlossary.
        new ApiWordsService(this).getGlossary(++mPage, 20, mOrder, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ApiWordsService apiService = new ApiWordsService(this);
        // Page must be 1 before the request so onGetGlossary replaces the list instead of
        // appending.
        mPage = 1;
        apiService.getGlossary(mPage, 20, mOrder, this);
    }
}
