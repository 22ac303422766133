/*
 * Shows a horizontally scrolled strip of student cards whose last data item is drawn as an add
 * button. Tapping that button reports position -1 to the listener. Every other item shows an
 * avatar, name, gender icon and agency text, and its size, margins, colors and backgrounds depend
 * on its select flag. moveToCenter and moveToMiddle scroll the attached RecyclerView sideways so a
 * given child view sits at the screen's center. The first animates using screen coordinates; the
 * second jumps at once using the child's left edge.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ai.ChooseBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StatusTabAdapter extends BaseQuickAdapter<ChooseBean, BaseViewHolder> {
    /**
     * Only the add button reports to it.
     */
    private OnCustomItemClickListener<ChooseBean> mListener;

    public StatusTabAdapter(@Nullable List<ChooseBean> data) {
        super(R.layout.item_status_tab, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final ChooseBean item) {
        // These holders are kept out of the recycle pool, so a view whose layout params were
        // replaced here is not reused for another item.
        helper.setIsRecyclable(false);
        // The raw adapter position is compared with the last data index; with four items, position
        // 3 becomes the add button and 0 to 2 become cards, whatever that last item holds.
        if(helper.getAdapterPosition()==(getData().size()-1)){
            helper.setGone(R.id.rl_status,true);
            helper.setVisible(R.id.img_add,true);
            helper.getView(R.id.img_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        // -1 marks the add button rather than a data index.
                        mListener.onCustomItemClick(-1,item);
                    }
                }
            });
        }else{
            helper.setGone(R.id.img_add,true);
            final boolean select=item.isSelect();
            helper.setBackgroundResource(R.id.rl_status,select? R.drawable.bg_selected_status:R.drawable.bg_unselected_status);
            // Selected cards use the _44dp avatar with _10dp margins above and below; unselected
            // ones use _36dp with _8dp.
            int marginwidthSmall=(int)getContext().getResources().getDimension(R.dimen._8dp);
            int marginwidthLarge=(int)getContext().getResources().getDimension(R.dimen._10dp);
            int avatarSmall=(int)getContext().getResources().getDimension(R.dimen._36dp);
            int avatarLarge=(int)getContext().getResources().getDimension(R.dimen._44dp);
            ImageView imgAvatar=helper.getView(R.id.img_avatar);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(select?avatarLarge:avatarSmall,select?avatarLarge:avatarSmall);
            linearParams.setMargins(0, select?marginwidthLarge:marginwidthSmall,  0, select?marginwidthLarge:marginwidthSmall);
            imgAvatar.setLayoutParams(linearParams);
            ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(),item.getHead_img(),imgAvatar,R.mipmap.photo_avatar);
            helper.setTextColor(R.id.tv_name,getContext().getResources().getColor(select?R.color.white:R.color.color_4e6882));
            helper.setText(R.id.tv_name,item.getName());
            // A sex of 1 shows the male label; any other value shows the female one.
            helper.setImageResource(R.id.img_gender,item.getSex()==1?R.mipmap.icon_com_label_male:R.mipmap.icon_com_label_female);
            helper.setTextColor(R.id.tv_agency,getContext().getResources().getColor(select?R.color.white:R.color.color_4e6882));
            helper.setBackgroundResource(R.id.tv_agency,select? 2131233148:R.drawable.bg_selected_status1);
            String agencyName=item.getAgency_name();
            String campusName=item.getCampus_name();
            // An empty agency name shows a placeholder; otherwise the text reads agency(campus),
            // such as A(B). Both names must be non-null.
            helper.setText(R.id.tv_agency,agencyName.isEmpty()?"暂无授权机构":String.format("%s(%s)",agencyName,campusName));
            RelativeLayout rlStatus=helper.getView(2131365854);
            // The cast to RecyclerView.LayoutParams requires this view to be the item's root, a
            // direct child of the RecyclerView.
            ViewGroup.MarginLayoutParams layoutParams=(RecyclerView.LayoutParams)rlStatus.getLayoutParams();
            // Selected cards drop their side margins, so they look wider than unselected ones,
            // which keep the small margin on each side.
            layoutParams.setMargins(select?0:marginwidthSmall,0,select?0:marginwidthSmall,0);
            rlStatus.setLayoutParams(layoutParams);
        }

    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<ChooseBean> listener) {
        this.mListener = listener;
    }

    /**
     * Scrolls by the distance between the view's center on screen and the screen's center; with a
     * 1080-pixel screen and a 200-pixel view at x=700, it scrolls 700 - 540 + 100 = 260 pixels, so
     * the view moves left to the middle.
     */
    public void moveToCenter(Context context,View view) {
        // 获取view在屏幕上的位置信息
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // view的实际宽度
        int recyclerViewWidth = view.getWidth();
        // 从上下文获取屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // 屏幕总宽度
        int screenWidth = displayMetrics.widthPixels;
        // 屏幕中心的水平坐标
        int screenCenterX = screenWidth / 2;
        // view中心相对屏幕中心的水平偏移
        int recyclerViewCenterX = location[0] - screenCenterX + recyclerViewWidth / 2;
        // 平滑滚动到屏幕中心
        getRecyclerView().smoothScrollBy(recyclerViewCenterX, 0);
    }
    /**
     * Assumes the RecyclerView spans the screen from x=0; with width 1080 and a 200-pixel child
     * whose left edge is 100, it scrolls 100 - (540 - 100) = -340, moving the child right so its
     * center lands at 540, with no animation.
     */
    public void moveToMiddle(View view) {
        // 获取childView的宽度
        int childWidth = view.getWidth();
        // 获取屏幕宽度
        int recyclerViewWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // 计算移动的距离
        int scrollX = view.getLeft() -  (recyclerViewWidth / 2 - childWidth / 2);
        // 滚动到中间
        getRecyclerView().scrollBy(scrollX, 0);
    }
}
