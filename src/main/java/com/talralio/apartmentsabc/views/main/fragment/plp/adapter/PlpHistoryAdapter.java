/*
 * Binds print-history and draft rows holding either a saved label (GetUserPlpLabelBean) or an
 * editor record (EditorBean), each showing a time, a thumbnail scaled to a fixed height, and
 * either a selection icon or a print button. The flags isShowSelected and isSelectedSave decide
 * which controls show and how the time is read and formatted; the host sets them through setters
 * that rebind all rows. Row clicks reach onCustomItemClickListener as the row position, while the
 * print button records an analytics event and hands an image URI to OnPrintClickListener.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.main.fragment.plp.bean.EditorBean;
import com.talralio.common.bean.plp.GetUserPlpLabelBean;
import com.talralio.common.bean.plp.PlpPrintCommonEntity;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

/**
 * Implements LoadMoreModule so the base adapter's load-more support can be used with this list.
 */
public class PlpHistoryAdapter extends BaseQuickAdapter<PlpPrintCommonEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * True in selection mode, where rows show the selection icon and hide the print button.
     */
    private boolean isShowSelected = false;
    private boolean isSelectedAll = false;
    /**
     * True for the drafts list and false for print history; it picks the time source, the date
     * pattern and the analytics event names.
     */
    private boolean isSelectedSave = false;
    private float imgH;
    private OnCustomItemClickListener<PlpPrintCommonEntity> onCustomItemClickListener;
    private OnPrintClickListener mOnPrintClickListener;
    private Activity mActivity;

    public PlpHistoryAdapter(Activity activity, @Nullable List<PlpPrintCommonEntity> data) {
        super(2131559780, data);
        this.mActivity = activity;
        imgH = MyApplication.getAppInstance().getResources().getDimension(R.dimen._36dp);
    }

    @Override
    public void convert(BaseViewHolder holder, PlpPrintCommonEntity entity) {
        // The entity's index in the data list, captured by every click listener below, so a click
        // reports the index held at bind time until the row is rebound.
        int position = getItemPosition(entity);
        if (entity instanceof GetUserPlpLabelBean) {
            GetUserPlpLabelBean item = (GetUserPlpLabelBean) entity;
            // Drafts use create_time in seconds, multiplied by 1000 (86400 becomes 86400000 ms)
            // and shown as a date only; history uses getPrintTime as milliseconds and includes the
            // time of day.
            holder.setText(2131366708, AppHelper.formatMillis(isSelectedSave ?
                            item.getCreate_time() * 1000L : item.getPrintTime(),
                    isSelectedSave ? "yyyy/MM/dd" : "yyyy/MM/dd HH:mm:ss"));

            ImageView imageThumb = holder.getView(2131363195);
            float radius = getContext().getResources().getDimension(R.dimen._12dp);
            holder.setGone(2131362110, !isShowSelected);
            holder.setGone(2131367351, isShowSelected);
            // Kept only on the last row: with ten rows, only position 9 shows this view.
            holder.setGone(2131361986, position != getData().size() - 1);

            imageThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCustomItemClickListener.onCustomItemClick(position);
                }
            });

            holder.getView(2131367351).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsTracker.getInstance().trackEvent(mActivity, isSelectedSave ? "ttj_click_draft_print" : "ttj_click_history_print",
                            isSelectedSave ? "历史-我的草稿-标签打印" : "历史-打印历史-标签打印");
                    // The key is first cleared with null, then written with this label, so the
                    // stored print entity is the one just clicked.
                    PreferenceStore.putObject(getContext(), SPKey.KEY_NAME_PLP_PRINT_ENTITY.getKey(), null);
                    PreferenceStore.putObject(getContext(), SPKey.KEY_NAME_PLP_PRINT_ENTITY.getKey(), item);
                    // The print listener is optional; without it, the click only records the event
                    // and stores the entity.
                    if (mOnPrintClickListener != null) {
                        mOnPrintClickListener.onPrintClick(item.getImage_uri());
                    }
                }
            });

            ImageView select_imageView = holder.getView(2131362110);
            select_imageView.setImageResource(item.isSelected() ?
                    2131690302 :
                    2131231844);

            // Unlike the EditorBean branch, this click does not flip isSelected, so the label's
            // flag changes only if the listener updates it.
            select_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCustomItemClickListener.onCustomItemClick(position);
                }
            });

            String thumb_uri = item.getThumb_uri();
            // Tagged before the fetch so the callback can drop a bitmap that arrives after the row
            // was rebound to another label.
            imageThumb.setTag(2131363195, thumb_uri);

            if (!TextUtils.isEmpty(thumb_uri)) {
                ImageUtil.fetchRoundedBitmap(getContext(), thumb_uri, (int) radius, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        if (!thumb_uri.equals(imageThumb.getTag(2131363195))) {
                            return;
                        }
                        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                            // Integer math after the cast: imgH 108 px and a 200x300 bitmap give w
                            // = 108 * 200 / 300 = 72.
                            int w = (int) imgH * bitmap.getWidth() / bitmap.getHeight();
                            ImageUtil.loadRoundedImageSized(getContext(), thumb_uri, imageThumb, w,
                                    (int) imgH, (int) radius);
                        }
                    }
                });
            }
        } else if (entity instanceof EditorBean) {
            EditorBean item = (EditorBean) entity;
            // Editor records always show their print time with date and time, whatever
            // isSelectedSave is.
            holder.setText(2131366708, AppHelper.formatMillis(item.getPrintTime(), "yyyy/MM/dd HH:mm:ss"));

            ImageView imageThumb = holder.getView(2131363195);
            float radius = getContext().getResources().getDimension(R.dimen._12dp);
            holder.setGone(2131362110, !isShowSelected);
            holder.setGone(2131367351, isShowSelected);
            holder.setGone(2131361986, position != getData().size() - 1);
            // The first entry is the image sent to print and the second is the thumbnail, so the
            // list needs at least two entries or get(1) throws IndexOutOfBoundsException.
            List<String> imgsList = item.getImgsList();

            holder.getView(2131367351).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsTracker.getInstance().trackEvent(mActivity, isSelectedSave ? "ttj_click_draft_print" : "ttj_click_history_print",
                            isSelectedSave ? "历史-我的草稿-标签打印" : "历史-打印历史-标签打印");

                    if (mOnPrintClickListener != null) {
                        mOnPrintClickListener.onPrintClick(imgsList.get(0));
                    }
                }
            });

            ImageView select_imageView = holder.getView(2131362110);
            select_imageView.setImageResource(item.isSelected() ?
                    2131690302 :
                    2131231844);

            select_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is toggled before the listener runs, so the listener sees the new
                    // state.
                    item.setSelected(!item.isSelected());
                    onCustomItemClickListener.onCustomItemClick(position);
                }
            });

            String thumb_uri = imgsList.get(1);
            imageThumb.setTag(2131363195, thumb_uri);
            if (!TextUtils.isEmpty(thumb_uri)) {
                ImageUtil.fetchRoundedBitmap(getContext(), thumb_uri, (int) radius, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        if (!thumb_uri.equals(imageThumb.getTag(2131363195))) {
                            return;
                        }
                        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                            int w = (int) imgH * bitmap.getWidth() / bitmap.getHeight();
                            ImageUtil.loadRoundedImageSized(getContext(), thumb_uri, imageThumb, w,
                                    (int) imgH, (int) radius);
                        }
                    }
                });
            }
        }

        // These two views are wired for both entity types and, like the thumbnail, report only the
        // position.
        holder.getView(2131365737).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomItemClickListener.onCustomItemClick(position);
            }
        });

        holder.getView(2131362674).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCustomItemClickListener.onCustomItemClick(position);
            }
        });
    }

    public boolean isShowSelected() {
        return isShowSelected;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<PlpPrintCommonEntity> onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    public void setOnPrintClickListener(OnPrintClickListener onPrintClickListener) {
        this.mOnPrintClickListener = onPrintClickListener;
    }

    public void setSelectedAll(boolean selectedAll) {
        isSelectedAll = selectedAll;
        notifyDataSetChanged();
    }

    /**
     * Switches between draft and history formatting and rebinds every row, so times and event
     * names follow the new mode.
     */
    public void setSelectedModel(boolean selectedSave) {
        isSelectedSave = selectedSave;
        notifyDataSetChanged();
    }

    /**
     * Rebinding applies the swap between the selection icon and the print button on every row.
     */
    public void setShowSelected(boolean showSelected) {
        isShowSelected = showSelected;
        notifyDataSetChanged();
    }

    /**
     * Receives the label's image_uri, or the first image of an editor record.
     */
    public interface OnPrintClickListener{
        void onPrintClick(String image_uri);
    }

}
