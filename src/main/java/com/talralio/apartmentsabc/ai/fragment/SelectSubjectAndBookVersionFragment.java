/*
 * Lets the user pick a subject, then a textbook version (an outline), then a book, with each step
 * loaded through WikiApi callbacks. initView reads the arguments, seeds the book list from the
 * selected outline and wires three adapters. It then asks for the courses of the grade. A subject
 * tap fetches versions into onGetTextBookVersionCallback, and a version tap fetches books into
 * onGetTextBookCallback. A book tap reports through OnActionListener and posts
 * CHANGE_BOOK_COMPLETE on EventBus. The adapters display books and mSubjectOutlineBeans by
 * reference, so the callbacks refill those lists in place and then notify. isChg tracks whether
 * the user tapped anything since the last reset.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.ChgSubjectFilterAdapter;
import com.talralio.apartmentsabc.ai.adapter.SelectBookAdapter;
import com.talralio.apartmentsabc.ai.adapter.SelectBookVersionAdapter;
import com.talralio.apartmentsabc.ai.widget.FlowLayoutManager;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.ai.SubjectOutlineBean;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookEntity;
import com.talralio.common.bean.zxxk.OnGetTextBookVersionEntity;
import com.talralio.common.listener.wiki.OnGetCourseListener;
import com.talralio.common.listener.wiki.OnGetTextBookListener;
import com.talralio.common.listener.wiki.OnGetTextBookVersionListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSubjectAndBookVersionFragment extends LazyLoadFragment
    implements OnGetCourseListener, OnGetTextBookListener, OnGetTextBookVersionListener {
  /**
   * These fields are null until ButterKnife.bind runs in initView, so every method that touches
   * them needs initView to have run first.
   */
  @BindView(R.id.rv_subject) RecyclerView4ScrollView mRvSubject;
  @BindView(R.id.rv_book) RecyclerView mRvBook;
  @BindView(R.id.rv_book_version) RecyclerView mRvBookVersion;
  @BindView(R.id.tv_current_book) TextView mTvCurrentBook;

  protected SelectBookAdapter mSelectBookAdapter;
  protected SelectBookVersionAdapter mSelectBookVersionAdapter;
  private ChgSubjectFilterAdapter mSubjecAdapter;
  private Unbinder unbinder;
  /**
   * Shared by reference with mSelectBookAdapter, so it is only cleared and refilled, never
   * reassigned.
   */
  protected List<CourseBean> books;
  private SubjectOutlineBean mSubjectOutlineBean;
  /**
   * Shown by mSelectBookVersionAdapter. The version callback refills it in place, while
   * refreshData swaps in a new list and hands it over with setNewInstance.
   */
  protected ArrayList<SubjectOutlineBean> mSubjectOutlineBeans;
  private WikiApi mWikiApi;
  private OnActionListener mlistener;
  private List<OnGetCourseEntity> mGetCourseEntities;
  /**
   * Course id of the current subject. It picks the highlighted grid cell and is sent with onOk and
   * the EventBus event.
   */
  private int mSubjectId;
  private int mGradeId;
  /**
   * The book currently chosen, and the value passed to onOk.
   */
  private CourseBean mReqCourseBean;
  private String mSelectName;
  private boolean isChg;

  /**
   * The bundle keys written here must match the ones read back in initView and
   * onFragmentVisibleChange.
   */
  public static SelectSubjectAndBookVersionFragment newInstance(
      ArrayList<SubjectOutlineBean> subjectOutlineBeans,
      int type,
      int gradeId,
      int subjectId,
      CourseBean mReqCourseBean) {
    SelectSubjectAndBookVersionFragment fragment = new SelectSubjectAndBookVersionFragment();
    Bundle args = new Bundle();
    args.putInt("type", type);
    args.putInt("gradeId", gradeId);
    args.putInt("subject_id", subjectId);
    args.putSerializable("course", mReqCourseBean);
    args.putSerializable("select_book_info", subjectOutlineBeans);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int setLayoutId() {
    return R.layout.fragment_select_subject_book_versoin;
  }

  @Override
  public void initView(View view) {
    unbinder = ButterKnife.bind(this, view);

    mWikiApi = new WikiApi(getContext());
    // Without these keys the subject id is 0 and the grade id is 2. getArguments() must be
    // non-null, so the fragment has to be built by newInstance, and the outline list must be
    // non-null because the loop below calls size() on it.
    mSubjectId = getArguments().getInt("subject_id", 0);
    mGradeId = getArguments().getInt("gradeId", 2);
    mSubjectOutlineBeans = (ArrayList<SubjectOutlineBean>) getArguments().getSerializable("select_book_info");
    mReqCourseBean = (CourseBean) getArguments().getSerializable("course");
    if (mReqCourseBean != null) {
      // The label shows the volume followed by the name in parentheses, for example volume "Vol 1"
      // with name "X" gives "Vol 1(X)".
      mTvCurrentBook.setText(mReqCourseBean.getVolume() + "(" + mReqCourseBean.getName() + ")");
    } else if (mReqCourseBean != null && mSubjectOutlineBean != null) {
      mTvCurrentBook.setText(mReqCourseBean.getVolume() + "(" + mSubjectOutlineBean.getName() + ")");
    }
    // For a selected outline, the last selected book in it becomes mReqCourseBean and its books
    // fill the list. Any unselected outline resets the picks to the first outline that has books
    // (outline 0 if none has) and its first book. Later entries overwrite earlier ones.
    books = new ArrayList<>();
    // Example: with outlines [A unselected with no books, B unselected with 3 books], first is 1,
    // so mSubjectOutlineBean becomes B and mReqCourseBean becomes B's first book, while books
    // stays empty.
    int first = firstOutlineWithBooks();
    for (int i = 0; i < mSubjectOutlineBeans.size(); i++) {
      if (mSubjectOutlineBeans.get(i).isSelected()) {
        if (mSubjectOutlineBeans.get(i).getBooks() != null) {
          for (int j = 0; j < mSubjectOutlineBeans.get(i).getBooks().size(); j++) {
            if (((CourseBean) mSubjectOutlineBeans.get(i).getBooks().get(j)).isSelect()) {
              mSubjectOutlineBeans.get(i).setSelected(true);
              mSubjectOutlineBean = mSubjectOutlineBeans.get(i);
              mReqCourseBean = (CourseBean) mSubjectOutlineBeans.get(i).getBooks().get(j);
            }
          }
          books.addAll(mSubjectOutlineBeans.get(i).getBooks());
        }
      } else {
        mSubjectOutlineBean = mSubjectOutlineBeans.get(first);
        if (mSubjectOutlineBeans.get(first).getBooks() != null && mSubjectOutlineBeans.get(first).getBooks().size() > 0) {
          mReqCourseBean = (CourseBean) mSubjectOutlineBeans.get(first).getBooks().get(0);
        }
      }
    }

    // FlowLayoutManager is used for both the version list and the book list.
    mSelectBookVersionAdapter = new SelectBookVersionAdapter(mSubjectOutlineBeans);
    FlowLayoutManager linearLayoutManager = new FlowLayoutManager();
    mRvBookVersion.setLayoutManager(linearLayoutManager);
    mRvBookVersion.setAdapter(mSelectBookVersionAdapter);
    mSelectBookVersionAdapter.notifyDataSetChanged();

    mSelectBookAdapter = new SelectBookAdapter(books);
    FlowLayoutManager linearLayoutManager2 = new FlowLayoutManager();
    mRvBook.setLayoutManager(linearLayoutManager2);
    mRvBook.setAdapter(mSelectBookAdapter);
    mSelectBookAdapter.notifyDataSetChanged();

    mSelectBookVersionAdapter.setOnItemClickListener(
        new OnItemClickListener() {
          @Override
          public void onItemClick(
              @NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            isChg = true;
            // Tapping the already selected version only deselects it and clears every book's
            // selection. mSubjectOutlineBean and books keep their contents, and no request is
            // sent.
            if (mSubjectOutlineBeans.get(position).isSelected()) {
              mSubjectOutlineBeans.get(position).setSelected(false);
              mSelectBookVersionAdapter.notifyDataSetChanged();
              for (int i = 0; i < books.size(); i++) {
                books.get(i).setSelect(false);
              }
              mSelectBookVersionAdapter.notifyDataSetChanged();
              mSelectBookAdapter.notifyDataSetChanged();
              return;
            }
            // Single selection: every version is cleared before the tapped one is marked.
            for (int j = 0; j < mSubjectOutlineBeans.size(); j++) {
              mSubjectOutlineBeans.get(j).setSelected(false);
            }
            mSubjectOutlineBeans.get(position).setSelected(true);
            mSubjectOutlineBean = mSubjectOutlineBeans.get(position);
            mSelectBookVersionAdapter.notifyDataSetChanged();
            // The book list stays hidden until onGetTextBookCallback returns at least one book.
            // Cached books are copied in first, but the response then replaces them.
            mRvBook.setVisibility(View.GONE);
            if (mSubjectOutlineBeans.get(position).getBooks() != null
                && mSubjectOutlineBeans.get(position).getBooks().size() > 0) {
              books.clear();
              books.addAll(mSubjectOutlineBeans.get(position).getBooks());
              mSelectBookAdapter.notifyDataSetChanged();
            }
            // The course id and version id of the tapped outline select the books. The answer
            // arrives in onGetTextBookCallback.
            mWikiApi.getTextBooks(
                mSubjectOutlineBeans.get(position).getCourseId(),
                mSubjectOutlineBeans.get(position).getVersionId(),
                SelectSubjectAndBookVersionFragment.this);
          }
        });

    mSelectBookAdapter.setOnItemClickListener(
        new OnItemClickListener() {
          @Override
          public void onItemClick(
              @NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            isChg = true;
            // Tapping the selected book only deselects it. mReqCourseBean keeps its old value and
            // the listener is not called.
            if (books.get(position).isSelect()) {
              books.get(position).setSelect(false);
              mSelectBookAdapter.notifyDataSetChanged();
              return;
            }
            for (int j = 0; j < books.size(); j++) {
              books.get(j).setSelect(false);
            }
            books.get(position).setSelect(true);
            mReqCourseBean = books.get(position);
            mSelectBookAdapter.notifyDataSetChanged();
            isChg = true;
            // mReqCourseBean was just taken from the list, so the toast branch runs when no
            // listener is set or when that list entry is null.
            if (mReqCourseBean != null && mlistener != null) {
              mlistener.onOk(mSubjectId, mReqCourseBean, mSubjectOutlineBean);
              // The event carries only the subject id, under the same "subject_id" key used in the
              // arguments.
              Bundle bundle = new Bundle();
              bundle.putInt("subject_id", mSubjectId);
              EventBus.getDefault().post(new EventAyncObject("CHANGE_BOOK_COMPLETE", bundle));
            } else {
              showToast("请选择课本");
            }
          }
        });

    mGetCourseEntities = new ArrayList<>();
    // Subjects are laid out in a three-column grid.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
    mRvSubject.setLayoutManager(layoutManager);
    mSubjecAdapter = new ChgSubjectFilterAdapter(mGetCourseEntities);
    // Starts at -1 until onGetCourseCallback finds the entry whose course id equals mSubjectId.
    mSubjecAdapter.setCurrentPosition(-1);
    mSubjecAdapter.setOnCustomItemClickListener(
        new OnCustomItemClickListener<OnGetCourseEntity>() {

          @Override
          public void onCustomItemClick(int position, OnGetCourseEntity courseEntity) {
            isChg = true;
            showLoading(false);
            mRvBook.setVisibility(View.GONE);
            // mSubjectId changes before any versions arrive, so a later onOk reports the new
            // subject even if the user never picks a version for it.
            mSubjectId = mGetCourseEntities.get(position).getCourseId();
            // The response replaces the outline list in onGetTextBookVersionCallback. The book
            // list is only hidden here, not cleared.
            mWikiApi.getTextBookVersions(courseEntity.getCourseId(), SelectSubjectAndBookVersionFragment.this);
          }
        });
    mRvSubject.setAdapter(mSubjecAdapter);
    // Ends in onGetCourseCallback, which calls disLoading.
    showLoading(true);
    mWikiApi.getCourseByStage(mGradeId, this);
  }

  public boolean isChg() {
    return isChg;
  }

  @Override
  public void onFragmentVisibleChange(boolean isVisible) {
    super.onFragmentFirstVisible();
    if (isVisible) {
      // Resetting the flag on each visit makes isChg report only the taps made while the page is
      // shown.
      isChg = false;
      mSubjectOutlineBeans = (ArrayList<SubjectOutlineBean>) getArguments().getSerializable("select_book_info");
      if (null != mGetCourseEntities && mGetCourseEntities.size() > 0) {
        // Highlights the subject that matches mSubjectId. If none matches, the adapter keeps its
        // previous position.
        for (int k = 0; k < mGetCourseEntities.size(); k++) {
          if (mGetCourseEntities.get(k).getCourseId() == mSubjectId) {
            mSubjecAdapter.setCurrentPosition(k);
            break;
          }
        }
        mSubjecAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void initListener() {}

  @Override
  public void initData() {}

  @Override
  public void onGetCourseCallback(List<OnGetCourseEntity> courseEntities) {
    disLoading();
    // The list is emptied first. The adapter gets the list and is notified only when the response
    // has entries.
    mGetCourseEntities.clear();
    if (null != courseEntities && courseEntities.size() > 0) {
      mGetCourseEntities.addAll(courseEntities);
      for (int i = 0; i < mGetCourseEntities.size(); i++) {
        if (mGetCourseEntities.get(i).getCourseId() == mSubjectId) {
          // Only the first course whose id equals mSubjectId is highlighted.
          mSubjecAdapter.setCurrentPosition(i);
          break;
        }
      }
      mSubjecAdapter.setList(mGetCourseEntities);
      mSubjecAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onGetTextBookCallback(List<OnGetTextBookEntity> entities) {
    // books is cleared before the result is checked. With a null or empty result it stays empty,
    // and the list stays hidden as the version tap left it.
    books.clear();
    if (null != entities && entities.size() > 0) {
      mRvBook.setVisibility(View.VISIBLE);
      for (int i = 0; i < entities.size(); i++) {
        // Each entity becomes a new CourseBean holding course id, name, textbook id, version id
        // and volume.
        CourseBean courseBean = new CourseBean();
        courseBean.setCourseId(entities.get(i).getCourseId());
        courseBean.setName(entities.get(i).getName());
        courseBean.setTextBookId(entities.get(i).getTextBookId());
        courseBean.setVersionId(entities.get(i).getVersionId());
        courseBean.setVolume(entities.get(i).getVolume());
        books.add(courseBean);
      }
      mSelectBookAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onGetTextBookVersionCallback(List<OnGetTextBookVersionEntity> entities) {
    disLoading();
    // Cleared in place because mSelectBookVersionAdapter holds this same list object. The adapter
    // is notified even when no versions came back.
    mSubjectOutlineBeans.clear();
    if (null != entities && entities.size() > 0) {
      for (int i = 0; i < entities.size(); i++) {
        SubjectOutlineBean subjectOutlineBean = new SubjectOutlineBean();
        subjectOutlineBean.setCourseId(entities.get(i).getCourseId());
        subjectOutlineBean.setName(entities.get(i).getName());
        subjectOutlineBean.setVersionId(entities.get(i).getVersionId());
        mSubjectOutlineBeans.add(subjectOutlineBean);
      }
    }
    mSelectBookVersionAdapter.notifyDataSetChanged();
  }

  /**
   * Re-seeds the label, the outline list, the subject and the chosen book from outside. It uses
   * the bound views and adapters, so initView must already have run.
   */
  public void refreshData(
      ArrayList<SubjectOutlineBean> subjectOutlineBeans,
      int subjectId,
      CourseBean mReqCourseBean) {
    this.mReqCourseBean = mReqCourseBean;
    this.mSubjectOutlineBeans = subjectOutlineBeans;
    this.mSubjectId = subjectId;
    // The label uses the book passed in, before the loop below may replace this.mReqCourseBean
    // with a selected or fallback book.
    if (mReqCourseBean != null) {
      mTvCurrentBook.setText(this.mReqCourseBean.getVolume() + "(" + this.mReqCourseBean.getName() + ")");
    } else if (mReqCourseBean != null && mSubjectOutlineBean != null) {
      mTvCurrentBook.setText(this.mReqCourseBean.getVolume() + "(" + mSubjectOutlineBean.getName() + ")");
    }
    if (books != null) {
      books.clear();
    }
    int first = firstOutlineWithBooks();

    for (int i = 0; i < mSubjectOutlineBeans.size(); i++) {
      if (mSubjectOutlineBeans.get(i).isSelected()) {
        if (mSubjectOutlineBeans.get(i).getBooks() != null) {
          for (int j = 0; j < mSubjectOutlineBeans.get(i).getBooks().size(); j++) {
            if (((CourseBean) mSubjectOutlineBeans.get(i).getBooks().get(j)).isSelect()) {
              mSubjectOutlineBeans.get(i).setSelected(true);
              mSubjectOutlineBean = mSubjectOutlineBeans.get(i);
              this.mReqCourseBean = (CourseBean) mSubjectOutlineBeans.get(i).getBooks().get(j);
            }
          }
          // books is not null-checked here, so it relies on initView having created it.
          books.addAll(mSubjectOutlineBeans.get(i).getBooks());
        }
      } else {
        mSubjectOutlineBean = mSubjectOutlineBeans.get(first);
        if (mSubjectOutlineBeans.get(first).getBooks() != null && mSubjectOutlineBeans.get(first).getBooks().size() > 0) {
          this.mReqCourseBean = (CourseBean) mSubjectOutlineBeans.get(first).getBooks().get(0);
        }
      }
    }
    // This only makes the list visible. An empty result leaves the visibility as it was.
    if (books.size() > 0) {
      mRvBook.setVisibility(View.VISIBLE);
    }
    // setNewInstance is needed because mSubjectOutlineBeans was reassigned above, and the adapter
    // still holds the old list.
    mSelectBookVersionAdapter.setNewInstance(mSubjectOutlineBeans);
    mSelectBookAdapter.notifyDataSetChanged();
    // The flag is cleared last, so the refresh itself does not count as a user change.
    isChg = false;
  }

  public interface OnActionListener {
    /**
     * Receives the subject's course id, the chosen book and the outline it belongs to.
     */
    void onOk(int courseId, CourseBean courseBean, SubjectOutlineBean outlineBean);
  }

  public void setOnActionListener(OnActionListener onActionListener) {
    mlistener = onActionListener;
  }

  public void setChg(boolean chg) {
    isChg = chg;
  }

  public void setmSelectName(String mSelectName) {
    this.mSelectName = mSelectName;
    // The label is overridden only when both a book and an outline are set.
    if (mReqCourseBean != null && mSubjectOutlineBean != null) {
      mTvCurrentBook.setText("" + mSelectName);
    }
  }

  /** The first outline that has books, or 0 if none has. */
  private int firstOutlineWithBooks() {
    // Example: if the outlines' books are [empty, null, 3 items], this returns 2.
    for (int k = 0; k < mSubjectOutlineBeans.size(); k++) {
      if (mSubjectOutlineBeans.get(k).getBooks() != null && mSubjectOutlineBeans.get(k).getBooks().size() > 0) {
        return k;
      }
    }
    return 0;
  }
}
