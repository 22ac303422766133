/*
 * Binds a list of StrokesInfo into rows built from item_stroke_infos. Each row shows the test,
 * voice and stroke text. Clicks on the play icon, on the test text and on the whole row go to
 * three separate callbacks on a single listener. That listener is shared by every row and may be
 * set at any time.
 */
package com.talralio.apartmentsabc.model.chinese;

import android.view.View;

import com.talralio.apartmentsabc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StrokeInfosAdapter extends BaseQuickAdapter<StrokesInfo, BaseViewHolder> {
    /**
     * May be null. Each click handler reads it when the click happens, not when the row is bound,
     * so a listener set after binding still gets clicks.
     */
    private OnStrokeInfosAdapterListener mListener;

    public interface OnStrokeInfosAdapterListener {
        void onDemoClick(StrokesInfo strokesInfo);

        void onPlay(StrokesInfo strokesInfo);

        void onStrokeItemClick(StrokesInfo strokesInfo);
    }

    /**
     * Uses the layout item_stroke_infos, which must contain tv_test, tv_voice, tv_stroke and
     * iv_play_voice for convert to work.
     */
    public StrokeInfosAdapter(List<StrokesInfo> list) {
        super(R.layout.item_stroke_infos, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final StrokesInfo strokesInfo) {
        // The StrokesInfo getters never return null, so a missing value shows as an empty text.
        baseViewHolder.setText(R.id.tv_test, strokesInfo.getTest());
        baseViewHolder.setText(R.id.tv_voice, strokesInfo.getVoice());
        baseViewHolder.setText(R.id.tv_stroke, strokesInfo.getStroke());
        baseViewHolder.getView(R.id.iv_play_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StrokeInfosAdapter.this.mListener != null) {
                    StrokeInfosAdapter.this.mListener.onPlay(strokesInfo);
                }
            }
        });
        // Tapping the test text calls onDemoClick. Because this view has its own handler, the tap
        // does not also fire the row-wide onStrokeItemClick.
        baseViewHolder.getView(R.id.tv_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StrokeInfosAdapter.this.mListener != null) {
                    StrokeInfosAdapter.this.mListener.onDemoClick(strokesInfo);
                }
            }
        });
        // Handles taps anywhere on the row outside the play icon and the test text.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StrokeInfosAdapter.this.mListener != null) {
                    StrokeInfosAdapter.this.mListener.onStrokeItemClick(strokesInfo);
                }
            }
        });
    }

    public void setOnStrokeInfosAdapterListener(OnStrokeInfosAdapterListener onStrokeInfosAdapterListener) {
        this.mListener = onStrokeInfosAdapterListener;
    }
}
