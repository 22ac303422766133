/*
 * Searches the locally stored drafts from DraftStore.getType1Drafts by name or edit content and
 * lists the matches. Tapping a match requests the SD_CARD_PERMISSIONS set and, once they are
 * granted, opens StickerActivity with that draft. initView binds the views with ButterKnife and
 * builds the list, and initListener wires the search field's clear and enter actions. Each
 * onResume clears the query and results, then focuses the field after a short delay.
 * mFocusDisposable holds the pending focus timer so it can be cancelled by a new request or on
 * destroy.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.views.custom.CustomSearchEditView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ClickUtils;
import unnamed.DraftStore;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;

public class StickerSearchActivity extends BaseActivity {

    private Unbinder unbinder;

    /**
     * Pending delayed focus request; null until the first request.
     */
    private Disposable mFocusDisposable;

    @BindView(2131365639)
    RecyclerView mRecyclerView;
    @BindView(2131366019)
    CustomSearchEditView mSearchEditView;

    NotesSearchAdapter mAdapter;

    /**
     * 初始化搜索Recyclerview
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, so the empty view, with its message blanked, shows
        // until a search runs.
        mAdapter = new NotesSearchAdapter(null);
        View view = LayoutInflater.from(this).inflate(2131559226, null);
        TextView tvMsg = view.findViewById(2131366961);
        tvMsg.setText("");
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when ClickUtils.isFastClick reports a repeat tap for this view id.
                if(ClickUtils.isFastClick(view.getId()))return;
                PermissionRequester.getInstance().requestPermissions(StickerSearchActivity.this, 2,new OnCustomItemClickListener<Boolean>(){
                    @Override
                    public void onCustomItemClick(boolean data) {
                        if(data) {
                            showLoading(true);
                            // The draft is read at the tapped position only after permission is
                            // granted, then passed as the draft_info extra.
                            StickerDraft draft = mAdapter.getData().get(position);
                            Intent intent = new Intent();
                            intent.setClass(StickerSearchActivity.this, StickerActivity.class);
                            intent.putExtra("draft_info",draft);
                            startActivity(intent);
                            disLoading();
                        }
                    }
                }, PermissionConstants.SD_CARD_PERMISSIONS);
            }
        });
    }

    /**
     * 跳转Activity
     *
     * @param context 上下文Context
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, StickerSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 延迟后使搜索框获取焦点并弹出软键盘
     */
    private void requestFocus() {
        // Cancelling the previous timer leaves at most one focus request pending.
        if (mFocusDisposable != null) {
            mFocusDisposable.dispose();
        }
        // Observable.timer fires on a background scheduler, and observeOn moves the focus and
        // keyboard calls to the main thread.
        mFocusDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        View focus = mSearchEditView.getEditView();
                        focus.requestFocus();
                        InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(focus,0);
                    }
                });
    }

    /**
     * 搜索框获取焦点
     *
     * @param activity 上下文
     */
    public static void requestSearchFocus(StickerSearchActivity activity) {
        activity.requestFocus();
    }

    /**
     * 清除搜索内容
     */
    public void clearSearchContent() {
        mAdapter.clearData();
    }

    /**
     * 执行搜索任务
     *
     * @param text String
     */
    public void doSearch(String text) {

        // Empty or null text shows a toast and leaves the current results unchanged.
        if (TextUtils.isEmpty(text)) {
            showToast("请输入搜索内容");
            return;
        }
        showLoading(true);
        //  搜索全部便签
        List<StickerDraft> allNotes = getHistoryData();
        // Clears the shown list first; the matches replace it at the end.
        mAdapter.setList(null);
        List<StickerDraft> notes = new ArrayList<>();
        for (StickerDraft note : allNotes) {
            // 标题或内容中包含查找字符串，忽略大小写
            if (note.getEditContent().toLowerCase().contains(text.toLowerCase()) ||
                    note.getName().toLowerCase().contains(text.toLowerCase())) {
                notes.add(note);
            }
        }
        mAdapter.setSearchText(text);
        mAdapter.setList(notes);
        disLoading();
    }

    /**
     * 获取本地历史数据
     *
     * @return list<StickerDraft>
     */
    public List<StickerDraft> getHistoryData() {
        List<StickerDraft> notes = DraftStore.getType1Drafts();
        return notes;
    }

    @Override
    public int setLayoutId() {
        return 2131558823;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        //  清除按钮点击事件
        mSearchEditView.setOnClearClickListener(new CustomSearchEditView.OnClearClickListener() {
            @Override
            public void onClearClick() {
                clearSearchContent();
                requestSearchFocus(StickerSearchActivity.this);
            }
        });
        //  搜索框回车键调用
        mSearchEditView.setOnKeySearchListener(new CustomSearchEditView.OnKeySearchListener() {
            @Override
            public void onKeySearch() {
                String input = mSearchEditView.getText();
                doSearch(input);
            }
        });
    }

    @Override
    public void initView() {

        // Binding must happen before initRecyclerView and initListener, since both use the bound
        // fields.
        unbinder = ButterKnife.bind(this);

        mSearchEditView.setHint("搜索");
        mSearchEditView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEditView.setBackgroundResource(2131233093);
        initRecyclerView();
    }

    @OnClick(2131362174)
    public void onCloseClick(){
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending focus timer and unbinds the views, then removes the adapter and
        // search-field listeners.
        if (mFocusDisposable != null) {
            mFocusDisposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mAdapter != null) {
            mAdapter.setOnItemChildClickListener(null);
        }
        if (mSearchEditView != null) {
            mSearchEditView.setOnClearClickListener(null);
            mSearchEditView.setOnKeySearchListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen starts from an empty query and result list, with the field
        // refocused.
        clearSearchContent();
        mSearchEditView.setText("");
        requestFocus();
        disLoading();
    }
}
