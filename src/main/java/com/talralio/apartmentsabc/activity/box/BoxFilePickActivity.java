/*
 * Lets the user pick one file from device storage and returns it to the caller as a parcelable
 * list under RESULT_PICK_FILE. A pull-to-refresh calls FileScanner with the current suffixes.
 * refreshData flattens the returned directories into mFlieList, keeping only files larger than
 * zero and under 5 MB, and hands that list to the adapter. The file and picture tabs each swap the
 * suffix set, the adapter and the layout manager, then start a new refresh; the search box filters
 * mFlieList by name or extension without rescanning. Selection is single: each adapter callback
 * replaces mSelectedList, and the confirm button's alpha doubles as its enabled flag.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.adapter.box.BoxFilePickAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vincent.filepicker.filter.callback.FilterResultCallback;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import com.vincent.filepicker.filter.entity.Directory;
import unnamed.FileScanner;
import unnamed.PermissionRequester;
import unnamed.ThreadUtils;
import unnamed.ViewUtils;

public class BoxFilePickActivity extends BaseActivity implements OnRefreshListener, BoxFilePickAdapter.OnSelectStateClickListener, HomeHeaderView.OnHomeHeadLeftClickListener, TextView.OnEditorActionListener {
    /**
     * Extra keys read in initView; launch fills only SUFFIX, so on that path TITLE arrives null
     * and TYPE falls back to 0.
     */
    public static final String TITLE = "Title";
    public static final String TYPE = "Type";
    public static final String SUFFIX = "Suffix";
    /**
     * Result extra key under which the confirm click returns mSelectedList, which holds at most
     * one file.
     */
    public static final String RESULT_PICK_FILE = "ResultPickFILE";

    @BindView(R.id.fl_title_view)
    View mFlTitleView;

    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;

    @BindView(R.id.tv_titlebar_right)
    TextView mRight;

    @BindView(R.id.ll_subtitle)
    LinearLayout mLlSubtitle;

    @BindView(R.id.tv_file)
    TextView mTvFile;

    @BindView(R.id.tv_picture)
    TextView mTvPicture;

    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String mTitle;
    /**
     * Extensions passed to FileScanner on each refresh; the tabs overwrite it with {"pdf"} or
     * {"png", "jpg", "jpeg"}.
     */
    private String[] mSuffix;
    /**
     * 0 hides the file/picture subtitle bar in initData; any other value shows it.
     */
    private int mType;

    private BoxFilePickAdapter mAdapter;
    private Unbinder mUnbinder;

    /**
     * Holds the directory list from the most recent scan.
     */
    private List<Directory<NormalFile>> mAll;
    /**
     * Flattened, size-filtered files from the last scan; search and cancel both read it, and it
     * stays null until the first scan completes.
     */
    private List<NormalFile> mFlieList;
    /**
     * Single-item selection sent back on confirm; cleared whenever the tab changes.
     */
    private ArrayList<NormalFile> mSelectedList = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_file_pick;
    }

    public static void launch(Context context, String[] suffix) {
        Intent intent = new Intent(context, BoxFilePickActivity.class);
        intent.putExtra(SUFFIX, suffix);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Views must be bound before ImmersionBar and the adapter setup below use them; the
        // returned Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mFlTitleView)
                .statusBarColor(R.color.common_titlebar_half_transparent_bg_color)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        mSuffix = getIntent().getStringArrayExtra(SUFFIX);
        mTitle = getIntent().getStringExtra(TITLE);
        mType = getIntent().getIntExtra(TYPE, 0);
        // Starts with no data; items appear only once refreshData or a search calls setList.
        mAdapter = new BoxFilePickAdapter(null, 0);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null, false);
        mAdapter.setEmptyView(emptyView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mEtSearch.setOnEditorActionListener(this);
    }

    @Override
    public void initData() {
        mTitleView.setTitle(mTitle);
        if (mType == 0) {
            mLlSubtitle.setVisibility(View.GONE);
        } else {
            mLlSubtitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is disabled; each refresh rescans storage as a whole with the current mSuffix.
        mRefreshLayout.setEnableLoadMore(false);
        // Requires the adapter created in initView; each tab switch builds a new adapter and
        // registers this listener again.
        mAdapter.setOnSelectStateListener(this);
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Scanning starts only when the permission callback reports true; on false the list stays
        // on its empty view.
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean item) {

                if (item) {
                    mRefreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onSelectStateChanged(boolean checked, NormalFile normalFile) {
        mSelectedList.clear();
        mSelectedList.add(normalFile);
        mRight.setText("确定 1/1");
        mRight.setAlpha(1.0f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.tv_titlebar_right, R.id.tv_file, R.id.tv_picture, R.id.tv_cancel})
    public void onViewClick(View view) {
        // Taps arriving inside ClickUtils' fast-click window are dropped.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            //确定
            case R.id.tv_titlebar_right:
                // Alpha 1.0 is the enabled state and is set only by onSelectStateChanged; the tabs
                // reset it to 0.4 along with the 0/1 counter.
                if (1.0f == mRight.getAlpha()) {
                    showLoading(false);
                    Intent intent = new Intent();
                    // NormalFile entries go into the intent as parcelables, so the caller reads
                    // them back with the same key.
                    intent.putParcelableArrayListExtra(RESULT_PICK_FILE, mSelectedList);
                    setResult(RESULT_OK, intent);
                    disLoading();
                    finish();
                }

                break;

            //文件
            case R.id.tv_file:

                // Tab switches are ignored while a refresh is in progress, so mSuffix and the
                // adapter are not replaced mid-scan.
                if (mRefreshLayout.getState() == RefreshState.None) {
                    mRlSearch.setVisibility(View.VISIBLE);
                    mTvFile.setTextColor(getResources().getColor(R.color.common_theme_text_color));
                    mTvPicture.setTextColor(getResources().getColor(R.color.common_black_text_color));
                    int corner = (int) getResources().getDimension(R.dimen._3dp);
                    ViewUtils.setRoundBackground(this, corner, 2131690180, mTvFile);
                    ViewUtils.setRoundBackground(this, corner, Color.WHITE, mTvPicture);

                    // The search bar is shown only on this tab; the selection and counter reset
                    // because the previous pick may not match the new suffix.
                    mSuffix = new String[]{"pdf"};
                    mSelectedList.clear();
                    mRight.setText("确定 0/1");
                    mRight.setAlpha(0.4f);
                    // A fresh adapter drops the previous tab's items; because it is a new
                    // instance, the select listener must be registered again before the refresh.
                    mAdapter = new BoxFilePickAdapter(null, 0);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnSelectStateListener(this);
                    mRefreshLayout.autoRefresh();
                }

                break;

            //图片
            case R.id.tv_picture:

                if (mRefreshLayout.getState() == RefreshState.None) {
                    mRlSearch.setVisibility(View.GONE);
                    mTvFile.setTextColor(getResources().getColor(R.color.common_black_text_color));
                    mTvPicture.setTextColor(getResources().getColor(R.color.common_theme_text_color));
                    int corner = (int) getResources().getDimension(R.dimen._3dp);
                    ViewUtils.setRoundBackground(this, corner, 2131690180, mTvPicture);
                    ViewUtils.setRoundBackground(this, corner, Color.WHITE, mTvFile);

                    mSuffix = new String[]{"png", "jpg", "jpeg"};
                    mSelectedList.clear();
                    mRight.setText("确定 0/1");
                    mRight.setAlpha(0.4f);
                    // Mode 1 adapter paired with a three-column grid, unlike the linear list used
                    // on the file tab.
                    mAdapter = new BoxFilePickAdapter(null, 1);
                    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnSelectStateListener(this);
                    mRefreshLayout.autoRefresh();
                }

                break;

            case R.id.tv_cancel:
                // Restores the unfiltered scan result after clearing the query, and finishRefresh
                // clears any refresh indicator still showing.
                mTvCancel.setVisibility(View.GONE);
                mEtSearch.setText("");
                mAdapter.setList(mFlieList);
                mRefreshLayout.finishRefresh();

                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            //隐藏软键盘
            View peekDecorView = getWindow().peekDecorView();
            if (null != peekDecorView) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
            }

            // The loading dialog goes up before filtering, and every branch below has to call
            // disLoading.
            showLoading(false);
            mTvCancel.setVisibility(View.VISIBLE);
            String input = mEtSearch.getText().toString();
            List<NormalFile> fileList = new ArrayList<>();
            // A name match is a case-sensitive contains; files whose name does not match are
            // tested on their extension instead.
            if (!TextUtils.isEmpty(input)) {
                if (mFlieList != null) {
                    for (int i = 0; i < mFlieList.size(); i++) {
                        NormalFile normalFile = mFlieList.get(i);
                        if (normalFile.getName() != null && normalFile.getName().contains(input)) {
                            fileList.add(normalFile);
                        }
                        //文件后缀判断
                        else {
                            File file = new File(normalFile.getPath());
                            // The extension is the text after the last dot: for
                            // /sdcard/a/report.pdf it is pdf, so input pd matches. With no dot,
                            // lastIndexOf gives -1 and substring(0) returns the whole path.
                            int suffixIndex = file.getPath().lastIndexOf(".");
                            String fileName = file.getPath().substring(suffixIndex + 1);
                            if (fileName.contains(input)) {
                                fileList.add(normalFile);
                            }
                        }

                        // The filtered list is published on the last iteration, after every file
                        // has been tested.
                        if (i == mFlieList.size() - 1) {
                            mAdapter.setList(fileList);
                            mRefreshLayout.finishRefresh();
                            disLoading();
                        }
                    }
                }
                //没有可搜索的文件时也要关闭加载框
                if (mFlieList == null || mFlieList.isEmpty()) {
                    // For a null or empty list the loop never reaches its last-index step, so the
                    // empty result is published and the dialog closed here instead.
                    mAdapter.setList(fileList);
                    disLoading();
                }
            } else {
                // Blank input shows no results with a separate empty view, layout_empty_view1,
                // rather than restoring the full list; Cancel restores it.
                mAdapter.setList(fileList);
                View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view1, null, false);
                mAdapter.setEmptyView(emptyView);
                disLoading();
            }

            return true;
        }
        return false;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // FileScanner delivers directories grouped by folder, filtered by the mSuffix value
        // current at call time.
        FileScanner.loadFiles(this, new FilterResultCallback<NormalFile>() {
            @Override
            public void onResult(List<Directory<NormalFile>> list) {
                mAll = list;
                refreshData(list);
            }

        }, mSuffix);
    }

    /**
     * 筛选出大小在5MB内的文件
     *
     * @param list 数据源
     */
    private void refreshData(final List<Directory<NormalFile>> list) {
        // Filtering runs inside the Runnable posted through ThreadUtils; any exception is only
        // printed.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mFlieList = new ArrayList<>();
                    for (Directory<NormalFile> normalFileFileGroup : list) {
                        for (NormalFile normalFile : normalFileFileGroup.getFiles()) {
                            // Keeps sizes from 1 byte up to 5 * 1024 * 1024 = 5,242,880 bytes
                            // exclusive, so a file of exactly 5,242,880 bytes is dropped, as are
                            // zero-size entries.
                            if (normalFile.getSize() != 0 && normalFile.getSize() < 5 * 1024 * 1024) {
                                mFlieList.add(normalFile);
                            }
                        }
                    }

                    //修改选择状态
                    for (NormalFile normalFile : mSelectedList) {
                        // indexOf relies on NormalFile.equals; a matching entry in the new scan is
                        // marked selected again, so a rescan keeps the previous pick visible.
                        int index = mFlieList.indexOf(normalFile);
                        if (index != -1) {
                            NormalFile file = mFlieList.get(index);
                            file.setSelected(true);
                        }
                    }
                    mAdapter.setList(mFlieList);
                    mRefreshLayout.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }
}
