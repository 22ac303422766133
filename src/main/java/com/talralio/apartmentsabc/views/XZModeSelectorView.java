/*
 * Horizontal strip of text modes where the chosen mode is scrolled to the centre and drawn in
 * green. Selection changes through three paths: tapping a label scrolls smoothly to it, setModes
 * resets to the first entry, and when scrolling comes to rest the label nearest the centre is
 * chosen. Scroll distances come from widths estimated by measuring each label's text with a Paint,
 * not from laid-out views, so they are right only while that estimate equals the real item width.
 * setSelectedIndex is where the index is stored after construction, rows are rebound and the
 * listener is told.
 */
package com.talralio.apartmentsabc.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XZModeSelectorView extends FrameLayout {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public List<String> modes = new ArrayList<>(); // 模式文本数据
    /**
     * Index into modes; setSelectedIndex fires the listener only when this value changes.
     */
    public int selectedIndex = 0; // 第一个为默认选中
    public OnModeChangedListener modeListener;
    public ModeAdapter modeAdapter;
    public List<Integer> itemWidths = new ArrayList<>(); // 每个item的宽度缓存

    // 模式切换监听器
    public interface OnModeChangedListener {
        void onModeChanged(int position, String modeName);
    }


    public XZModeSelectorView(@NonNull Context context) {
        super(context);
        initViews(context, null);
    }

    public XZModeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public XZModeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    // 自定义构造函数，可直接传入模式列表
    public XZModeSelectorView(@NonNull Context context, List<String> modes) {
        super(context);
        // The caller's list is held as given, not copied; null becomes an empty list.
        this.modes = modes != null ? modes : new ArrayList<>();
        initViews(context, null);
    }


    public final void initViews(Context context, AttributeSet attrs) {

        // 初始化RecyclerView
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER); // 禁用过度滚动效果

        // 创建适配器
        modeAdapter = new ModeAdapter();
        recyclerView.setAdapter(modeAdapter);

        // Selection is recomputed only once scrolling is idle, so the listener is not called for
        // every frame of a fling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止后再处理
                    updateSelectionFromScroll();
                }
            }
        });

        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // 滚动停止后根据位置更新选中项
    public final void updateSelectionFromScroll() {
        // 计算中心位置的绝对坐标
        int centerX = recyclerView.getScrollX() + recyclerView.getWidth() / 2;
        // Starting from the current index means an empty visible range leaves the selection
        // unchanged.
        int closestPosition = selectedIndex;
        int minDistance = Integer.MAX_VALUE;

        // 遍历可见范围内的item，找到最接近中心的
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child != null) {
                // Child left and width are in the RecyclerView's coordinates, so the child whose
                // centre is nearest half the view width wins; on a tie the first scanned child is
                // kept.
                int childCenter = child.getLeft() + child.getWidth() / 2;
                int distance = Math.abs(childCenter - centerX);
                if (distance < minDistance) {
                    minDistance = distance;
                    closestPosition = layoutManager.getPosition(child);
                }
            }
        }

        // 确保选中项有效且发生变化时才更新
        if (closestPosition >= 0 && closestPosition < modes.size() && closestPosition != selectedIndex) {
            setSelectedIndex(closestPosition);
        }
    }

    /**
     * 设置模式列表
     */
    public void setModes(List<String> newModes) {
        this.modes = newModes != null ? newModes : new ArrayList<>();
        // Set directly rather than through setSelectedIndex, so the listener is not told about
        // this reset, and the later selectMode(0) sees no change and stays silent too.
        this.selectedIndex = 0; // 重置为第一个
        modeAdapter.notifyDataSetChanged();

        // 延迟测量item宽度并滚动到中心
        if (newModes != null && !newModes.isEmpty()) {
            // Posted so the scroll runs after the new rows are laid out and the view has a width.
            post(() -> selectMode(0, false));
        }
    }

    /**
     * 选择指定模式
     */
    public void selectMode(int position, boolean smooth) {
        if (position < 0 || position >= modes.size()) {
            return;
        }

        // 计算需要滚动的总距离
        int scrollOffset = getScrollOffsetToCenter(position);

        // 一步到位滚动
        if (smooth) {
            recyclerView.smoothScrollBy(scrollOffset, 0);
        } else {
            recyclerView.scrollBy(scrollOffset, 0);
        }

        // The selection is stored at once, before a smooth scroll ends; when that scroll stops,
        // updateSelectionFromScroll normally finds the same item and changes nothing.
        setSelectedIndex(position);
    }

    // 计算滚动到中心所需的总偏移量
    public final int getScrollOffsetToCenter(int targetPosition) {
        // 计算起点位置（recyclerView当前左侧位置）
        int startX = 0;
        // startX estimates how far the list is scrolled: the widths of the items before the first
        // visible one plus how far that one sits past the left edge.
        View firstChild = layoutManager.getChildAt(0);
        if (firstChild != null) {
            int firstPosition = layoutManager.getPosition(firstChild);
            for (int i = 0; i < firstPosition; i++) {
                startX += measureItemWidth(i);
            }
            startX -= firstChild.getLeft();
        }

        // 计算中心位置
        int centerX = recyclerView.getWidth() / 2;

        // 计算目标位置左侧到起点的距离
        int targetLeft = 0;
        // Example: widths 100, first visible position 2 with left -30 gives startX 230; target 4
        // has centre 450; a 1080px view has centre 540, so the result is 450 - 540 - 230 = -320,
        // and scrollBy(-320) moves item 4's on-screen centre from 220 to 540.
        for (int i = 0; i < targetPosition; i++) {
            targetLeft += measureItemWidth(i);
        }

        // 目标中心位置 = 左侧位置 + 宽度/2
        int targetCenter = targetLeft + measureItemWidth(targetPosition) / 2;

        // 需要滚动的距离 = 目标中心 - 屏幕中心 - 起点位置
        return targetCenter - centerX - startX;
    }

    // 测量item宽度
    public final int measureItemWidth(int position) {
        // Out-of-range positions count as zero width, so they add nothing to the sums above.
        if (position < 0 || position >= modes.size()) return 0;

        String text = modes.get(position);
        Paint paint = new Paint();
        // 14sp and the extra 40dp mirror the text size and the 20dp left and right padding set in
        // onCreateViewHolder.
        paint.setTextSize(spToPx(14));


        // 文本宽度 + 左右内边距
        return (int) (paint.measureText(text) + dpToPx(40));
    }

    public final int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to nearest: 20dp at density 2.75 is 55.0 + 0.5 =
        // 55.5, giving 55.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public final int spToPx(float sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    // 设置选中项并更新UI
    public final void setSelectedIndex(int index) {
        // An unchanged index returns early, so neither rebinding nor the listener call happens.
        if (selectedIndex != index) {
            this.selectedIndex = index;
            // Every row is rebound because both the old and the new label change colour.
            modeAdapter.notifyDataSetChanged();

            if (modeListener != null) {
                modeListener.onModeChanged(index, modes.get(index));
            }
        }
    }

    // 模式适配器
    public class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.ModeViewHolder> {

        public class ModeViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public ModeViewHolder(@NonNull View itemView) {
                super(itemView);
                textView = (TextView) itemView;
            }
        }

        @NonNull
        @Override
        public ModeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 创建文本视图
            TextView textView = new TextView(parent.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            textView.setLayoutParams(params);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(
                    dpToPx(20), dpToPx(12), // 水平内边距
                    dpToPx(20), dpToPx(12)  // 垂直内边距
            );
            return new ModeViewHolder(textView);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull ModeViewHolder holder, int position) {
            String modeText = modes.get(position);
            // The click handler below captures this bound position; every selection change rebinds
            // all rows, so the captured value is refreshed with them.
            holder.textView.setText(modeText);

            // 设置选中效果
            boolean isSelected = position == selectedIndex;
            holder.textView.setTextColor(isSelected ? 0xFF3FAC33 : 0xFFFFFFFF); // 选中绿色，未选白色

            // 设置点击事件
            holder.itemView.setOnClickListener(v -> selectMode(position, true));
        }

        @Override
        public int getItemCount() {
            return modes.size();
        }
    }
}
