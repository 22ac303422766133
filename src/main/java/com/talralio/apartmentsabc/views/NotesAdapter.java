/*
 * Binds StickerDraft notes into swipeable rows of the item_list_notes layout. For each note it
 * shows the name, content and formatted time, and it picks a background and category icon from the
 * note's label. It also looks up an image file derived from the note's time and shows it only if
 * that file exists. Taps on the name, the delete action and, when swiping is on, one more view are
 * forwarded to the OnMenuItemClickListener, using the position captured when the row was bound.
 * setSwipeEnable and setOnMenuItemClickListener should be called before rows are bound.
 */
package com.talralio.apartmentsabc.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnMenuItemClickListener;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.custom.SwipeMenuLayout;
import com.talralio.apartmentsabc.views.dialog.CustomDeletePopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.PopupBuilder;
import unnamed.TempFileUtils;

/**
 * 便签列表适配器
 */

public class NotesAdapter extends BaseQuickAdapter<StickerDraft, BaseViewHolder> {
    /**
     * Optional callback; every click handler checks it for null, so clicks do nothing until one is
     * set.
     */
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Read during convert, both to enable swiping on each row and to decide whether the extra
     * click listener is attached.
     */
    private boolean isSwipeEnable = true;

    public NotesAdapter(@Nullable List<StickerDraft> data) {
        super(R.layout.item_list_notes, data);
    }

    @Override
    public void convert(BaseViewHolder helper, StickerDraft item) {
        // The position is captured at bind time and closed over by every click listener below, so
        // callbacks report the position the row had when it was last bound.
        final int position = helper.getAdapterPosition();
        final SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) helper.getView(R.id.sml_main);
        swipeMenuLayout.setSwipeEnable(isSwipeEnable);
        //获取布局文件中的每一个View
        ImageView ivSticker = helper.getView(R.id.iv_sticker);

        // The name is trimmed first, so a name made only of spaces is shown as "未命名".
        String name = item.getName().trim();
        helper.setText(R.id.tv_name, TextUtils.isEmpty(name) ? "未命名" : name);
        helper.setText(R.id.tv_content, item.getEditContent().trim());

        // A formatting failure is only printed; the rest of the row still binds.
        try {
            //获取标签的时间戳
            String time = AppHelper.formatMillis(item.getTime(), "yyyy-MM-dd HH:mm");
            helper.setText(R.id.tv_time, time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //利用间隔把所有的层隔开
        boolean hideFirstSpace = (position != 0);
        // setGone(id, true) hides the view, so the top spacer is shown only on the first row and
        // the bottom spacer only on the last. For example, with 3 notes, v_first shows at position
        // 0 and v_last at position 2.
        helper.setGone(R.id.v_first, hideFirstSpace);
        boolean hideLastSpace = (position != getData().size() - 1);
        helper.setGone(R.id.v_last, hideLastSpace);

        //根据标签设置与之匹配的标签样式
        int bgId = 0;
        int categoryIconId = 0;
        int label = item.getLabel();
        // Labels 1 to 6 each map to a matching background and icon pair; any other value,
        // including 0, falls to the fixed resource ids in the else branch.
        if (label == 1) {
            bgId = R.mipmap.bg_item_category_normal;
            categoryIconId = R.mipmap.ic_category_normal;
        } else if (label == 2) {
            bgId = R.mipmap.bg_item_category_later;
            categoryIconId = R.mipmap.ic_category_later;
        } else if (label == 3) {
            bgId = R.mipmap.bg_item_category_important;
            categoryIconId = R.mipmap.ic_category_important;
        } else if (label == 4) {
            bgId = R.mipmap.bg_item_category_easy;
            categoryIconId = R.mipmap.ic_category_easy;
        } else if (label == 5) {
            bgId = R.mipmap.bg_item_category_hard;
            categoryIconId = R.mipmap.ic_category_hard;
        } else if (label == 6) {
            bgId = R.mipmap.bg_item_category_sign;
            categoryIconId = R.mipmap.ic_category_sign;
        } else {
            bgId = 2131233093;
            categoryIconId = 2131692471;
        }

        helper.setBackgroundResource(R.id.nl_root, bgId);
        helper.setImageResource(R.id.iv_category_icon, categoryIconId);

        //根据标签中的图片存储路径匹配具体显示的图片
        File projectPictureFile = TempFileUtils.createPngFileByLong(item.getTime());
        if (projectPictureFile != null && projectPictureFile.exists() && !TextUtils.isEmpty(projectPictureFile.getPath())) {
            ivSticker.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(getContext(), projectPictureFile.getPath(), ivSticker);
        } else {
            ivSticker.setVisibility(View.GONE);
        }

        //标签点击事件
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickUtils.isFastClick is keyed by the view id, and a repeated tap that it flags
                // is dropped.
                if (ClickUtils.isFastClick(view.getId())) {
                    return;
                }
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onItemClick(position, item);
                }
            }
        });
        // 删除点击事件
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view.getId())) {
                    return;
                }
                // Any selection in the delete popup closes the swipe menu and reports menu item 1
                // for this position; the selected index and text are not inspected.
                CustomDeletePopup customDeletePopup = new CustomDeletePopup(getContext(), new OnSelectListener() {
                    @Override
                    public void onSelect(int i, String s) {
                        swipeMenuLayout.closeMenu();
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(position, 1);
                        }
                    }
                });
                new PopupBuilder.Builder(getContext()).asCustom(customDeletePopup).show();
            }
        });

        if (isSwipeEnable) {
            // This listener is attached only while swiping is enabled, and it calls the
            // single-argument onItemClick overload rather than the one that also passes the note.
            helper.getView(2131365854).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.isFastClick(view.getId())) {
                        return;
                    }
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * Clears the adapter's own backing list in place and then refreshes every row.
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
    }
}
