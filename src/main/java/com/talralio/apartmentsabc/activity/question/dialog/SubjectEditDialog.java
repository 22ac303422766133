/*
 * Adds a new subject or edits an existing one. The user types a name and an icon is chosen from a
 * paged grid loaded through QuestionApi; confirm validates both and calls addCategory or
 * updateCategory. bindSort sets the title, name and current icon, and supplies the existing
 * subjects for the duplicate-name check. The icon-list callback builds the pages and may preselect
 * an icon. The chosen icon and the subject being edited live in static fields, so every instance
 * shares them, and a successful save posts sticky event 10060 and closes the dialog.
 */
package com.talralio.apartmentsabc.activity.question.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.adapter.IconPageAdapter;
import com.talralio.apartmentsabc.activity.question.view.QuestionIconGridView;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.tab.PreviewIndicator;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.question.QuestionIcon;
import com.talralio.common.bean.question.QuestionSort;
import com.talralio.common.listener.question.OnGetQuestionIconListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.widget.view.IEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;
import unnamed.ToastUtils;

/**
 * 编辑学科
 *
 */
public class SubjectEditDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Created in initView, so every network call in this class depends on initView having run.
     */
    public QuestionApi api;

    public TextView titleView;
    public TextView confirmView;

    /**
     * Shows the name length against 8, such as "3/8" for a three-character name. It only displays
     * the count and does not limit the input.
     */
    public TextView countView;

    /**
     * These fields belong to this dialog instance. initView, bindSort and the icon callback all
     * write to them.
     */
    public IEditText nameEdit;
    public List<QuestionIconGridView> iconGridViews;
    public PreviewIndicator indicator;
    public ViewPager viewPager;


    /**
     * An empty value means no icon is chosen, and confirm refuses to proceed. The value is set to
     * the first icon once the icon list loads, unless an edited subject's icon is already chosen.
     */
    public static String selectedIconUri = "";

    public List<QuestionIcon> icons;
    /**
     * Static: bindSort sets it, and both confirm and the icon callback read it. A null value or an
     * id of -1 means a new subject.
     */
    public static QuestionSort editingSort;

    /**
     * Holds the existing subjects for the duplicate-name check. bindSort replaces it only when its
     * editingSort argument is non-null.
     */
    public List<QuestionSort> sorts = new ArrayList<>();

    public SubjectEditDialog(@NonNull Context context) {
        super(context);
        create(); // views from initView exist before show(), as every caller runs bindSort first
    }

    @Override
    public int getLayoutId() {
        return R.layout.question_dialog_subject_edit;
    }

    @Override
    public void initView() {
        api = new QuestionApi(getContext());

        titleView = findViewById(R.id.tv_sheet_password_title);
        nameEdit = findViewById(R.id.et_name);
        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.view_pager);
        confirmView = findViewById(R.id.tv_confirm);
        countView = findViewById(R.id.tv_count);


        findViewById(R.id.tv_cancel).setOnClickListener(this);
        confirmView.setOnClickListener(this);

        nameEdit.setOnTextChangedListener(new IEditText.OnTextChangedListener() {
            @Override
            public void afterTextChanged(View v, String text) {
                if (!TextUtils.isEmpty(text)) {
                    getCountView(SubjectEditDialog.this).setText(String.format("%s/8", text.length()));

                } else {
                    getCountView(SubjectEditDialog.this).setText("0/8");
                }

            }
        });

        // The request starts while the views are being set up, so the icons may arrive before or
        // after bindSort runs.
        api.getQuestionIconList(new OnGetQuestionIconListener() {
            @Override
            public void onGetQuestionIcon(List<QuestionIcon> icons, String msg) {
                if (icons != null && icons.size() > 0) {
                    setIcons(SubjectEditDialog.this, icons);
                    // The first icon is preselected unless an edited subject's icon is already
                    // chosen, so confirm does not stop for a missing icon.
                    if (editingSort == null || editingSort.getId() == -1 || TextUtils.isEmpty(selectedIconUri)) {
                        selectedIconUri = icons.get(0).getIcon_uri();
                    }
                    getViewPager(SubjectEditDialog.this).setVisibility(View.VISIBLE);
                    // Icons are split into pages of nine: one counts the full pages and two the
                    // remainder. For 20 icons, one is 2 and two is 2, giving pages of 9, 9 and 2
                    // and an indicator count of 3; for exactly 18 icons, no partial page is added.
                    int one = icons.size() / 9;
                    int two = icons.size() % 9;
                    // The page list is rebuilt from scratch on each load, replacing any earlier
                    // pages.
                    iconGridViews = new ArrayList<>();
                    for(int i = 0; i < one; i++){
                        List<QuestionIcon> mIcons = new ArrayList<>();
                        for(int j = i*9; j < (i + 1) * 9; j++){
                            mIcons.add(icons.get(j));
                        }
                        QuestionIconGridView  iconGridView = new QuestionIconGridView(getContext());
                        iconGridView.setIcons(mIcons);
                        iconGridViews.add(iconGridView);
                    }
                    if(two > 0){
                        List<QuestionIcon> mIcons = new ArrayList<>();
                        for(int i=one * 9; i < one * 9 + two; i++){
                            mIcons.add(icons.get(i));
                        }
                        QuestionIconGridView  iconGridView = new QuestionIconGridView(getContext());
                        iconGridView.setIcons(mIcons);
                        iconGridViews.add(iconGridView);
                    }
                    IconPageAdapter pageAdapter = new IconPageAdapter(iconGridViews);

                    getViewPager(SubjectEditDialog.this).setAdapter(pageAdapter);
                    getIndicator(SubjectEditDialog.this).setCounts(iconGridViews.size());
                }
            }
        });

        // Each page change moves the indicator and refreshes every grid, not only the visible one.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                getIndicator(SubjectEditDialog.this).setSelected(position);

                if (iconGridViews != null) {
                    for (QuestionIconGridView grayIcon : iconGridViews) {
                        grayIcon.refresh();
                    }
                }
            }

        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                String name = nameEdit.getText().toString();
                // The checks run in order and stop at the first failure with a toast: an empty
                // name, then no icon chosen, then a name already used by another subject.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(getContext(), "\u8f93\u5165\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(selectedIconUri)) {
                    ToastUtils.show(getContext(), "\u8bf7\u9009\u62e9\u4e00\u4e2a\u56fe\u6807", Toast.LENGTH_SHORT);
                    return;
                }
                // An id of -1 marks a new subject and selects addCategory below; any other id
                // selects updateCategory.
                int categoryId = editingSort == null ? -1 : editingSort.getId();
                if (sorts != null) {
                    for (QuestionSort questionSort : sorts) {
                        // For a new subject, any equal name is rejected. For an edit, only an
                        // equal name on a different id is rejected, so saving an unchanged name
                        // passes. For example, editing id 5 named Math passes against its own
                        // entry but fails if id 7 is also named Math. The comparison is exact and
                        // case-sensitive.
                        if (questionSort.getCate_name().equals(name) &&
                                (categoryId == -1 || questionSort.getId() != categoryId)) {
                            ToastUtils.show(getContext(), "\u8be5\u79d1\u76ee\u540d\u79f0\u5df2\u5b58\u5728\uff01", Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                }

                String iconUri = TextUtils.isEmpty(selectedIconUri) && icons != null && icons.size() > 0
                        ? icons.get(0).getIcon_uri() : selectedIconUri;

                selectedIconUri = iconUri;
                if (categoryId == -1) {
                    api.addCategory(name, iconUri, new OnResultListsner() {
                        @Override
                        public void onResult(boolean result, String msg) {
                            // Both save paths handle the result the same way: success posts sticky
                            // event 10060 and closes the dialog, while failure shows the returned
                            // message and leaves the dialog open for another try.
                            if (result) {
                                IEventBus.postSticky(10060);
                                dismiss();
                            } else {
                                showToast(msg);
                            }

                        }
                    });
                } else {
                    api.updateCategory(categoryId, name, iconUri, new OnResultListsner() {
                        @Override
                        public void onResult(boolean result, String msg) {
                            if (result) {
                                IEventBus.postSticky(10060);
                                dismiss();
                            } else {
                                showToast(msg);
                            }

                        }
                    });
                }
                break;
        }

    }

    /**
     * Uses titleView and nameEdit, so initView must have run first. A null editingSort clears the
     * static field and returns without setting the title, the name or sorts.
     */
    public void bindSort(List<QuestionSort> sorts, QuestionSort editingSort) {
        if (editingSort == null) {
            SubjectEditDialog.editingSort = null;
            return;
        }
        this.sorts = sorts;
        SubjectEditDialog.editingSort = editingSort;
        // An id of -1 means a new subject: the name is cleared and the selected icon is left as it
        // is. Any other id loads the subject's name and icon.
        boolean isNew = editingSort.getId() == -1;
        titleView.setText(isNew ? "\u65b0\u589e\u5b66\u79d1" : "\u7f16\u8f91\u5b66\u79d1");

        if (!isNew) {
            // An edited subject with no icon falls back to the first loaded icon. If the icons
            // have not loaded yet, the empty value is kept, and the icon callback fills it in
            // later because selectedIconUri is empty.
            String icon_uri = TextUtils.isEmpty(editingSort.getIcon_uri()) && icons != null && icons.size() > 0
                    ? icons.get(0).getIcon_uri() : editingSort.getIcon_uri();

            selectedIconUri = icon_uri;
            if (TextUtils.isEmpty(editingSort.getCate_name())) {
                nameEdit.setText("");
            } else {
                nameEdit.setText(editingSort.getCate_name());
                // Moves the cursor to the end of the loaded name.
                nameEdit.setSelection(editingSort.getCate_name().length());
            }

            // Grids that are already built are refreshed after selectedIconUri changes.
            if (iconGridViews != null && iconGridViews.size() > 0) {
                for (QuestionIconGridView grayIcon : iconGridViews) {
                    grayIcon.refresh();
                }
            }

        } else {
            nameEdit.setText("");
        }
    }

    public static ViewPager getViewPager(SubjectEditDialog dialog) {
        return dialog.viewPager;
    }

    public static TextView getCountView(SubjectEditDialog dialog) {
        return dialog.countView;
    }

    public static PreviewIndicator getIndicator(SubjectEditDialog dialog) {
        return dialog.indicator;
    }

    /**
     * The parameter is a raw List, and the icon callback passes its List<QuestionIcon> through
     * here.
     */
    public static void setIcons(SubjectEditDialog dialog, List icons) {
        dialog.icons = icons;
    }
}
