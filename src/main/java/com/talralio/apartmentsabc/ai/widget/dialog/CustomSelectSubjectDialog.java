/*
 * Shows a bottom popup where the user picks a book version from the list passed in and then one of
 * that version's books. onCreate binds the views, chooses a starting version and book from their
 * selection flags, and fills two flow-laid lists; clicks on those lists update
 * mSubjectOutlineBean, mCourseBean and the shared books list. The confirm button writes the choice
 * through PreferenceStore and passes it to OnActionListener.onOk, and the reset button calls
 * onCancel. A listener must be set first, because without one both buttons do nothing. mType
 * decides which preference keys get written.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.view.View;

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
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class CustomSelectSubjectDialog extends BottomPopupView {
    @BindView(R.id.rv_select_bookvs)
    RecyclerView mRvBookVersion;

    @BindView(R.id.rv_select_book)
    RecyclerView mRvBook;

    protected SelectBookAdapter mSelectBookAdapter;
    /**
     * This is the one list handed to SelectBookAdapter; it is cleared and refilled in place, never
     * replaced, so the adapter keeps showing the current version's books.
     */
    protected List<CourseBean> books;
    /**
     * Index into mSubjectOutlineBeans of the version whose books are shown. It stays -1 until a
     * version is chosen, and the book click handler reads the version back through it.
     */
    private int mSubjectOutlinePosition = -1;

    protected SelectBookVersionAdapter mSelectBookVersionAdapter;
    private Unbinder mUnbinder;
    protected CourseBean mCourseBean;
    protected List<SubjectOutlineBean> mSubjectOutlineBeans;//所有教材
    private SubjectOutlineBean mSubjectOutlineBean;//大纲
    private OnActionListener mlistener;
    private int mType; //0-换教材 1-子账号备案首次进入

    /**
     * The list is stored as given, and the version click handler changes the selection flags on
     * its items in place.
     */
    public CustomSelectSubjectDialog(@NonNull Context context, List<SubjectOutlineBean> subjectOutlineBeans,int type) {
        super(context);
        mSubjectOutlineBeans = subjectOutlineBeans;
        mType = type;
    }

    @OnClick({R.id.ll_reset, R.id.ll_verify})
    public void OnClickViewListener(View view) {
        // With no listener the click returns here, so the popup stays open.
        if (mlistener == null) return;
        // A click that ClickUtils.isFastClick rejects also returns before dismiss, leaving the
        // popup open.
        if (ClickUtils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.ll_reset:
                mlistener.onCancel();
                break;
            case R.id.ll_verify:
                // With no book chosen, a toast appears and the method returns before dismiss, so
                // the user can still pick a book.
                if (mCourseBean == null) {
                    ToastUtils.show("请选择课本!");
                    return;
                }
                if (mCourseBean != null) {
                    // selectedBook is written only when mType is 0. The version and book keys
                    // below are written for every type, and both are saved before onOk is called.
                    if (mType == 0) {
                        PreferenceStore.saveObject(getContext(), "selectedBook", mCourseBean);
                    }
                    PreferenceStore.saveObject(getContext(), "key_select_course_version", mSubjectOutlineBean);
                    PreferenceStore.saveObject(getContext(), "KEY_SELECT_COURSE_BOOK", mCourseBean);
                    mlistener.onOk(mCourseBean, mSubjectOutlineBean);
                } else {
                    ToastUtils.showMessage("请选择课本!");
                }
                break;
        }
        // Both reset and a confirmed choice end here, so either one closes the popup.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_layout_select_subject;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mUnbinder = ButterKnife.bind(this);
        books = new ArrayList<>();
        // The first version flagged selected wins, and with none of its books flagged no book is
        // chosen. Until one is found, the first version that has books and its first book are the
        // fallback, and its books are shown. With an empty list, nothing is chosen and books stays
        // empty.
        for (int i = 0; i < mSubjectOutlineBeans.size(); i++) {
            if (mSubjectOutlineBeans.get(i).isSelected()) {
                mSubjectOutlineBean = mSubjectOutlineBeans.get(i);
                mSubjectOutlinePosition = i;
                // The flagged version is saved as soon as the popup is created, before any
                // confirm, under a key that depends on mType.
                if (mType == 0) {
                    PreferenceStore.saveObject(getContext(), "selectedBookVersion", mSubjectOutlineBeans.get(i));
                } else {
                    PreferenceStore.saveObject(getContext(), "workRegisterSelectedBookVersion", mSubjectOutlineBeans.get(i));
                }
                // This discards any fallback book taken from an earlier, unflagged version.
                mCourseBean = null;
                // The loop does not break, so if books 1 and 3 are both flagged, book 3 becomes
                // mCourseBean.
                for (int j = 0; j < mSubjectOutlineBeans.get(i).getBooks().size(); j++) {
                    if (mSubjectOutlineBeans.get(i).getBooks().get(j).isSelect()) {
                        mSubjectOutlineBeans.get(i).setSelected(true);
                        mSubjectOutlineBean = mSubjectOutlineBeans.get(i);
                        mCourseBean = mSubjectOutlineBeans.get(i).getBooks().get(j);
                    }
                }
                books.addAll(mSubjectOutlineBeans.get(i).getBooks());
                break;
            } else if (mCourseBean == null && mSubjectOutlineBeans.get(i).getBooks().size() > 0) {
                mSubjectOutlineBean = mSubjectOutlineBeans.get(i);
                mSubjectOutlinePosition = i;
                mCourseBean = mSubjectOutlineBeans.get(i).getBooks().get(0);
            }
        }
        // books is filled inside the loop only for a flagged version; this line shows the fallback
        // version's books when no version was flagged.
        if (books.isEmpty() && mSubjectOutlineBean != null) {
            books.addAll(mSubjectOutlineBean.getBooks());
        }
        mSelectBookVersionAdapter = new SelectBookVersionAdapter(mSubjectOutlineBeans);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        mRvBookVersion.setLayoutManager(layoutManager);
        mRvBookVersion.setAdapter(mSelectBookVersionAdapter);
        mSelectBookVersionAdapter.notifyDataSetChanged();

        mSelectBookAdapter = new SelectBookAdapter(books);
        FlowLayoutManager layoutManager2 = new FlowLayoutManager();
        mRvBook.setLayoutManager(layoutManager2);
        mRvBook.setAdapter(mSelectBookAdapter);
        mSelectBookAdapter.notifyDataSetChanged();

        mSelectBookVersionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // All version flags are cleared and then index i is set, so exactly one version is
                // flagged afterwards.
                mSubjectOutlineBean = null;
                for (int j = 0; j < mSubjectOutlineBeans.size(); j++) {
                    mSubjectOutlineBeans.get(j).setSelected(false);
                }
                mSubjectOutlineBeans.get(i).setSelected(true);
                mSubjectOutlineBean = mSubjectOutlineBeans.get(i);
                mSubjectOutlinePosition = i;
                if (mType == 0) {
                    PreferenceStore.saveObject(getContext(), "selectedBookVersion", mSubjectOutlineBeans.get(i));
                }
                mSelectBookVersionAdapter.notifyDataSetChanged();
                // The saved book is cleared and mCourseBean is reset, so a book from the previous
                // version cannot be confirmed together with the new one. A book already flagged in
                // the new list becomes the choice, and if several are flagged the last one wins.
                PreferenceStore.saveObject(getContext(), "KEY_SELECT_COURSE_BOOK", null);
                books.clear();
                books.addAll(mSubjectOutlineBeans.get(i).getBooks());
                mSelectBookAdapter.notifyDataSetChanged();
                mCourseBean = null;
                for (int j = 0; j < books.size(); j++) {
                    if (books.get(j).isSelect()) {
                        mCourseBean = books.get(j);
                    }
                }
            }
        });
        mSelectBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Every shown book is unflagged first so that only the tapped one stays selected.
                // The version is read again from mSubjectOutlinePosition so that it matches the
                // list the book came from.
                for (int j = 0; j < books.size(); j++) {
                    books.get(j).setSelect(false);
                }
                books.get(i).setSelect(true);
                mSubjectOutlineBean = mSubjectOutlineBeans.get(mSubjectOutlinePosition);
                mCourseBean = books.get(i);
                mSelectBookAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is skipped. The field is nulled so a second onDestroy does not call
        // unbind again, because a second unbind throws IllegalStateException.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.mlistener = onActionListener;
    }

    /**
     * onChaClass has an empty default, so an implementer needs only onCancel and onOk, the only
     * two methods this dialog calls.
     */
    public interface OnActionListener {
        void onCancel();

        void onOk(CourseBean courseBean, SubjectOutlineBean subjectOutlineBean);

        default void onChaClass(int grade, int classVersion, int classId) {
        }
    }

    /**
     * Places second in bands of screen: with screen 100, a second of 80 gives 1, 150 gives 2 and
     * 250 gives 3. The final return 1 is reached only when a comparison involves NaN.
     */
    public int getPoint(float screen, float second) {
        if (second > screen && second <= screen * 2.0F) {
            return 2;
        } else if (second <= screen) {
            return 1;
        } else if (second > screen * 2.0F) {
            return 3;
        }
        return 1;
    }

}
