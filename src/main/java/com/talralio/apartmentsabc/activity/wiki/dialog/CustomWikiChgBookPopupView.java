/*
 * Shows a drop-down popup in which the user picks a textbook version and then a textbook. The
 * chosen positions are kept in PreferenceStore under two SPKey keys. Picking a version resets the
 * textbook position to 0, clears the book list, shows a loading dialog and asks WikiApi for that
 * version's books, with this view as the callback. onGetTextBookCallback takes the new list,
 * preselects its first book, records the book id in CollectIdStore, and resizes the popup after
 * layout. The confirm button passes the current book to the caller's listener and closes the
 * popup.
 */
package com.talralio.apartmentsabc.activity.wiki.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.ChgBooksFilterAdapter;
import com.talralio.apartmentsabc.activity.wiki.adapter.ChgBooksVersionFilterAdapter;
import com.talralio.apartmentsabc.ai.widget.FlowLayoutManager;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.zxxk.OnGetTextBookEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;
import com.talralio.common.listener.wiki.OnGetTextBookListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.dialog.LoadingDialog;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.CollectIdStore;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * 百科选择课本
 */
public class CustomWikiChgBookPopupView extends PartShadowPopupView implements OnGetTextBookListener {

    /**
     * Set by ButterKnife.bind in onCreate; the view fields below are filled at that point.
     */
    private Unbinder unbinder;
    @BindView(R.id.rootView)
    View mRootView;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.rv_text_books_version)
    RecyclerView4ScrollView mRvTextBooksVersion;
    @BindView(R.id.rv_text_books)
    RecyclerView4ScrollView mRvTextBooks;

    /**
     * Starts as the list passed to the constructor, which may be null, and is replaced by each
     * onGetTextBookCallback.
     */
    private List<OnGetTextBookEntity> mTextBookList;
    private List<OnGetTextBookVersionEntity> mTextBookVersionList;
    private ChgBooksFilterAdapter mAdapter;
    private ChgBooksVersionFilterAdapter mVersionAdapter;
    private WikiApi mWikiApi;
    /**
     * Created on first showLoading and reused afterwards.
     */
    private LoadingDialog mLoadDialog;
    /**
     * Receives the confirmed book from the determine button; may be null.
     */
    private OnCustomItemClickListener<OnGetTextBookEntity> mListener;

    //当前版本
    private int mVersionPosition;
    //当前课本
    private int mTextbookPosition;
    /**
     * The book handed to the listener on confirm; stays null if nothing was preselected or picked.
     */
    private OnGetTextBookEntity mCurrentBook;

    /**
     * The lists are only stored here; the adapters and view bindings are built in onCreate.
     */
    public CustomWikiChgBookPopupView(@NonNull Context context,
                                      List<OnGetTextBookVersionEntity> textversionList,
                                      List<OnGetTextBookEntity> textbookList,
                                      OnCustomItemClickListener<OnGetTextBookEntity> onCustomItemClickListener) {
        super(context);
        mListener = onCustomItemClickListener;
        mTextBookVersionList = textversionList;
        mTextBookList = textbookList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.fragment_wiki_chg_book;
    }

    @Override
    public int getMaxHeight() {
        // 70% of the value from XPopupUtils.getAppHeight for this context. onGlobalLayout also uses this as the height
        // cap.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) * .7f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must happen before any of the @BindView fields are used below.
        unbinder = ButterKnife.bind(this);

        // The root view width is set to the screen width from ScreenUtils.
        int[] screenSafe = ScreenUtils.getScreenSize(getContext(), true);
        mRootView.getLayoutParams().width = screenSafe[0];

        //版本
        mVersionPosition = PreferenceStore.getInt(getContext(), SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), 0);
        //课本
        mTextbookPosition = PreferenceStore.getInt(getContext(), SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), 0);
        mWikiApi = new WikiApi(getContext());
        //Flow 布局管理器
        FlowLayoutManager mFlowLayoutManager = new FlowLayoutManager();
        mRvTextBooksVersion.setLayoutManager(mFlowLayoutManager);
        mVersionAdapter = new ChgBooksVersionFilterAdapter(mTextBookVersionList);
        // This listener reads mAdapter, which is assigned further down in onCreate; it works
        // because it only runs on a later click.
        mVersionAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<OnGetTextBookVersionEntity>() {
            @Override
            public void onCustomItemClick(int pos, OnGetTextBookVersionEntity item) {
                PreferenceStore.putInt(getContext(), SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), pos);
                // A new version invalidates the old book index, so the saved textbook position
                // goes back to 0 before loading.
                PreferenceStore.putInt(getContext(), SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), 0);
                mAdapter.setCurrentPosition(0);
                // Empties the book grid until the callback supplies the new list.
                mAdapter.setList(null);
                showLoading();
                // The answer arrives in onGetTextBookCallback or onErrorCallBack, both of which
                // close the loading dialog.
                mWikiApi.getTextBooks(item.getCourseId(),
                        item.getVersionId(),
                        CustomWikiChgBookPopupView.this);
            }
        });
        mRvTextBooksVersion.setAdapter(mVersionAdapter);

        //Flow 布局管理器
        FlowLayoutManager mFlowLayoutManagerBooks = new FlowLayoutManager();
        mRvTextBooks.setLayoutManager(mFlowLayoutManagerBooks);

        // The saved index is used only when it is below the list size. With a null or
        // empty list, or an index out of range, no book is preselected.
        if (mTextBookList != null && mTextbookPosition >= 0 && mTextbookPosition < mTextBookList.size()) {
            mCurrentBook = mTextBookList.get(mTextbookPosition);
        }

        mAdapter = new ChgBooksFilterAdapter(mTextBookList);
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<OnGetTextBookEntity>() {
            @Override
            public void onCustomItemClick(int pos, OnGetTextBookEntity item) {
                // Picking a book updates the current selection, the saved index and the shared id
                // in CollectIdStore, but does not close the popup.
                mCurrentBook = item;
                PreferenceStore.putInt(getContext(), SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), pos);
                CollectIdStore.getInstance().setTextBookId(mCurrentBook.getTextBookId());
            }
        });
        mRvTextBooks.setAdapter(mAdapter);
    }

    @Override
    public void onCleanCache() {

    }

    /**
     * Each time the popup appears, the highlights are brought in line with the saved positions.
     */
    @Override
    public void onShow() {
        super.onShow();
        synCurrentPosition();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * 刷新焦点
     */
    public void synCurrentPosition() {
        // Skips the sync while the adapters do not yet exist, before onCreate has run.
        if (mVersionAdapter != null && mAdapter != null) {
            mVersionPosition = PreferenceStore.getInt(getContext(), SPKey.QUESTION_BANK_ENCYCLOPEDIA_VERSION_POSITION.getKey(), 0);
            mTextbookPosition = PreferenceStore.getInt(getContext(), SPKey.QUESTION_BANK_ENCYCLOPEDIA_TEXTBOOK_POSITION.getKey(), 0);

            // Both adapters are fully refreshed so the old highlight is cleared and the saved
            // position is marked.
            mVersionAdapter.setCurrentPosition(mVersionPosition);
            mVersionAdapter.notifyDataSetChanged();

            mAdapter.setCurrentPosition(mTextbookPosition);
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.determine_btn)
    public void onViewClick(View v) {
        // Clicks that ClickUtils treats as a fast double click are ignored.
        if (ClickUtils.isFastDoubleClick(v)) return;

        switch (v.getId()) {
            //所有课本确定
            case R.id.determine_btn:
                if (mListener != null) {
                    // Position 0 is always passed; mCurrentBook may be null if no book was ever
                    // chosen.
                    mListener.onCustomItemClick(0, mCurrentBook);
                }
                dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    public void onGetTextBookCallback(List<OnGetTextBookEntity> list) {
        //当前课本
        mTextBookList = list;
        // A null or empty list leaves mCurrentBook as it was; otherwise the first book becomes
        // current, matching the saved index reset to 0.
        if (mTextBookList != null && mTextBookList.size() > 0) {
            mCurrentBook = mTextBookList.get(0);
        }
        if (mCurrentBook != null) {
            CollectIdStore.getInstance().setTextBookId(mCurrentBook.getTextBookId());
        }

        // The adapter gets the raw list, which may be null.
        mAdapter.setList(list);

        //切换可见性以强制重新布局
        mRvTextBooks.setVisibility(View.GONE);
        mRvTextBooks.setVisibility(View.VISIBLE);

        // The height can only be measured once the new rows are laid out, so resizing waits for
        // the next global layout.
        mRvTextBooks.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the sizing runs once per callback and does not repeat on later
                // layouts.
                mRvTextBooks.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The root height is 1.4 times the content height, capped at getMaxHeight. For
                // example, content of 500 px gives 700; with an app height of 1400 the cap is 980,
                // so content of 800 px gives 1120 and is cut to 980.
                float maxHeight = ((float) mLlContent.getHeight()) * 1.4f;
                int maxInfoHeight = maxHeight > getMaxHeight() ? getMaxHeight() : (int) maxHeight;
                mRootView.getLayoutParams().height = maxInfoHeight;
                mRootView.requestLayout();

                // The loading dialog is closed only after the resize, so the popup does not show a
                // jump.
                disLoading();
            }
        });
    }

    @Override
    public void onErrorCallBack(int code, String msg) {
        // On error only the dialog is hidden; the book grid stays empty after the earlier
        // setList(null).
        disLoading();
    }

    @Override
    public void onReGetCode() {

    }

    @Override
    public void onReLogin() {
        // A re-login request is broadcast as the EVENT_GUARDIAN event through IEventBus.
        IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
    }

    @Override
    public void onIllegalAccount() {

    }

    private void showLoading() {
        // Does nothing if the popup no longer has a context.
        if (getContext() == null) {
            return;
        }

        // Dialog work is posted to the UI thread so it can be called from any thread.
        ThreadUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (null == mLoadDialog) {
                    mLoadDialog = new LoadingDialog(getContext());
                }
                mLoadDialog.setCanceledOnTouchOutside(false);
                // Calling it again while the dialog is already showing does not show it a second
                // time.
                if (!mLoadDialog.isShowing()) {
                    mLoadDialog.show();
                }

            }
        });
    }

    private void disLoading() {
        // Same context guard as showLoading; does nothing if the dialog was never created.
        if (getContext() == null) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mLoadDialog) {
                    mLoadDialog.dismiss();
                }
            }
        });
    }

}
