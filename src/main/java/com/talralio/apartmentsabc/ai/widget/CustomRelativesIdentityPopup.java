/*
 * Shows a bottom sheet that lists six fixed relative labels plus a footer row for a custom entry,
 * and reports the user's choice through an OnSelectListener. The popup registers itself as the
 * adapter's item-click listener, and onCustomItemClick only records the tapped index. The confirm
 * button then sends that index and its label, while the footer sends -1 with "custom" at once.
 * dismiss clears the bindings and the active listener, and onShow restores both, so a popup shown
 * again still reports its choice.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.RelativesIdentityAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CustomRelativesIdentityPopup extends BottomPopupView  implements
        OnCustomItemClickListener<String> {


    /**
     * Active listener, cleared on dismiss so no callback fires afterwards, and copied back from
     * mGivenSelectListener in onShow.
     */
    private OnSelectListener onSelectListener;

    private final OnSelectListener mGivenSelectListener;

    private RelativesIdentityAdapter mAdapter;

    /**
     * Index of the last tapped row, starting at 0, so confirming without any tap reports the first
     * label.
     */
    private int mSelectedIndex;

    public CustomRelativesIdentityPopup(@NonNull Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
        this.mGivenSelectListener = onSelectListener;
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_relatives_identity_popup;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The guard stops a second dismiss from calling unbind again, which throws once the
        // bindings are cleared; a null unbinder also tells onShow to bind again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        onSelectListener = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        List<String> datas = new ArrayList<>();
        datas.add("爸爸");
        datas.add("妈妈");
        datas.add("爷爷");
        datas.add("奶奶");
        datas.add("姐姐");
        datas.add("哥哥");
        mAdapter = new RelativesIdentityAdapter(datas);
        // The footer row is inflated on its own and added after the six labels; it skips the
        // confirm step and reports -1 straight away.
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_customize_item, null);
        customView.findViewById(R.id.mLinerLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(-1, "custom");
                }
                dismiss();
            }
        });
        mAdapter.addFooterView(customView);
        mAdapter.setOnCustomItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }




    @Override
    public void onShow() {
        super.onShow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        onSelectListener = mGivenSelectListener;
    }

    @OnClick({R.id.id_cancel, R.id.id_confirm})
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.id_cancel:
                dismiss();
                break;

            case R.id.id_confirm: {
                // The index comes from onCustomItemClick; for example, tapping the third row sets
                // 2, and confirm then sends (2, datas.get(2)).
                List<String> datas = mAdapter.getData();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(mSelectedIndex, datas.get(mSelectedIndex));
                }
                dismiss();
            }
            break;
        }
    }

    @Override
    public void onCustomItemClick(int itemIndex) {
        mSelectedIndex = itemIndex;
    }
}
