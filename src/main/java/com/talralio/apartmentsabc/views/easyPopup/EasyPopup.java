/*
 * Builder around a PopupWindow that shows the filter icons in a RecyclerView and draws the one at
 * the selected index as selected. Setters store layout, size, animation, focus and dimming and
 * return this for chaining. createPopup reads those values once to inflate the layout and build
 * the window. showAsDropDown creates the window on first use, then measures the content to place
 * it against the anchor. Settings changed after the window exists have no effect.
 */
package com.talralio.apartmentsabc.views.easyPopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;

/**
 * Drop-down of the label filters (all, no label, labels 1 to 5) shown next to an anchor view; a
 * tap reports the filter's index and closes the popup.
 */
public class EasyPopup {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /** Filter icons by index, as the sticker draft list shows them. */
    private static final int[] ICONS = {R.drawable.icon_gl_all, R.drawable.ic_label_no, R.drawable.icon_gl_1,
            R.drawable.icon_gl_2, R.drawable.icon_gl_3, R.drawable.icon_gl_4, R.drawable.icon_gl_5};

    private final Context context;
    /**
     * The icon position drawn as selected; a value outside 0 to 6 selects none.
     */
    private final int selectedIndex;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int animationStyle;
    /**
     * Used both as the window's focusable flag and as its outside-touchable flag.
     */
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private OnItemClickListener onItemClickListener;
    private PopupWindow popupWindow;

    public EasyPopup(Context context) {
        this(context, 0, false);
    }

    public EasyPopup(Context p0, int p1, boolean p2) {
        this.context = p0;
        this.selectedIndex = p1;
    }

    public EasyPopup setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public EasyPopup createPopup() {
        // layoutId must be set through setContentView first. Inflating without a parent leaves the
        // root's own layout params unused; the size comes from width and height instead.
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        RecyclerView list = contentView.findViewById(R.id.recyclerView);
        // A layout without a recyclerView view still gets a window, just with no filter list.
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(context));
            list.setAdapter(new FilterAdapter());
        }
        popupWindow = new PopupWindow(contentView, width, height, focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        // PopupWindow needs a background drawable for outside taps to dismiss it on older Android
        // versions; a transparent one keeps it invisible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 means no style was given, so the window keeps the platform's default animation.
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        return this;
    }

    /**
     * Gravities as in EasyPopup: vertical 0 centre, 1 above, 2 below, 3 align top, 4 align bottom;
     * horizontal 0 centre, 1 left, 2 right, 3 align left, 4 align right. x and y are added after.
     */
    public void showAsDropDown(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            createPopup();
        }
        View contentView = popupWindow.getContentView();
        // Passing UNSPECIFIED as both specs measures the content at its own wanted size, since the
        // window has not been laid out yet.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int xOff;
        // showAsDropDown starts the window at the anchor's bottom-left corner, so the offsets are
        // relative to that point. Example: with an anchor 100 wide and content 60 wide, centre
        // gives (100-60)/2 = 20.
        switch (horizGravity) {
            case 1: xOff = -w; break;
            case 2: xOff = anchor.getWidth(); break;
            case 3: xOff = 0; break;
            case 4: xOff = anchor.getWidth() - w; break;
            default: xOff = (anchor.getWidth() - w) / 2; break;
        }
        int yOff;
        // Example for centre: an anchor 40 high and content 80 high give -(40+80)/2 = -60, which
        // puts the content's middle on the anchor's middle. Case 1 lifts the content by its own
        // height plus the anchor's, so its bottom meets the anchor's top.
        switch (vertGravity) {
            case 1: yOff = -(h + anchor.getHeight()); break;
            case 2: yOff = 0; break;
            case 3: yOff = -anchor.getHeight(); break;
            case 4: yOff = -h; break;
            default: yOff = -(anchor.getHeight() + h) / 2; break;
        }
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
        // The dismiss listener is set only when dimming, to bring the window alpha back to 1.
        if (backgroundDimEnable) {
            setWindowAlpha(0.5f);
            popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void setWindowAlpha(float alpha) {
        // Dimming needs an Activity context; with any other context this method does nothing.
        if (context instanceof android.app.Activity) {
            WindowManager.LayoutParams params = ((android.app.Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((android.app.Activity) context).getWindow().setAttributes(params);
        }
    }

    private class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            imageView.setImageResource(ICONS[position]);
            imageView.setSelected(position == selectedIndex);
            imageView.setOnClickListener(v -> {
                // Dismiss runs before the callback, so the listener sees the popup already closed.
                dismiss();
                if (onItemClickListener != null) {
                    // getAdapterPosition reads the holder's current position rather than the one
                    // captured at binding.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return ICONS.length;
        }
    }
}
