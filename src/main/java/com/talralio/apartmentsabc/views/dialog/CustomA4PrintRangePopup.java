/*
 * Bottom popup where the user enters a start and end page for A4 printing, bounded by mRange total
 * pages. The constructor seeds mStartPage and mEndPage, and onCreate binds the views and writes
 * those values into the two inputs. A text watcher on each input reparses both inputs into the
 * same two integers, clamps them to mRange, and shows or hides the error hint. The confirm click
 * checks the two integers and passes them to OnSelectListener before dismissing. onDismiss
 * releases the view bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ToastUtils;
import unnamed.ClickUtils;

/**
 * 用户A4打印设置的时候输入范围
 */
public class CustomA4PrintRangePopup extends BottomPopupView {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before onCreate
     * runs.
     */
    @BindView(2131362445)
    EditText mEtStartPageNum;
    @BindView(2131362420)
    EditText mEtEndPageNum;
    @BindView(2131366823)
    TextView mTvErrorHint;

    private OnSelectListener mListener;
    private Unbinder unbinder;
    /**
     * mStartPage and mEndPage hold the last parsed page numbers. Both watchers update them, and
     * onClick validates these values, not the raw text.
     */
    private int mStartPage;
    private int mEndPage;
    /**
     * mRange is the upper bound both watchers clamp to. For example, with mRange 10, typing 15 as
     * the start page resets both inputs to 10.
     */
    private int mRange;

    public CustomA4PrintRangePopup(@NonNull Context context, int range, int startPage, int endPage,
                                   OnSelectListener listener) {
        super(context);
        mListener = listener;
        mRange = range;
        mStartPage = startPage;
        mEndPage = endPage;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560209;
    }

    /**
     * Caps the height at 85% of the value XPopupUtils.getAppHeight gives for this context; for
     * example, 2000 becomes 1700.
     */
    @Override
    public int getMaxHeight() {
        // Caps the height at 85% of the value XPopupUtils.getAppHeight gives for this context, for example 2000 becomes
        // 1700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) * .85f);
    }

    @OnClick({2131366531, 2131366630})
    public void onClick(View view) {
        // Returns before any id is handled when ClickUtils.isFastClick reports the click as too
        // fast.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case 2131366531:
                dismiss();
                break;
            case 2131366630:
                // The text is only checked for emptiness here; the numeric checks below read the
                // fields the watchers last parsed.
                String startPoi = mEtStartPageNum.getText().toString().trim();
                String endPos = mEtEndPageNum.getText().toString().trim();
                if (startPoi.isEmpty()) {
                    ToastUtils.show("请输入起始页");
                    mTvErrorHint.setVisibility(View.VISIBLE);
                    return;
                }
                if (endPos.isEmpty()) {
                    ToastUtils.show("请输入结束页");
                    mTvErrorHint.setVisibility(View.VISIBLE);
                    return;
                }
                // The checks run in this order and stop at the first failure, each showing a toast
                // and the hint. For example, with mRange 10, start 3 and end 2, only the
                // end-before-start check fails.
                if (mStartPage <= 0) {
                    ToastUtils.show("起始页要大于0");
                    mTvErrorHint.setVisibility(View.VISIBLE);
                    return;
                }
                if (mEndPage <= 0) {
                    ToastUtils.show("结束页要大于0");
                    mTvErrorHint.setVisibility(View.VISIBLE);
                    return;
                }
                if (mStartPage > mRange) {
                    ToastUtils.show("起始页要小于总页数");
                    mTvErrorHint.setVisibility(View.VISIBLE);
                    return;
                }

                if (mEndPage > mRange) {
                    ToastUtils.show("结束页要小于总页数");
                    mTvErrorHint.setVisibility(View.VISIBLE);
                    return;
                }
                if (mEndPage < mStartPage) {
                    ToastUtils.show("结束页要大于起始页");
                    mTvErrorHint.setVisibility(View.VISIBLE);
                    return;
                }
                // The hint is hidden only after every check has passed.
                mTvErrorHint.setVisibility(View.INVISIBLE);

                // A null listener still lets the popup dismiss, but no pages are reported.
                if (mListener != null) {
                    mListener.onSelectClick(mStartPage, mEndPage);
                }
                dismiss();
                break;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before setText, because the EditText fields are null until then.
        unbinder = ButterKnife.bind(this);
        mEtStartPageNum.setText(String.valueOf(mStartPage));
        mEtStartPageNum.setSelection(mEtStartPageNum.getText().length());
        // The inputs are seeded before the watchers are added below, so these setText calls do not
        // trigger them.
        mEtEndPageNum.setText(String.valueOf(mEndPage));
        mEtStartPageNum.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                String startNum = mEtStartPageNum.getText().toString().trim();
                String endNum = mEtEndPageNum.getText().toString().trim();
                if (startNum.isEmpty() || endNum.isEmpty()) {
                    mTvErrorHint.setVisibility(View.VISIBLE);
                } else {
                    // Replacing 0 with 1 triggers this watcher again through setText; that nested
                    // pass parses "1" and updates the fields.
                    if ("0".equals(startNum)) {
                        mEtStartPageNum.setText("1");
                        mEtStartPageNum.setSelection(mEtStartPageNum.getText().length());
                    } else {
                        mStartPage = Integer.parseInt(startNum);
                        mEndPage = Integer.parseInt(endNum);
                        // A start past mRange pulls both inputs to mRange. Each setText fires its
                        // own input's watcher, which parses the new values again.
                        if (mStartPage > mRange) {
                            mStartPage = mRange;
                            mEndPage = mRange;
                            mEtStartPageNum.setText(String.valueOf(mStartPage));
                            mEtEndPageNum.setText(String.valueOf(mEndPage));
                        }
                        // The hint only signals end before start; it does not block typing.
                        if (mEndPage < mStartPage) {
                            mTvErrorHint.setVisibility(View.VISIBLE);
                        } else {
                            mTvErrorHint.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });

        mEtEndPageNum.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(
                    CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(
                    CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                String startNum = mEtStartPageNum.getText().toString().trim();
                String endNum = mEtEndPageNum.getText().toString().trim();
                if (startNum.isEmpty() || endNum.isEmpty()) {
                    mTvErrorHint.setVisibility(View.VISIBLE);
                } else {
                    // Mirrors the start watcher: an end of 0 becomes 1, and the nested watcher
                    // pass parses it.
                    if ("0".equals(endNum)) {
                        mEtEndPageNum.setText("1");
                        mEtEndPageNum.setSelection(mEtEndPageNum.getText().length());
                    } else {
                        mStartPage = Integer.parseInt(startNum);
                        mEndPage = Integer.parseInt(endNum);
                        // Only the end is clamped here; the start is left as typed. For example,
                        // with mRange 8, typing 12 sets the end to 8.
                        if (mEndPage > mRange) {
                            mEndPage = mRange;
                            mEtEndPageNum.setText(String.valueOf(mEndPage));
                        }
                        if (mEndPage < mStartPage) {
                            mTvErrorHint.setVisibility(View.VISIBLE);
                        } else {
                            mTvErrorHint.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that happens before onCreate has bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Called from onClick only after every check passes, so it receives 1 <= startPage <= endPage
     * <= mRange.
     */
    public interface OnSelectListener {
        void onSelectClick(int startPage, int endPage);
    }
}
