/*
 * A header bar that inflates its own layout holding a left area, a title, a left image, two right
 * images, and left and right text views. Construction runs initView, which finds the child views
 * and routes their clicks to this view, then initAttributes, which styles them from XML
 * attributes. The order matters because initAttributes writes to the views initView fetched.
 * onClick drops rapid repeat taps and dispatches to whichever listener fields are set. The public
 * setters change visibility, images and text afterwards.
 */
package com.talralio.apartmentsabc.views.tab;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;

import unnamed.DensityUtil;
import unnamed.ClickUtils;

/**
 * 首页header自定义view
 */
public class HomeHeaderView extends LinearLayout implements View.OnClickListener {
    public ImageView leftImageView;
    public TextView leftTextView;
    public ImageView rightImageView;
    public ImageView rightImageView2;
    public TextView titleView;
    public TextView rightTextView;
    /**
     * The combined listener serves both the left area and the right views, but onClick weighs it
     * against the narrower listeners in a different order on each side.
     */
    public OnHomeHeadClickListener clickListener;
    public OnHomeHeadLeftClickListener leftClickListener;
    public OnHomeHeadRightClickListener rightClickListener;
    public OnHomeHeadLeftTextClickListener leftTextClickListener;
    public RelativeLayout leftContainer;

    public HomeHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initView must run first, since initAttributes uses titleView and the other children
        // without null checks.
        initView();
        initAttributes(attrs);
    }

    public HomeHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttributes(attrs);
    }

    /**
     * 设置标题
     */
    public void setTitle(String text) {
        // Every setTitle overload also makes the title visible, undoing the GONE that
        // initAttributes sets when the show-title flag is false.
        if (titleView != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(text);
        }
    }

    public void setTitle(Spanned text) {
        if (titleView != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(text);
        }
    }

    public void setTitle(SpannableString text) {
        if (titleView != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(text);
        }
    }

    /**
     * Takes a string resource id, which TextView.setText(int) resolves.
     */
    public void setTitle(int resid) {
        if (titleView != null) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(resid);
        }
    }


    /**
     * For the left area, onClick checks this listener before any left-only listener, so setting it
     * takes over left clicks.
     */
    public void setOnHomeHeadClickListener(
            OnHomeHeadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnHomeHeadLeftClickListener(OnHomeHeadLeftClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    /**
     * This listener takes precedence over the combined one for all three right-hand views, and it
     * receives the clicked view's id to tell them apart.
     */
    public void setOnHomeHeadRightClickListener(OnHomeHeadRightClickListener clickListener) {
        this.rightClickListener = clickListener;
    }

    /**
     * Registers the listener for the left TextView; no other path reaches onLeftTextClick.
     */
    public void OnHomeHeadLeftTextClickListener(OnHomeHeadLeftTextClickListener listener) {
        this.leftTextClickListener = listener;
    }

    /**
     * 标题
     */
    public final void initView() {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_head, this,
                true);
        titleView = findViewById(R.id.id_title);
        leftImageView = findViewById(R.id.id_left);
        rightImageView = findViewById(R.id.id_right);
        rightImageView2 = findViewById(R.id.id_right_2);
        rightTextView = findViewById(R.id.tvRight);

        leftContainer = findViewById(R.id.id_left_container);
        // Left clicks are taken on the container view; leftImageView itself gets no listener here.
        leftContainer.setOnClickListener(this);
        rightImageView.setOnClickListener(this);
        rightImageView2.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        leftTextView = findViewById(R.id.tvLeft);
        leftTextView.setOnClickListener(this);
    }

    /**
     * 设置回调接口
     */
    public interface OnHomeHeadClickListener {

        void onLeftClick();

        /**
         * onRightClick carries no id, so a handler using this interface cannot tell which right
         * view was tapped.
         */
        void onRightClick();
    }


    public interface OnHomeHeadLeftClickListener {

        void onLeftClick();
    }

    public interface OnHomeHeadRightClickListener {

        /**
         * id is the id of the right image, second right image or right text view that was tapped.
         */
        void onRightClick(int id);
    }

    public interface OnHomeHeadLeftTextClickListener {

        void onLeftTextClick();
    }

    /**
     * 从配置信息中读取配置
     */
    public final void initAttributes(AttributeSet attrs) {

        // Each read below supplies its own default for an absent attribute, and the array is
        // recycled at the end.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HomeHeaderView);
        //标题内容
        String title = typedArray.getString(14);
        if (title != null) {
            // Text is set only when present, so otherwise the text from the inflated layout stays.
            titleView.setText(title);
        }
        //标题内容大小
        int titleColor = typedArray.getColor(
                16, getResources()
                        .getColor(R.color.white));
        titleView.setTextColor(titleColor);
        // getDimension returns pixels and the fallback is already in pixels, so both go through
        // COMPLEX_UNIT_PX unchanged.
        float titleSize = typedArray.getDimension(17, getResources().getDimensionPixelSize(com.baidu.ocr.ui.R.dimen._18sp));
        if (titleSize != -1) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        //左侧按钮图片
        int leftImg = typedArray.getResourceId(1, -1);
        // -1 marks an absent resource id, so the layout's own image stays when no attribute is
        // given.
        if (leftImg != -1) {
            leftImageView.setImageResource(leftImg);
        }
        int rightImg2 = typedArray.getResourceId(4, -1);
        if (rightImg2 != -1) {
            rightImageView2.setImageResource(rightImg2);
            // The size is read only when an image is supplied. It is an integer in dp, converted
            // by DensityUtil.dp2px and used for both width and height, so 24 gives a 24 dp square.
            int defauWH = typedArray.getInteger(5, -1);
            if (defauWH != -1) {
                int n = DensityUtil.dp2px(getContext(), defauWH);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(n, n);
                rightImageView2.setLayoutParams(params);
            }
        }

        //右侧按钮图片
        int rightImg = typedArray.getResourceId(3, -1);
        if (rightImg != -1) {
            rightImageView.setImageResource(rightImg);
            int defauWH = typedArray.getInteger(7, -1);
            if (defauWH != -1) {
                int n = DensityUtil.dp2px(getContext(), defauWH);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(n, n);
                rightImageView.setLayoutParams(params);
            }
        }

        //获取背景颜色
        int bgColor = typedArray.getColor(0, getResources().getColor(R.color.c_001667));
        // Replaces any background from the inflated layout; the default is the c_001667 colour.
        setBackgroundColor(bgColor);
        //标题是否显示
        boolean showTitle = typedArray.getBoolean(18, false);
        // Defaults to hidden, so a header without this attribute shows no title until a setTitle
        // call.
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        //标题透明度
        float alpha = typedArray.getFloat(15, 1f);
        // Values outside 0 to 1 are ignored, and the title keeps its current alpha.
        if (alpha >= 0f && alpha <= 1f) {
            titleView.setAlpha(alpha);
        }
        //左侧按钮是否显示
        boolean showLeft = typedArray.getBoolean(2, false);
        // The left image, second right image and right image each default to GONE when their flag
        // is absent.
        leftImageView.setVisibility(showLeft ? VISIBLE : GONE);
        //右侧按钮是否显示
        boolean showRight2 = typedArray.getBoolean(6, false);
        rightImageView2.setVisibility(showRight2 ? VISIBLE : GONE);

        //右侧按钮是否显示
        boolean showRight = typedArray.getBoolean(8, false);
        rightImageView.setVisibility(showRight ? VISIBLE : GONE);

        // 右侧TextView
        String rightText = typedArray.getString(9);
        int rightTextColor = typedArray.getColor(11, getResources().getColor(R.color.white));
        // Colour and visibility are applied only with non-empty text; otherwise the right text
        // view keeps its layout state. The visibility flag defaults to true here.
        if (!TextUtils.isEmpty(rightText)) {
            boolean isRight = typedArray.getBoolean(13, true);
            rightTextView.setText(rightText);
            rightTextView.setTextColor(rightTextColor);
            rightTextView.setVisibility(isRight ? VISIBLE : GONE);
        }
        // The fallback is the layout's current size in pixels, because it goes through
        // COMPLEX_UNIT_PX.
        float rightTextSize = typedArray.getDimension(12, rightTextView.getTextSize());
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        boolean isBold = typedArray.getBoolean(10, false);
        // Fake bold thickens the drawn glyphs through the paint instead of switching to a bold
        // typeface, and nothing here clears it once set.
        if (isBold) {
            rightTextView.getPaint().setFakeBoldText(true);
        }
        // The TypedArray must be recycled once every read is done; no reads may follow this call.
        typedArray.recycle();


    }

    @Override
    public void onClick(View v) {

        // Taps that ClickUtils.isFastClick reports are dropped before any listener runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }

        int id = v.getId();
        // For the left area the order is: combined listener, then left-only listener, then the
        // default of closing the screen.
        if (id == R.id.id_left_container) {
            if (clickListener != null) {
                clickListener.onLeftClick();
            } else if (leftClickListener != null) {
                leftClickListener.onLeftClick();
            } else {
                // The default path requires the view's context to be an Activity; it hides the
                // soft keyboard first, then finishes that Activity.
                hideKeyboard((Activity) (getContext()));
                ((Activity) getContext()).finish();
            }
        } else if (id == R.id.id_right_2) {
            // Right-hand views prefer the id-aware listener and fall back to the combined one; if
            // neither is set, the tap does nothing.
            if (rightClickListener != null) {
                rightClickListener.onRightClick(v.getId());
            } else if (clickListener != null) {
                clickListener.onRightClick();
            }

        } else if (id == R.id.id_right) {
            if (rightClickListener != null) {
                rightClickListener.onRightClick(v.getId());
            } else if (clickListener != null) {
                clickListener.onRightClick();

            }
        } else if (id == R.id.tvRight) {
            if (rightClickListener != null) {
                rightClickListener.onRightClick(v.getId());
            } else if (clickListener != null) {
                clickListener.onRightClick();
            }
        } else if (id == R.id.tvLeft) {
            // Only the left-text listener handles this view; with none set, the tap is ignored.
            if (leftTextClickListener != null) {
                leftTextClickListener.onLeftTextClick();
            } else {
                if (leftTextClickListener != null) {
                    leftTextClickListener.onLeftTextClick();
                }
            }

        }
    }

    public void hideKeyboard(@NonNull final Activity activity) {
        // Returns quietly when the input method service is unavailable.
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        View currentFocusedView = activity.getCurrentFocus();
        // With nothing focused, a new unattached View supplies the window token argument so the
        // call can still be made.
        if (currentFocusedView == null) currentFocusedView = new View(activity);
        imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * 设置标题背景
     */
    public void setBgColor(int bgColorId) {
        // Takes a colour resource id and resolves it, not a raw colour value.
        setBackgroundColor(getResources().getColor(bgColorId));
    }

    /**
     * 绑定标题
     */
    public void setTitleVisibility(int type) {
        // type is a View visibility constant such as VISIBLE, INVISIBLE or GONE; the same holds
        // for the other visibility setters below.
        if (titleView != null) {
            titleView.setVisibility(type);
        }
    }

    public void setTitleAlpha(float alpha) {

        if (titleView != null) {
            titleView.setAlpha(alpha);
        }
    }

    public void setRightVisibility(int type) {
        if (rightImageView != null) {
            // One visibility value applies to both the right image and the right text.
            rightImageView.setVisibility(type);
            rightTextView.setVisibility(type);
        }
    }

    public void setLeftVisibility(int type) {
        if (leftImageView != null) {
            leftImageView.setVisibility(type);
        }
    }

    public void setLeftTitleVisibility(int type) {
        if (leftTextView != null) {
            leftTextView.setVisibility(type);
        }
    }

    public void setIvRightVisibility(int type) {
        if (rightImageView != null) {
            rightImageView.setVisibility(type);
        }
    }

    public void setLeftImgVisibility(int type) {
        if (leftImageView != null) {
            leftImageView.setVisibility(type);
        }

    }

    public void setIvRight2Visibility(int type) {
        if (rightImageView2 != null) {
            rightImageView2.setVisibility(type);
        }
    }

    public void setRightImg(int resID) {
        // Each image setter also forces its view visible, so a view hidden by attributes shows
        // again.
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(resID);
    }

    public void setRightImg2(int resID) {
        rightImageView2.setVisibility(View.VISIBLE);
        rightImageView2.setImageResource(resID);
    }

    public void setLeftImg(int resID) {
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(resID);
    }

    public void setRightTextShow(boolean flag) {
        // Shows exactly one of the right image and the right text: true gives the text, false
        // gives the image.
        rightImageView.setVisibility(flag ? View.GONE : View.VISIBLE);
        rightTextView.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setRightTextBackground(int resid) {
        rightTextView.setBackgroundResource(resid);
    }

    public void setRightTextColor(int resid) {
        rightTextView.setTextColor(getResources().getColor(resid));
    }

    public void setRightTextSize(int dp) {
        // TextView.setTextSize(float) reads the number as sp, so 14 means 14 sp.
        rightTextView.setTextSize(dp);
    }

    public void setRightText(String text) {
        // Null or empty text hides the view and leaves the old text in place; non-empty text is
        // shown.
        if (TextUtils.isEmpty(text)) {
            rightTextView.setVisibility(GONE);
        } else {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(text);
        }
    }

    /**
     * 设置标题内容颜色
     */
    public void setTitleColor(int color) {
        if (titleView != null) {
            // Expects a colour resource id, resolved through Resources.
            titleView.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * 获取标题内容
     *
     * @return 标题内容
     */
    public String getTitle() {
        // Returns null when there is no title view, while getRightText returns an empty string in
        // the same case.
        return titleView != null ? titleView.getText().toString() : null;
    }

    public String getRightText() {
        return rightTextView != null ? rightTextView.getText().toString() : "";
    }

    public TextView getRightTextView() {
        // Hands out the view itself, so callers can change properties the setters here do not
        // cover.
        return rightTextView;
    }
}
