/*
 * A popup that lets the user pick a book version from one flowing list and then a book from a
 * second list holding that version's books, and reports both through OnActionListener. onCreate
 * binds the views, takes the first version already flagged selected, preloads its books and any
 * book already flagged selected, then wires both adapters. Taps on either list rewrite the
 * selection flags inside the shared beans and update mSubjectOutlineBean, mSubjectOutlinePosition
 * and mCourseBean. Choosing a version saves it under "selectedBookVersion", and confirming saves
 * the book under "selectedBook" before calling onOk. onDestroy releases the ButterKnife binding.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.SelectBookAdapter;
import com.talralio.apartmentsabc.ai.adapter.SelectBookVersionAdapter;
import com.talralio.apartmentsabc.ai.widget.FlowLayoutManager;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.ai.SubjectOutlineBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.PreferenceStore;

public class CustomSelectSubjectTopDialog extends PositionPopupView {

    /**
     * Callback for the confirm button; subjectOutlineBean is null if a version was tapped and no
     * book was tapped after it, even when a book already flagged selected filled courseBean.
     */
    public interface OnActionListener {
        void onOk(CourseBean courseBean, SubjectOutlineBean subjectOutlineBean);
    }

    private Unbinder mUnbinder;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Version passed to onOk; set when a version is found in onCreate or a book is tapped, and
     * cleared when a version is tapped.
     */
    private SubjectOutlineBean mSubjectOutlineBean = null;
    private OnActionListener mlistener;
    @BindView(R.id.rv_bookVersion)
    RecyclerView mRvBookVersion;
    @BindView(R.id.tv_textbook_title)
    TextView mTvTextbookTitle;
    @BindView(R.id.tv_error_info)
    TextView mTvErrorInfo;
    @BindView(R.id.rv_book)
    RecyclerView mRvBook;
    protected SelectBookAdapter mSelectBookAdapter;
    protected SelectBookVersionAdapter mSelectBookVersionAdapter;
    protected List<SubjectOutlineBean> mSubjectOutlineBeans;
    /**
     * Backs mSelectBookAdapter; it is cleared and refilled in place, so the adapter keeps seeing
     * the same list instance.
     */
    protected List<CourseBean> books;
    /**
     * Book chosen so far; while null, confirm is refused.
     */
    protected CourseBean mCourseBean;
    /**
     * Index of the current version in mSubjectOutlineBeans, used by the book click to look the
     * version up again.
     */
    private int mSubjectOutlinePosition;

    //是否显示错误语句内容
    private boolean mShowErrorInfoTextView =false;

    /**
     * The list is kept as passed, and its beans' selected flags are changed by taps in this popup.
     */
    public CustomSelectSubjectTopDialog(@NonNull Context context,List<SubjectOutlineBean> subjectOutlineBeans) {
        super(context);
        this.mSubjectOutlineBeans=subjectOutlineBeans;
    }

    public CustomSelectSubjectTopDialog(@NonNull Context context,List<SubjectOutlineBean> subjectOutlineBeans,boolean isShowErrorTextView) {
        super(context);
        this.mSubjectOutlineBeans=subjectOutlineBeans;
        this.mShowErrorInfoTextView=isShowErrorTextView;
    }



    public void setOnActionListener(OnActionListener listener) {
        this.mlistener = listener;
    }
    /**
     * With no listener set, every click returns here, including cancel and the backdrop, so the
     * popup is not dismissed.
     */
    @OnClick({R.id.tv_sure, R.id.tv_cancel, R.id.root_view})
    public void OnClickViewListener(final View view) {
        if (mlistener == null) {
            return;
        }

        // Confirm without a book shows a toast and returns without dismissing; otherwise the book
        // is saved and reported and control falls through to dismiss, which is all that cancel and
        // the root view do.
        if (view.getId() == R.id.tv_sure) {
            if (mCourseBean == null){
                ToastUtils.show( "请选择课本!");
                return;
            }

            if (mCourseBean != null) {
                PreferenceStore.saveObject(getContext(), "selectedBook", mCourseBean);

                mlistener.onOk(mCourseBean,mSubjectOutlineBean);
            }

        }
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_select_subject_top2;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Maps a total height to a row count of 1 to 3; with itemHeight 40, a height of 40 gives 1, 70
     * gives 2 and 100 gives 3. The last return is reached only when every comparison is false, for
     * example with NaN.
     */
    public int getPoint(float itemHeight, float wholeHeight) {
        if (wholeHeight > itemHeight && wholeHeight <= itemHeight * 2) {
            return 2;
        } else if (wholeHeight <= itemHeight) {
            return 1;
        } else if (wholeHeight > itemHeight * 2) {
            return 3;
        }
        return 1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to happen before any bound view is touched below.
        mUnbinder = ButterKnife.bind( this );
        books = new ArrayList<>();
        // Only the first version flagged selected is used, because of the break at the end; if
        // none is flagged, books stays empty and mCourseBean stays null.
        for (int i = 0; i < mSubjectOutlineBeans.size(); i++) {
            if (mSubjectOutlineBeans.get(i).isSelected()) {
                mSubjectOutlineBean=mSubjectOutlineBeans.get(i);
                mSubjectOutlinePosition=i;
                PreferenceStore.saveObject(getContext(), "selectedBookVersion", mSubjectOutlineBeans.get(i));
                books.addAll(mSubjectOutlineBeans.get(i).getBooks());
                mTvTextbookTitle.setVisibility(View.VISIBLE);
                if (mSubjectOutlineBeans.get(i).getBooks() != null && mSubjectOutlineBeans.get(i).getBooks().size() > 0) {
                    // Takes the first book of that version flagged as selected.
                    for (int j = 0; j < mSubjectOutlineBeans.get(i).getBooks().size(); j++) {
                        if (mSubjectOutlineBeans.get(i).getBooks().get(j).isSelect()) {
                            mCourseBean=mSubjectOutlineBeans.get(i).getBooks().get(j);
                            break;
                        }
                    }
                }
                break;
            }

        }

        mTvErrorInfo.setVisibility(mShowErrorInfoTextView ? View.VISIBLE:View.GONE);
        mTvErrorInfo.setVisibility(View.GONE);
        // Both adapters hold the same lists the click handlers change, so notifyDataSetChanged is
        // enough to redraw them.
        mSelectBookVersionAdapter = new SelectBookVersionAdapter(mSubjectOutlineBeans);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mRvBookVersion.setLayoutManager(flowLayoutManager);
        mRvBookVersion.setAdapter(mSelectBookVersionAdapter);
        mSelectBookVersionAdapter.notifyDataSetChanged();

        mSelectBookAdapter = new SelectBookAdapter(books);
        FlowLayoutManager flowLayoutManager2 = new FlowLayoutManager();
        mRvBook.setLayoutManager(flowLayoutManager2);
        mRvBook.setAdapter(mSelectBookAdapter);
        mSelectBookAdapter.notifyDataSetChanged();

        // A version tap makes that version the only one selected, saves it and refills books with
        // its books. mCourseBean then becomes the last book in it flagged selected, or null; for
        // example, with flags [false, true, true] it picks the third book.
        mSelectBookVersionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mSubjectOutlineBean=null;
                for (int i = 0; i < mSubjectOutlineBeans.size(); i++) {
                    mSubjectOutlineBeans.get(i).setSelected(false);
                }
                mTvTextbookTitle.setVisibility(View.VISIBLE);
                mSubjectOutlineBeans.get(position).setSelected(true);
                mSubjectOutlinePosition=position;
                PreferenceStore.saveObject(getContext(), "selectedBookVersion", mSubjectOutlineBeans.get(position));
                mSelectBookVersionAdapter.notifyDataSetChanged();
                books.clear();
                books.addAll(mSubjectOutlineBeans.get(position).getBooks());
                mSelectBookAdapter.notifyDataSetChanged();
                mCourseBean=null;
                for (int i=0;i<books.size();i++){
                    if (books.get(i).isSelect()){
                        mCourseBean=books.get(i);
                    }
                }
            }
        });
        // A book tap makes that book the only one selected and restores the version from
        // mSubjectOutlinePosition, which was cleared when a version was tapped.
        mSelectBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int i = 0; i < books.size(); i++) {
                    books.get(i).setSelect(false);
                }
                books.get(position).setSelect(true);
                mSubjectOutlineBean=mSubjectOutlineBeans.get(mSubjectOutlinePosition);
                mCourseBean=books.get(position);
                mSelectBookAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only once, skips the EMPTY unbinder, and nulls the field so a second destroy
        // does nothing.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
