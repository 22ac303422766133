/*
 * Lets the user pick a start page and an end page on two wheels and reports them as zero-based
 * indices. onCreate builds the full page list, sets the left wheel to page 1 and sets the right
 * wheel to the last page. Picking on the left rebuilds the right wheel to the pages from the start
 * onward, keeping the chosen end page when it is still listed. selRight carries the chosen end
 * page number between the wheels and the confirm button. That button turns it back into an index
 * before checking the order and calling OnSelectListener.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;

public class CustomBoxPrintRangePopup extends BottomPopupView {
    @BindView(R.id.mWheelViewLeft)
    WheelView mWheelViewLeft;
    @BindView(R.id.mWheelViewRight)
    WheelView mWheelViewRight;
    private OnSelectListener mListener;
    private int mStartPage;
    private int mEndPage;
    private int mRange;
    private List<Integer> rangeRightList;

    /**
     * range is the page count and mEndPage holds a zero-based index, so range 5 gives an end index
     * of 4.
     */
    public CustomBoxPrintRangePopup(@NonNull Context context, int range, OnSelectListener listener) {
        super(context);
        mListener = listener;
        mRange = range;
        //结束页默认给最后一页
        mEndPage= range-1;
    }

    private Unbinder unbinder;

    /**
     * Builds the ascending page numbers 1..i by inserting each smaller value at the front; for i =
     * 3 the list goes [3], [2, 3], [1, 2, 3]. onClick uses it to map a page number back to its
     * zero-based index.
     */
    private void initData(int i) {
        rangeRightList = new ArrayList<>();
        for (int x = 0; x < i; x++) {
            rangeRightList.add(0, i - x);
        }
    }

    /**
     * The left wheel lists pages 1..mRange, so its selected index is the zero-based start page.
     */
    private void initLeftView(int mRange) {

        List<Integer> rangeLeftList = new ArrayList<>();
        for (int i = 0; i < mRange; i++) {
            rangeLeftList.add(0, mRange - i);
        }
        mWheelViewLeft.setCyclic(false);
        //默认select第一
        mStartPage=0;
        mWheelViewLeft.setCurrentItem(0);
        mWheelViewLeft.setLineSpacingMultiplier(2.5f);
        mWheelViewLeft.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // Each new start rebuilds the right wheel, carrying over the current end page
                // number in selRight.
                mStartPage=i;
                upDatRightView(mStartPage,selRight);
            }
        });


        WheelAdapter adapter = new LeftPageAdapter(rangeLeftList);
        mWheelViewLeft.setAdapter(adapter);

    }

    /**
     * Shows pages start+1..mRange on the right wheel and picks the entry to show: the previous
     * page number sel if it is still listed, else the first entry. With mRange 5 and sel 4, start
     * 2 gives [3, 4, 5] and index 1, keeping page 4. Start 4 gives [5], so 4 is gone and the wheel
     * falls back to index 0, which is page 5.
     */
    private void upDatRightView(int start, int sel) {

        List<Integer> rangeList = new ArrayList<>();
        for (int i = start; i < mRange; i++){
            rangeList.add(i+1);

        }
        mWheelViewRight.setCyclic(false);
        if(rangeList.contains(sel)){
            for(int i = 0; i < rangeList.size(); i++) {
                if(rangeList.get(i) == sel) {
                    // Here mEndPage is an index into this shorter list, not a page index; onClick
                    // converts selRight back before using it.
                    mEndPage = i;
                    break;
                }
            }
        }else {
            mEndPage=0;
        }

        mWheelViewRight.setCurrentItem(mEndPage);
        // selRight is updated so that the page number, not the index, survives the next rebuild.
        selRight=rangeList.get(mEndPage);
        mWheelViewRight.setLineSpacingMultiplier(2.5f);
        mWheelViewRight.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                mEndPage=i;
                selRight= rangeList.get(mEndPage);

            }
        });

        RightPageAdapter  rightAdapter = new RightPageAdapter(rangeList);
        mWheelViewRight.setAdapter(rightAdapter);
    }

    /**
     * End page number, counting from 1, currently shown on the right wheel; it is shared by the
     * wheel listeners and onClick.
     */
    int selRight=0;
    /**
     * Sets up the initial right wheel over all pages 1..mRange, showing the default end index from
     * the constructor, and seeds selRight with that page number.
     */
    private void initRightView(int mRange) {

        List<Integer> rangeList = new ArrayList<>();
        for (int i = 0; i < mRange; i++) {
            rangeList.add(0, mRange - i);
        }
        mWheelViewRight.setCyclic(false);
        mWheelViewRight.setCurrentItem(mEndPage);
        mWheelViewRight.setLineSpacingMultiplier(2.5f);
        selRight= rangeList.get(mEndPage);
        mWheelViewRight.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                mEndPage=i;
                selRight= rangeList.get(mEndPage);

            }
        });
        RightPageAdapter  rightAdapter = new RightPageAdapter(rangeList);
        mWheelViewRight.setAdapter(rightAdapter);
    }

    /**
     * Shows the page numbers as strings. An empty list yields "" from getItem, and indexOf returns
     * 0 for text that is not in the list.
     */
    public class LeftPageAdapter implements WheelAdapter<String> {
        public List<Integer> items = new ArrayList<>();

        public LeftPageAdapter(List<Integer> items) {
            this.items = items;
        }
        @Override
        public String getItem(int index) {
            if (items != null && items.size() > 0)
                return String.valueOf(items.get(index));
            return "";
        }

        @Override
        public int indexOf(String o) {
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (o.equals(String.valueOf(items.get(i)))) {
                        return i;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getItemsCount() {
            return items != null ? items.size() : 0;
        }
    }
    /**
     * Behaves like LeftPageAdapter and serves the right wheel, whose list is replaced on every
     * rebuild.
     */
    public class RightPageAdapter implements WheelAdapter<String> {
        public List<Integer> items = new ArrayList<>();
        public RightPageAdapter(List<Integer> items) {
            this.items = items;
        }
        @Override
        public String getItem(int index) {
            if (items != null && items.size() > 0)
                return String.valueOf(items.get(index));
            return "";
        }

        @Override
        public int indexOf(String o) {
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (o.equals(String.valueOf(items.get(i)))) {
                        return i;
                    }
                }
            }
            return 0;
        }

        @Override
        public int getItemsCount() {
            return items != null ? items.size() : 0;
        }
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_box_print_range_layout;
    }

    @OnClick({R.id.tv_custom_cancel, R.id.tv_custom_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_custom_cancel:
                dismiss();
                break;
            case R.id.tv_custom_ok:
                // Looks up selRight in the full 1..mRange list so that mEndPage becomes a
                // zero-based page index again; selRight 4 gives index 3.
                for(int i = 0; i < rangeRightList.size(); i++) {
                    if(rangeRightList.get(i) == selRight) {
                        mEndPage=i;
                    }
                }

                // An end before the start shows a toast and leaves the popup open.
                if(mEndPage<mStartPage){
                    ToastUtils.show("结束页要大于起始页");
                    return;
                }
                if (mListener != null) {
                    // Both values are zero-based: start page 3 and end page 4 arrive as (2, 3).
                    mListener.onSelectClick(mStartPage, mEndPage);
                }
                // After dismiss, control falls through into default, which only breaks.
                dismiss();
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Binding comes first so the wheels exist, and initData fills rangeRightList, which the
        // confirm branch of onClick reads.
        initData(mRange);
        initLeftView(mRange);
        initRightView(mRange);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public int getMaxHeight() {
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) * .85f);
    }

    public interface OnSelectListener {
        void onSelectClick(int start, int end);
    }
}
