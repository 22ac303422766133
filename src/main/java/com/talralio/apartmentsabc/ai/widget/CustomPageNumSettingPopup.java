/*
 * Bottom-sheet picker for a page count. It fills a PickerView from the list given to the
 * constructor and tracks the shown text in mSelectPage as picker callbacks arrive. On tv_sure it
 * passes that text to the OnSelectListener. setData can replace the list with a two-item one based
 * on a page number; it uses pickerView, so it must run after onCreate. ButterKnife binds the views
 * in onCreate, and onDestroy releases them and the listener.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.addresssSlector.PickerView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CustomPageNumSettingPopup extends BottomPopupView {

    private Unbinder unbinder;
    /**
     * The text sent on confirm. It starts as "1" and changes only when a picker callback reports
     * new text, so until then it may not match the list's first item.
     */
    String mSelectPage="1";
    /**
     * Text sizes pushed into the picker in onCreate; the setters below only take effect if called
     * before that.
     */
    int mSelectTextSize=32;
    int mOtherTextSize=28;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.pickerView)
    PickerView pickerView;
    private List<String> mSelectPageList;

    public CustomPageNumSettingPopup(@NonNull Context context,List<String> selectPageList, OnSelectListener onConfirmListener) {
        super(context);

        this.onConfirmListener = onConfirmListener;

        // The list is stored by reference and only handed to the picker in onCreate.
        this.mSelectPageList = selectPageList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_page_num_setting_popup;
    }

    private void onItemClick(int position) {
        if (onConfirmListener != null) {
            // Reports the index with empty text, unlike tv_sure, which sends position 1 and the
            // chosen text.
            onConfirmListener.onSelect(position, "");
        }
        dismiss();
    }

    private OnSelectListener onConfirmListener;

    @Override
    public void onCreate() {
        super.onCreate();

        unbinder = ButterKnife.bind(this);

        pickerView.setmSelectTextSize(mSelectTextSize);
        pickerView.setmOtherTextSize(mOtherTextSize);
        pickerView.setData(mSelectPageList);
        // Shows the first entry as the selected one.
        pickerView.setSelected(0);


        pickerView.setOnSelectGradeListener(new PickerView.onSelectGradeListener() {
            @Override
            public void onSelect(String text) {
                // Keeps mSelectPage in step with the picker so that confirm reads the latest text.
                mSelectPage=text;
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }

        // Dropping the listener after unbinding means no result can reach the caller once the
        // popup is destroyed.
        if (onConfirmListener != null) {
            onConfirmListener = null;
        }


    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (onConfirmListener != null) {
                    // The position is always 1 here; callers read the result from the text, which
                    // is whatever the picker last reported.
                    onConfirmListener.onSelect(1,mSelectPage);
                }
                dismiss();
                break;
        }
    }


    public void setData(int pageNum) {

        // Page numbers 1 to 5 give the choices "1" and "不限", and 7 to 10 give "2" and "不限". Any
        // other value, 6 included, leaves the current list untouched. For example, setData(8)
        // shows "2" as the first, selected entry.
        if (pageNum >0 && pageNum <6){
            List<String> pageList = new ArrayList<>();
            pageList.add("1");
            pageList.add("不限");
            pickerView.setData(pageList);
            pickerView.setSelected(0);
            // This branch registers the picker's plain select listener while the other branch uses
            // the grade listener; both write the chosen text into mSelectPage.
            pickerView.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    mSelectPage=text;
                }
            });
        }
        if (pageNum >6 && pageNum <11){
            List<String> pageList = new ArrayList<>();
            pageList.add("2");
            pageList.add("不限");
            pickerView.setData(pageList);
            pickerView.setSelected(0);
            pickerView.setOnSelectGradeListener(new PickerView.onSelectGradeListener() {
                @Override
                public void onSelect(String text) {
                    mSelectPage=text;
                }
            });
        }
    }


    public void setmSelectTextSize(int mSelectTextSize) {
        this.mSelectTextSize = mSelectTextSize;
    }

    public void setmOtherTextSize(int mOtherTextSize) {
        this.mOtherTextSize = mOtherTextSize;
    }
}
