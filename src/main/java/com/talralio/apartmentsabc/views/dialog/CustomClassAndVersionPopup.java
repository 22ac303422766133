/*
 * Bottom sheet whose two WheelViews take a parent list and a parallel list of child lists; the
 * child wheel shows the list at the parent wheel's index. onCreate restores the initial picks by
 * matching item text. A change on the parent wheel rebuilds the child wheel at its first entry.
 * Confirm turns the pick into numbers for the listener before closing.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.talralio.apartmentsabc.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayWheelAdapter;
import unnamed.GradeClassHelper;

/**
 * Bottom sheet with two linked wheels: the class (school year) and its semesters. On confirm the
 * listener gets the class id (1-12, by the class name) and the semester (1 for the first entry, 2
 * for the second).
 */
public class CustomClassAndVersionPopup<T> extends BottomPopupView {

    /**
     * Receives the class id found by name (0 when no name matches) and the 1-based semester
     * position.
     */
    public interface OnClassSelectListener {
        void onSelect(int classIds, int semesters);
    }

    private final String mTitle;
    private final List<T> mOptions1Items;
    private final List<List<T>> mOptions2Items;
    private final String mSelectedName1;
    private final String mSelectedName2;
    private OnClassSelectListener mListener;
    private WheelView mWheel1;
    private WheelView mWheel2;

    public CustomClassAndVersionPopup(@NonNull Context context, String title, List<T> options1Items,
                                      List<List<T>> options2Items, String selectedName1, String selectedName2,
                                      OnClassSelectListener listener) {
        super(context);
        this.mTitle = title;
        this.mOptions1Items = options1Items;
        this.mOptions2Items = options2Items;
        this.mSelectedName1 = selectedName1;
        this.mSelectedName2 = selectedName2;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_class_and_version_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        mWheel1 = findViewById(R.id.options1);
        mWheel2 = findViewById(R.id.options2);
        mWheel1.setCyclic(false);
        mWheel2.setCyclic(false);
        mWheel1.setAdapter(new ArrayWheelAdapter<>(mOptions1Items));
        // indexOf falls back to 0, so an unknown or null selected name opens the first entry.
        int index1 = indexOf(mOptions1Items, mSelectedName1);
        mWheel1.setCurrentItem(index1);
        // The child wheel gets its list here, before setCurrentItem below picks the saved semester
        // from that same list.
        showSecondWheel(index1);
        mWheel2.setCurrentItem(indexOf(secondItems(index1), mSelectedName2));
        mWheel1.setOnItemSelectedListener(index -> {
            showSecondWheel(index);
            // A new parent resets the child to its first entry, since the old position may not
            // exist in the new list.
            mWheel2.setCurrentItem(0);
        });
        findViewById(R.id.id_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.id_confirm).setOnClickListener(this::onConfirm);
    }

    private void onConfirm(View view) {
        if (mListener != null && !mOptions1Items.isEmpty()) {
            String className = String.valueOf(mOptions1Items.get(mWheel1.getCurrentItem()));
            int classId = 0;
            // Checks ids 1 to 12 against GradeClassHelper's names. There is no break, so if two
            // ids share a name the higher one wins, and an unmatched name leaves 0. Example: if
            // getClassName(3) equals the shown text, classId is 3.
            for (int id = 1; id <= 12; id++) {
                if (GradeClassHelper.getClassName(id).equals(className)) {
                    classId = id;
                }
            }
            // Wheel positions are 0-based, so the first semester entry reports 1 and the second 2.
            mListener.onSelect(classId, mWheel2.getCurrentItem() + 1);
        }
        dismiss();
    }

    private List<T> secondItems(int index1) {
        // A parent index past the end of the child lists gives an empty child wheel instead of an
        // exception.
        return index1 < mOptions2Items.size() ? mOptions2Items.get(index1) : new ArrayList<>();
    }

    private void showSecondWheel(int index1) {
        mWheel2.setAdapter(new ArrayWheelAdapter<>(secondItems(index1)));
    }

    private static <T> int indexOf(List<T> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(items.get(i)).equals(name)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mListener = null;
    }
}
