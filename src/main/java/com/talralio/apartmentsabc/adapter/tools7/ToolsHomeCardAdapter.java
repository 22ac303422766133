/*
 * Binds a list of ToolsHomeCardEntity records into cards in a RecyclerView, each with a title,
 * subtitle, avatar and radar chart. onBindViewHolder picks one of two layouts per card. An entry
 * with grade_id -2 becomes a placeholder card whose texts depend on whether the UserManager token
 * is empty, and every other entry shows its own name, avatar and scores. Taps go to one
 * OnCustomItemClickListener with a code for the part tapped: -2 for the add button, 0 for the
 * content area, 1 for the action image and 2 for the icon or the action frame. setRoleList swaps
 * the list and redraws every card.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.CustomRadarChartView;
import com.talralio.apartmentsabc.views.HomeRadarChartView;
import com.talralio.common.bean.ToolsHomeCardEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.UserManager;

public class ToolsHomeCardAdapter extends RecyclerView.Adapter<ToolsHomeCardAdapter.CardViewHolder> {
    /**
     * Backing list, which may be null; getItemCount then reports 0 and getRoleList returns a new
     * empty list instead.
     */
    private List<ToolsHomeCardEntity> roleList;
    /**
     * Single receiver for all card taps; until setOnCustomItemClickListener is called it is null,
     * and the null check in each click handler drops the tap.
     */
    private OnCustomItemClickListener<ToolsHomeCardEntity> mListener;

    public ToolsHomeCardAdapter(List<ToolsHomeCardEntity> roleList) {
        this.roleList = roleList;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself;
        // passing parent still lets the layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tools_home_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        if (roleList == null || roleList.isEmpty()) {
            return;
        }

        ToolsHomeCardEntity entity = roleList.get(position);

        // The add button belongs only to the placeholder card; its visibility is set on every bind
        // because a recycled holder may still carry the other branch's state.
        holder.addButton.setVisibility(entity.getGrade_id() == -2 ? View.VISIBLE : View.GONE);

        if (entity.getGrade_id() == -2) {
            // An empty token picks the not-logged-in text, image, FIT_XY scale, hidden status row
            // and visible hint; otherwise the card invites adding a child. The token is read again
            // on each line, so all of these follow the same check.
            holder.titleText.setText(UserManager.getInstance().getToken().isEmpty() ? "未登录" : "添加孩子");
            holder.subtitleText.setText(UserManager.getInstance().getToken().isEmpty() ? "登录后开启" : "开启成长守护");
            holder.coverImage.setImageResource(UserManager.getInstance().getToken().isEmpty() ? R.mipmap.ic_login_bg : R.mipmap.ic_leader);
            holder.coverImage.setScaleType(UserManager.getInstance().getToken().isEmpty() ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_INSIDE);
            holder.statusLayout.setVisibility(UserManager.getInstance().getToken().isEmpty() ? View.GONE : View.VISIBLE);

            holder.actionImage.setAlpha(0.4f);
            holder.actionImage.setVisibility(View.VISIBLE);
            holder.iconImage.setAlpha(0.4f);
            holder.lockIcon.setVisibility(View.GONE);
            holder.lockText.setVisibility(View.GONE);
            holder.tipText.setVisibility(View.VISIBLE);
            holder.hintText.setVisibility(UserManager.getInstance().getToken().isEmpty() ? View.VISIBLE : View.GONE);
            holder.homeRadarChart.setVisibility(View.VISIBLE);
            // The placeholder chart gets fixed six-axis values instead of entity data, with mode
            // -2 passed to setData.
            List<String> key = Arrays.asList("坚持力", "执行力", "学习力", "分享", "求知力", "解题力");
            List<String> abArray = Arrays.asList("1250", "1100", "1000", "1000", "1200", "1100");
            List<String> myArray = Arrays.asList("1000", "1000", "1000", "1000", "1000", "1000");
            holder.homeRadarChart.setData(-2, key, abArray, myArray);
            // Listeners left from an earlier bind of this recycled holder as a regular card are
            // removed, so the placeholder reacts only through addButton.
            holder.contentLayout.setOnClickListener(null);
            holder.actionImage.setOnClickListener(null);
            holder.iconImage.setOnClickListener(null);
            holder.actionFrame.setOnClickListener(null);

            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onCustomItemClick(-2, entity);
                    }
                }
            });
        } else {
            // Removes the add-button listener a placeholder bind may have left on this recycled
            // holder.
            holder.addButton.setOnClickListener(null);
            String name = entity.getName();
            holder.titleText.setText(name);
            // A card whose note_num string equals the current user id (for example "1024" against
            // id 1024) and whose role_id is not 1 is labelled 自己 and hides the action image. Any
            // other card shows the learn-type name looked up from class_id.
            if (entity.getNote_num().equals(String.valueOf(UserManager.getInstance().getUserId())) && entity.getRole_id() != 1) {
                holder.subtitleText.setText("自己");
                holder.actionImage.setVisibility(View.GONE);
            } else {
                String gradeName = PrinterHelper.getInstance().getLearnTypeName(entity.getClass_id());
                holder.subtitleText.setText(gradeName);
                holder.actionImage.setVisibility(View.VISIBLE);
            }

            // Loads img_url cropped to a circle, with the default avatar shown meanwhile; FIT_XY
            // resets the CENTER_INSIDE scale a placeholder bind may have left.
            ImageUtil.loadUrlImageCircleWithPlaceholder(holder.coverImage.getContext(), entity.getImg_url(), holder.coverImage, R.mipmap.ic_default_avatar);
            holder.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.statusLayout.setVisibility(View.VISIBLE);
            // Full opacity undoes the 0.4 alpha a placeholder bind sets on these two views.
            holder.actionImage.setAlpha(1f);
            holder.iconImage.setAlpha(1f);

            holder.hintText.setVisibility(View.GONE);
            holder.tipText.setVisibility(View.GONE);

            // With fewer than three ab_score_0_num, the chart shows the entity's own ab, my and
            // my_base2 lists in mode 1. For example, 2 shows the real scores, while 3 or more
            // shows lockText and fixed values in mode 0.
            if (entity.getAb_score_0_num() < 3) {
                holder.lockIcon.setVisibility(View.GONE);
                holder.lockText.setVisibility(View.GONE);
                holder.homeRadarChart.setVisibility(View.VISIBLE);
                holder.homeRadarChart.setData(1, entity.getAb(), entity.getMy(), entity.getMy_base2());
            } else {
                holder.lockIcon.setVisibility(View.GONE);
                holder.lockText.setVisibility(View.VISIBLE);
                holder.homeRadarChart.setVisibility(View.VISIBLE);

                List<String> key = Arrays.asList("坚持力", "执行力", "学习力", "分享", "求知力", "解题力");
                List<String> abArray = Arrays.asList("1000", "1000", "1000", "1000", "1000", "1000");
                List<String> myArray = Arrays.asList("1250", "1250", "1250", "1250", "1250", "1250");
                holder.homeRadarChart.setData(0, key, abArray, myArray);
                // customRadarChart receives data only on this path, using the same fixed values.
                holder.customRadarChart.setData(0, key, abArray, myArray);
            }

            // Each tappable area reports its own code to the listener with this card's entity;
            // iconImage and actionFrame both report 2.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onCustomItemClick(0, entity);
                    }
                }
            });
            holder.actionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onCustomItemClick(1, entity);
                    }
                }
            });
            holder.iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onCustomItemClick(2, entity);
                    }
                }
            });
            holder.actionFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onCustomItemClick(2, entity);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is not reached for it.
        return roleList == null ? 0 : roleList.size();
    }

    /**
     * Never returns null. With no list set, the caller gets a fresh empty list, so adding to it
     * does not reach the adapter.
     */
    public List<ToolsHomeCardEntity> getRoleList() {
        return roleList == null ? new ArrayList<>() : roleList;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<ToolsHomeCardEntity> mListener) {
        this.mListener = mListener;
    }

    /**
     * Stores the passed reference as is and redraws all cards; later changes to that list show
     * only after another notify.
     */
    public void setRoleList(List<ToolsHomeCardEntity> roleList) {
        this.roleList = roleList;
        notifyDataSetChanged();
    }

    /**
     * Looks up every child view of item_tools_home_card once per holder, so each bind reuses the
     * references instead of searching the view tree.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout cardFrame;
        public LinearLayout contentLayout;
        public ImageView coverImage;
        public ImageView addButton;
        public TextView titleText;
        public TextView subtitleText;
        public LinearLayout statusLayout;
        public ImageView actionImage;
        public FrameLayout actionFrame;
        public ImageView iconImage;
        public ImageView lockIcon;
        public TextView lockText;
        public TextView hintText;
        public TextView tipText;
        public HomeRadarChartView homeRadarChart;
        public CustomRadarChartView customRadarChart;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardFrame = itemView.findViewById(R.id.card_frame);
            contentLayout = itemView.findViewById(R.id.content_layout);
            coverImage = itemView.findViewById(R.id.cover_image);
            addButton = itemView.findViewById(R.id.add_button);
            titleText = itemView.findViewById(R.id.title_text);
            subtitleText = itemView.findViewById(R.id.subtitle_text);
            statusLayout = itemView.findViewById(R.id.status_layout);
            actionImage = itemView.findViewById(R.id.action_image);
            actionFrame = itemView.findViewById(R.id.action_frame);
            iconImage = itemView.findViewById(R.id.icon_image);
            lockIcon = itemView.findViewById(R.id.lock_icon);
            lockText = itemView.findViewById(R.id.lock_text);
            hintText = itemView.findViewById(R.id.hint_text);
            tipText = itemView.findViewById(R.id.tip_text);
            homeRadarChart = itemView.findViewById(R.id.home_radar_chart);
            customRadarChart = itemView.findViewById(R.id.custom_radar_chart);
        }
    }
}
