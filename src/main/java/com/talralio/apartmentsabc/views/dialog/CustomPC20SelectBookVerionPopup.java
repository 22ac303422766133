/*
 * Bottom sheet reusing the class-and-version layout: the parent wheel lists versions, and the
 * child wheel lists the books at the same index in the parallel book lists. Null lists become
 * empty in the constructor, and booksOf turns short or null entries into empty lists, so lookups
 * by wheel index do not fail. onCreate finds the starting position from the textbook id, and a
 * change on the parent wheel reloads the child wheel at its first book.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.pc20.PC20BookVersionBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayWheelAdapter;

/**
 * Bottom sheet with two linked wheels: the textbook versions of a course and the books of the
 * chosen version. It opens on the book whose textbook id was passed; confirm reports the version
 * id and name and the book's textbook id and name, then closes.
 */
public class CustomPC20SelectBookVerionPopup extends BottomPopupView {

    private List<PC20BookVersionBean> mVersions;
    private List<List<PC20BookVersionBean.BookBean>> mBooks;
    private String mCourseName;
    private int mTextbookId;
    private OnBookSelectListener mListener;
    private WheelView mWheel1;
    private WheelView mWheel2;

    public CustomPC20SelectBookVerionPopup(@NonNull Context context, List<PC20BookVersionBean> versions,
                                           List<List<PC20BookVersionBean.BookBean>> books, String courseName,
                                           int textbookId, OnBookSelectListener listener) {
        super(context);
        // Replacing null with empty lists lets onCreate and onConfirm use size and isEmpty without
        // null checks.
        mVersions = versions != null ? versions : new ArrayList<PC20BookVersionBean>();
        mBooks = books != null ? books : new ArrayList<List<PC20BookVersionBean.BookBean>>();
        mCourseName = courseName;
        mTextbookId = textbookId;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_class_and_version_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(String.format("请选择%s教材版本", mCourseName));
        mWheel1 = findViewById(R.id.options1);
        mWheel2 = findViewById(R.id.options2);
        mWheel1.setCyclic(false);
        mWheel2.setCyclic(false);
        mWheel1.setAdapter(new ArrayWheelAdapter<>(mVersions));
        // Opens on the book with the given textbook id, else on the version carrying that id.
        int index1 = 0;
        int index2 = 0;
        boolean found = false;
        // The outer loop stops after the first hit, so if two books share the id, the one in the
        // earliest version wins. Example: version A has books 5 and 7 and version B has book 9; id
        // 7 gives index1 0 and index2 1, and id 9 gives 1 and 0.
        for (int i = 0; i < mVersions.size() && !found; i++) {
            List<PC20BookVersionBean.BookBean> books = booksOf(i);
            for (int j = 0; j < books.size(); j++) {
                if (books.get(j).getTextbook_id() == mTextbookId) {
                    index1 = i;
                    index2 = j;
                    found = true;
                    break;
                }
            }
        }
        // Only the version is matched here, so index2 stays 0; with no match at all the popup
        // opens on the first version and book.
        if (!found) {
            for (int i = 0; i < mVersions.size(); i++) {
                if (mVersions.get(i).getTextbook_id() == mTextbookId) {
                    index1 = i;
                    break;
                }
            }
        }
        mWheel1.setCurrentItem(index1);
        mWheel2.setAdapter(new ArrayWheelAdapter<>(booksOf(index1)));
        // The child adapter is set first so that this index refers to the chosen version's books.
        mWheel2.setCurrentItem(index2);
        mWheel1.setOnItemSelectedListener(index -> {
            mWheel2.setAdapter(new ArrayWheelAdapter<>(booksOf(index)));
            mWheel2.setCurrentItem(0);
        });
        findViewById(R.id.id_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.id_confirm).setOnClickListener(this::onConfirm);
    }

    private void onConfirm(View view) {
        // With no versions the popup closes without a callback.
        if (mListener != null && !mVersions.isEmpty()) {
            PC20BookVersionBean version = mVersions.get(mWheel1.getCurrentItem());
            List<PC20BookVersionBean.BookBean> books = booksOf(mWheel1.getCurrentItem());
            // A version with no books returns before dismiss, so the popup stays open and nothing
            // is reported.
            if (books.isEmpty()) {
                return;
            }
            PC20BookVersionBean.BookBean book = books.get(mWheel2.getCurrentItem());
            mListener.onSelect(version.getVersion_id(), version.getVersion_name(), book.getTextbook_id(), book.getName());
        }
        dismiss();
    }

    private List<PC20BookVersionBean.BookBean> booksOf(int index) {
        // Indexes past the end and null entries both map to an empty list.
        List<PC20BookVersionBean.BookBean> books = index < mBooks.size() ? mBooks.get(index) : null;
        return books != null ? books : new ArrayList<PC20BookVersionBean.BookBean>();
    }

    public interface OnBookSelectListener {
        void onSelect(int versionId, String versionName, int textbookId, String bookName);
    }
}
