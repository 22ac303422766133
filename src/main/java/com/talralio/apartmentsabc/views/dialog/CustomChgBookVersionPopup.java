/*
 * Shows a bottom sheet where the user picks a textbook version for a course. onCreate binds the
 * views, sets the title from the course name, and lays the versions out in a two-column grid. It
 * also pre-marks the version whose textbook id matches the one passed in. Tapping an item stores
 * it in pc20BookVersionBean, and confirm hands that stored item to the OnBookSelectListener. The
 * close icon dismisses the sheet, and onDismiss releases the view binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.PC20ChgBookVersionAdapter;
import com.talralio.apartmentsabc.ai.widget.MaxHeightRecyclerView;
import com.talralio.common.bean.pc20.PC20BookVersionBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import unnamed.ClickUtils;

public class CustomChgBookVersionPopup extends BottomPopupView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    MaxHeightRecyclerView mRecyclerView;

    private OnBookSelectListener mListener;
    private Unbinder unbinder;
    /**
     * The id compared against each bean's getTextbook_id() to decide which item starts out
     * selected.
     */
    private int mTextbookId;
    private String mCourseName;
    PC20ChgBookVersionAdapter pc20ChgBookVersionAdapter;
    /**
     * The last tapped item. It stays null until an item is tapped and is set only by the adapter's
     * item listener.
     */
    PC20BookVersionBean pc20BookVersionBean;


    /**
     * The caller's list, handed straight to the adapter. The selection flags are written onto
     * these same bean objects.
     */
    List<PC20BookVersionBean> pc20BookVersionBeans;

    public CustomChgBookVersionPopup(@NonNull Context context, List<PC20BookVersionBean> pc20BookVersionBeans, int textbookId, String courseName, @NonNull OnBookSelectListener listener) {
        super(context);
        mListener = listener;
        mTextbookId = textbookId;
        mCourseName = courseName;
        this.pc20BookVersionBeans = pc20BookVersionBeans;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pc20_chg_book_version_popup;
    }

    @Override
    public int getMaxHeight() {
        // Caps the height at 85% of XPopupUtils.getScreenHeight, truncated to int: 2000 gives 1700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.85);
    }

    /**
     * Only the close icon dismisses. Confirm reports the selection and leaves the sheet open.
     */
    @OnClick({R.id.iv_close, R.id.tv_hint_confirm})
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_hint_confirm:
                // Because only a tap sets pc20BookVersionBean, confirming before any tap reports
                // nothing, even when an item was pre-marked as selected.
                if(mListener != null && pc20BookVersionBean != null){
                    mListener.onSelect(pc20BookVersionBean);
                }
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Fills the course name into the title template. For example, the course name 数学 gives
        // "请选择数学教材版本", and a null name is formatted as "null".
        mTvTitle.setText(String.format("请选择%s教材版本", mCourseName));
        // Starts with no data. The list is supplied later through setList, after the flags have
        // been set.
        pc20ChgBookVersionAdapter = new PC20ChgBookVersionAdapter(null);
        GridLayoutManager lm = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.setAdapter(pc20ChgBookVersionAdapter);
        // Each bean's flag is overwritten: every bean whose id equals mTextbookId is marked, and
        // all others are cleared. If no id matches, nothing starts selected.
        if (pc20BookVersionBeans != null && pc20BookVersionBeans.size() > 0) {
            for (PC20BookVersionBean pc20BookVersionBean : pc20BookVersionBeans) {
                pc20BookVersionBean.setSelected(pc20BookVersionBean.getTextbook_id() == mTextbookId);
            }
        }
        pc20ChgBookVersionAdapter.setList(pc20BookVersionBeans);
        pc20ChgBookVersionAdapter.setListener(new PC20ChgBookVersionAdapter.OnBookVersionItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the adapter's current data, not the constructor list, so the index matches
                // what is shown on screen.
                List<PC20BookVersionBean> pc20BookVersionBeanList = pc20ChgBookVersionAdapter.getData();
                // Rejects positions at or past the end of the list. For example, with 4 items,
                // position 4 leaves the previous choice in place.
                if(pc20BookVersionBeanList != null && pc20BookVersionBeanList.size() > 0 && pc20BookVersionBeanList.size() > position){
                    pc20BookVersionBean = pc20BookVersionBeanList.get(position);
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }


    /**
     * The callback for the confirm button. It receives the item that was last tapped.
     */
    public interface OnBookSelectListener{
        void onSelect(PC20BookVersionBean pc20BookVersionBean);
    }
}
