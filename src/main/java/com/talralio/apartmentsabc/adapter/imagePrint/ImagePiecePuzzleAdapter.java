/*
 * Shows puzzle layouts as thumbnail icons with one highlighted as current. mCurrentPosition is set
 * from outside or by a click. A click on a different icon passes the layout, its theme index and
 * its position to the listener, then moves the highlight and redraws the list.
 */
package com.talralio.apartmentsabc.adapter.imagePrint;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnPuzzleItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.puzzle.PuzzleLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.PuzzleLayoutBase;
import unnamed.PuzzleLayoutGrid;

public class ImagePiecePuzzleAdapter extends BaseQuickAdapter<PuzzleLayout, BaseViewHolder> {

    public ImagePiecePuzzleAdapter(@Nullable List<PuzzleLayout> data) {
        super(2131559671, data);
    }

    private OnPuzzleItemClickListener onItemClickListener;
    /**
     * -1 means no icon is highlighted, since it matches no real position.
     */
    private int mCurrentPosition = -1;

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    public void setOnPuzzleItemClickListener(OnPuzzleItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final PuzzleLayout item) {
        // Position is looked up from the item in the data list, not from the holder, and is
        // captured for the click handler below.
        final int position = getItemPosition(item);
        ImageView mPieceIV = helper.getView(2131363289);
        int res = PrinterHelper.getInstance().getLayoutResId(position, item);
        ImageUtil.loadResourceImage(getContext(),res,mPieceIV);

        mPieceIV.setSelected(mCurrentPosition == position);
        mPieceIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing without a listener or on the icon already current.
                if (onItemClickListener != null && mCurrentPosition != position) {
                    int themeIndex = 0;
                    // Only grid and base layouts carry a theme index; any other layout type
                    // reports 0.
                    if (item instanceof PuzzleLayoutGrid) {
                        themeIndex = ((PuzzleLayoutGrid) item).getThemeIndex();
                    } else if (item instanceof PuzzleLayoutBase) {
                        themeIndex = ((PuzzleLayoutBase) item).getThemeIndex();
                    }
                    // The listener runs before mCurrentPosition changes, so during the callback
                    // the adapter still holds the previous position.
                    onItemClickListener.onItemClick(item, themeIndex, position);
                    mCurrentPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }
}
