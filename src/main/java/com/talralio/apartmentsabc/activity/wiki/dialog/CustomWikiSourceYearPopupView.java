/*
 * Shows a part-shadow popup with two four-column grids, one of paper sources and one of years, and
 * reports the chosen pair when the user confirms. onCreate binds the views and picks the first
 * entry of each list as the default selection, or a placeholder entity with id 0 when a list is
 * null or empty. It also wires each adapter's item click to update the remembered entity and
 * position. Item clicks, setPaperSourceYearPosition and the reset button all write these four
 * fields, and confirm reads them. Confirm and reset both notify the listener and then dismiss the
 * popup.
 */
package com.talralio.apartmentsabc.activity.wiki.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.SourceFilterAdapter;
import com.talralio.apartmentsabc.activity.wiki.adapter.YearFilterAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;
import com.talralio.common.bean.zxxk.OnGetPaperListFilterEntity;
import com.talralio.common.bean.zxxk.OnGetPaperTypesEntity;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

import unnamed.ClickUtils;

public class CustomWikiSourceYearPopupView extends PartShadowPopupView {
    //试题来源/试题年份筛选
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.rv_source)
    RecyclerView4ScrollView mRvSource;
    @BindView(R.id.rv_year)
    RecyclerView4ScrollView mRvYear;
    /**
     * The constructor stores these list references as given; they are read again on reset and in
     * setPaperSourceYearPosition.
     */
    private List<OnGetPaperTypesEntity> mPaperTypesList;
    private List<OnGetPaperListFilterEntity> mYearList;
    private Unbinder unbinder;

    private SourceFilterAdapter mSourceAdapter;
    private YearFilterAdapter mYearAdapter;

    /**
     * Current selection; onCreate always sets both, either from the first list entry or from a
     * placeholder, so confirm can read their ids.
     */
    private OnGetPaperTypesEntity mPaperTypes;
    private OnGetPaperListFilterEntity mPaperYear;
    /**
     * Grid positions of the current selection, sent to the listener along with the ids; both start
     * at 0.
     */
    private int mPaperSourcePosition;
    private int mPaperYearPosition;

    private OnWikiSourceYearItemClickListener mListener;

    /**
     * Only stores the arguments; the grids and adapters do not exist until onCreate runs.
     */
    public CustomWikiSourceYearPopupView(@NonNull Context context, List<OnGetPaperTypesEntity> paperTypesList, List<OnGetPaperListFilterEntity> yearList, OnWikiSourceYearItemClickListener listener) {
        super(context);
        mListener = listener;
        mPaperTypesList = paperTypesList;
        mYearList = yearList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_wiki_source_year;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 70% of the app height, truncated to int, so an app height of 1000 px
        // gives 700 px.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) * .7f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first, because the grid fields used below stay null until ButterKnife
        // fills them.
        unbinder = ButterKnife.bind(this);
        //初始默认值
        if (mPaperTypesList != null && mPaperTypesList.size() > 0) {
            mPaperTypes = mPaperTypesList.get(0);
        } else {
            // With no sources, a placeholder with id 0 stands in so that confirm still has an id
            // to send.
            mPaperTypes = new OnGetPaperTypesEntity();
            mPaperTypes.setId(0);
            mPaperTypes.setStage("ALL");
            mPaperTypes.setName("不限");
        }
        if (mYearList != null && mYearList.size() > 0) {
            mPaperYear = mYearList.get(0);
        } else {
            mPaperYear = new OnGetPaperListFilterEntity();
            mPaperYear.setId("0");
            mPaperYear.setName("不限");
        }

        //试题来源
        GridLayoutManager sourceLayoutManager = new GridLayoutManager(getContext(), 4);
        mRvSource.setLayoutManager(sourceLayoutManager);
        // The adapter gets the caller's list, which may be null or empty, not the placeholder.
        mSourceAdapter = new SourceFilterAdapter(mPaperTypesList);
        mSourceAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<OnGetPaperTypesEntity>() {
            @Override
            public void onCustomItemClick(int position, OnGetPaperTypesEntity data) {
                // Only remembers the choice; nothing reaches the listener until confirm is
                // pressed.
                mPaperSourcePosition = position;
                mPaperTypes = data;
            }
        });
        mRvSource.setAdapter(mSourceAdapter);

        //试题年份
        GridLayoutManager yearLayoutManager = new GridLayoutManager(getContext(), 4);
        mRvYear.setLayoutManager(yearLayoutManager);
        mYearAdapter = new YearFilterAdapter(mYearList);
        mYearAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<OnGetPaperListFilterEntity>() {
            @Override
            public void onCustomItemClick(int position, OnGetPaperListFilterEntity data) {
                mPaperYearPosition = position;
                mPaperYear = data;
            }
        });
        mRvYear.setAdapter(mYearAdapter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.tv_reset, R.id.tv_confirm})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (mListener != null) {
                    // Year ids are strings and are parsed to int here, so an id of "5" is sent as
                    // 5 and the placeholder's "0" as 0.
                    mListener.onCustomItemClick(mPaperTypes.getId(), mPaperSourcePosition, Integer.valueOf(mPaperYear.getId()), mPaperYearPosition);
                }
                dismiss();
                break;
            case R.id.tv_reset:
                if (mSourceAdapter != null) {
                    // Reset moves both grids back to their first cell. The selected entities go
                    // back to the first list entries only when a list is non-empty; otherwise they
                    // keep their current value.
                    mSourceAdapter.setCurrentPosition(0);
                }
                if (mYearAdapter != null) {
                    mYearAdapter.setCurrentPosition(0);
                }
                mPaperSourcePosition = 0;
                mPaperYearPosition = 0;
                if (mPaperTypesList != null && mPaperTypesList.size() > 0) {
                    mPaperTypes = mPaperTypesList.get(0);
                }
                if (mYearList != null && mYearList.size() > 0) {
                    mPaperYear = mYearList.get(0);
                }

                if (mListener != null) {
                    // On reset, the listener receives zeros for both ids and both positions, not
                    // the ids of the first entries.
                    mListener.onCustomItemClick(0, 0, 0, 0);
                }
                dismiss();
                break;

        }
    }

    /**
     * Restores a selection, for example one from an earlier confirm. The entities change only for
     * in-range positions, but the position fields and adapters take the values as given. The
     * adapters are created in onCreate, so this must be called after it.
     */
    public void setPaperSourceYearPosition(int sourcePosition, int yearPosition) {
        mPaperSourcePosition = sourcePosition;
        mPaperYearPosition = yearPosition;
        if (mPaperTypesList != null && sourcePosition >= 0 && sourcePosition < mPaperTypesList.size()) {
            mPaperTypes = mPaperTypesList.get(sourcePosition);
        }
        if (mYearList != null && yearPosition >= 0 && yearPosition < mYearList.size()) {
            mPaperYear = mYearList.get(yearPosition);
        }

        mSourceAdapter.setCurrentPosition(sourcePosition);
        mYearAdapter.setCurrentPosition(yearPosition);
    }

    public interface OnWikiSourceYearItemClickListener {
        void onCustomItemClick(int paperTypeId, int paperSourcePosition, int paperYearId, int paperYearPosition);
    }
}
