// Stand-in for XPopup's BasePopupView (com.lxj:xpopup): a full-window overlay (FrameLayout) that holds the popup's
// content. show() adds it to the host activity's window content and runs the lifecycle (onCreate once, beforeShow,
// onShow, callbacks); dismiss() removes it and runs beforeDismiss/onDismiss (and onDestroy when asked to).
// Touches outside the content and the back key dismiss it when the PopupInfo allows that.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    protected PopupStatus popupStatus = PopupStatus.Dismiss;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created;
    private Runnable dismissWithRunnable;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    /** The layout of the popup's own content; subclasses return their layout id. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The outer layout of a popup kind; 0 when the kind builds its container in code. */
    protected int getPopupLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    /** The view that holds the content (inflated getImplLayoutId); touches outside it count as "outside". */
    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public View getPopupImplView() {
        return getPopupContentView();
    }

    /** Builds the content: subclasses that use a container override this. */
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
        onShow();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void doAfterDismiss() {
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (dismissWithRunnable != null) {
            Runnable r = dismissWithRunnable;
            dismissWithRunnable = null;
            r.run();
        }
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) destroy();
    }

    protected void onDestroy() {
    }

    public void destroy() {
        onDestroy();
        created = false;
        removeAllViews();
    }

    protected void applySize(View content) {
        if (content == null) return;
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp == null) return;
        if (getPopupWidth() > 0) lp.width = getPopupWidth();
        if (getPopupHeight() > 0) lp.height = getPopupHeight();
        content.setLayoutParams(lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getPopupContentView();
        int maxW = getMaxWidth();
        int maxH = getMaxHeight();
        if (content instanceof MaxSizeHolder) {
            ((MaxSizeHolder) content).setMax(maxW, maxH);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public Window getHostWindow() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow();
    }

    private ViewGroup getHostContainer() {
        Activity activity = getActivity();
        if (activity == null) return null;
        View decor = activity.getWindow().getDecorView();
        View content = decor.findViewById(android.R.id.content);
        if (content instanceof ViewGroup) return (ViewGroup) content;
        return decor instanceof ViewGroup ? (ViewGroup) decor : null;
    }

    /**
     * The overlay is added and onShow and the callbacks run in one pass, with no animation. In
     * XPopup the content animates in and onShow runs only after that animation.
     */
    public BasePopupView show() {
        if (popupStatus == PopupStatus.Show || popupStatus == PopupStatus.Showing) return this;
        ViewGroup host = getHostContainer();
        if (host == null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        popupStatus = PopupStatus.Showing;
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        // In this stub the shadow is a fixed half-black color set at once. XPopup fades its shadow
        // in and out with the popup.
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? Color.argb(127, 0, 0, 0) : Color.TRANSPARENT);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        beforeShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        popupStatus = PopupStatus.Show;
        doAfterShow();
        if (Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            View focus = findFocus();
            if (focus != null && focus != this) KeyboardUtils.showSoftInput(focus);
        }
        return this;
    }

    /**
     * Here the overlay is removed and doAfterDismiss runs at once. XPopup first animates the
     * content out and calls onDismiss only after that animation ends, so callers here see
     * onDismiss earlier.
     */
    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        beforeDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        View focus = findFocus();
        if (focus != null) KeyboardUtils.hideSoftInput(focus);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        popupStatus = PopupStatus.Dismiss;
        doAfterDismiss();
    }

    public void smartDismiss() {
        dismiss();
    }

    public void dismissWith(Runnable runnable) {
        this.dismissWithRunnable = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        if (delay < 0) delay = 0;
        handler.postDelayed(dismissRunnable, delay);
    }

    public void delayDismissWith(long delay, Runnable runnable) {
        this.dismissWithRunnable = runnable;
        delayDismiss(delay);
    }

    public void toggle() {
        if (isShow()) dismiss();
        else show();
    }

    public boolean isShow() {
        return popupStatus != PopupStatus.Dismiss;
    }

    public boolean isDismiss() {
        return popupStatus == PopupStatus.Dismiss;
    }

    public PopupStatus getPopupStatus() {
        return popupStatus;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View content = getPopupContentView();
            boolean outside = true;
            if (content != null) {
                Rect r = new Rect();
                content.getGlobalVisibleRect(r);
                int[] loc = new int[2];
                getLocationOnScreen(loc);
                outside = !r.contains((int) event.getRawX(), (int) event.getRawY())
                        && !r.contains((int) event.getX() + loc[0], (int) event.getY() + loc[1]);
            }
            if (outside && popupInfo != null) {
                if (Boolean.TRUE.equals(popupInfo.hideKeyboardOnTouchOutside)) {
                    View focus = findFocus();
                    if (focus != null) KeyboardUtils.hideSoftInput(focus);
                }
                if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                boolean handled = popupInfo != null && popupInfo.xPopupCallback != null
                        && popupInfo.xPopupCallback.onBackPressed(this);
                if (!handled && (popupInfo == null || Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed))) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(dismissRunnable);
    }

    /** A content holder that keeps its measured size within the popup's max width/height. */
    interface MaxSizeHolder {
        void setMax(int maxWidth, int maxHeight);
    }
}
