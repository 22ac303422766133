/*
 * Extends XPopup's Builder so every setting method returns the subclass type B, letting a chain of
 * settings end in a call that builds or shows the popup. Most methods are extra names that forward
 * to one XPopup setting, so several names change the same value. A popup view stored with setPopup
 * or one of its eleven aliases is displayed only when show() is called. The asPopup family and
 * setItems build popups directly and leave the stored view alone. Nested classes bind B to
 * themselves, which is what keeps the unchecked casts to B correct.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * XPopup's Builder under the names the app gives it: the XPopup settings return this type so the
 * chains go on, every alias sets the same XPopup setting, and a popup set with setPopup() (or an
 * alias) is shown by show(). Nested Builder is the same builder.
 */
@SuppressWarnings("unchecked")
public class PopupBuilder<B extends PopupBuilder<B>> extends XPopup.Builder {
    /**
     * The popup that show() displays; null until setPopup or an alias stores one, and each such
     * call replaces the previous view.
     */
    private BasePopupView content;
    private boolean clickThrough;

    public PopupBuilder(Context context) {
        super(context);
    }

    /**
     * Binds B to Builder itself, so every setter returns Builder and the (B) this casts match the
     * real object.
     */
    public static class Builder extends PopupBuilder<Builder> {
        public Builder(Context context) {
            super(context);
        }
    }

    /** Shows the popup given to setPopup() (or an alias) with this builder's settings. */
    public BasePopupView show() {
        // Without a stored popup nothing is built or shown and the caller gets null, so setPopup
        // (or an alias) must come before show().
        if (content == null) return null;
        // Settings must be chained before this call, because the popup is built from the builder
        // here and shown at once.
        return asCustom(content).show();
    }

    /**
     * Ends the chain: returns the list popup from asAttachList instead of this builder, and does
     * not store it, so show() on this builder will not display it.
     */
    public AttachListPopupView setItems(String[] data, int[] iconIds, OnSelectListener selectListener) {
        return asAttachList(data, iconIds, selectListener);
    }

    /**
     * Same as the three-argument form, but also hands the given layout ids for the list and for
     * each item on to asAttachList.
     */
    public AttachListPopupView setItems(String[] data, int[] iconIds, OnSelectListener selectListener, int layoutId, int itemLayoutId) {
        return asAttachList(data, iconIds, selectListener, layoutId, itemLayoutId);
    }

    /**
     * Overrides only to narrow the return type to B; the setting itself is kept by XPopup's
     * builder. Every override below follows this pattern.
     */
    @Override
    public B dismissOnTouchOutside(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    /**
     * These fifteen methods, down to setOutsideDismiss, are aliases of dismissOnTouchOutside; the
     * Boolean goes through unchanged, null included, unlike the drag and focus aliases, which turn
     * null into false.
     */
    public B setDismissOnTouchOutside(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B setTouchOutside(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B setCanceledOnTouchOutside(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B setDismissOnOutside(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B setOutsideCancelable(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B setOutsideTouchEnabled(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B dismissOnOutside(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B cancelOnTouchOutside(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B setCancelOnTouchOutside(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B setDismissOnTouch(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B setDismissOnOutsideTouch(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B isDismissOnTouchOutside(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B setOutsideTouchable(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B setTouchOutsideDismiss(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B setOutsideDismiss(Boolean value) {
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    @Override
    public B dismissOnBackPressed(Boolean value) {
        super.dismissOnBackPressed(value);
        return (B) this;
    }

    /**
     * These eight methods, down to setBackDismiss, are aliases of dismissOnBackPressed and pass
     * the Boolean as given.
     */
    public B setDismissOnBackPressed(Boolean value) {
        super.dismissOnBackPressed(value);
        return (B) this;
    }

    public B setBackPressEnabled(Boolean value) {
        super.dismissOnBackPressed(value);
        return (B) this;
    }

    public B setDismissOnBack(Boolean value) {
        super.dismissOnBackPressed(value);
        return (B) this;
    }

    public B dismissOnBack(Boolean value) {
        super.dismissOnBackPressed(value);
        return (B) this;
    }

    public B setBackCancelable(Boolean value) {
        super.dismissOnBackPressed(value);
        return (B) this;
    }

    public B setCancelOnBackPressed(Boolean value) {
        super.dismissOnBackPressed(value);
        return (B) this;
    }

    public B setBackPressDismiss(Boolean value) {
        super.dismissOnBackPressed(value);
        return (B) this;
    }

    public B setBackDismiss(Boolean value) {
        super.dismissOnBackPressed(value);
        return (B) this;
    }

    /**
     * One value sets both back-press and touch-outside dismissal, so setCancelable(false) turns
     * both off; cancelable, setDismissible and dismissible do exactly the same.
     */
    public B setCancelable(Boolean value) {
        super.dismissOnBackPressed(value);
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B cancelable(Boolean value) {
        super.dismissOnBackPressed(value);
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B setDismissible(Boolean value) {
        super.dismissOnBackPressed(value);
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    public B dismissible(Boolean value) {
        super.dismissOnBackPressed(value);
        super.dismissOnTouchOutside(value);
        return (B) this;
    }

    @Override
    public B hasShadowBg(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    /**
     * These twelve methods, down to setMaskShow, all forward to hasShadowBg with the Boolean
     * unchanged.
     */
    public B setHasShadowBg(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    public B setHasShadow(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    public B setShadowEnabled(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    public B setShadowBackground(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    public B shadowBackground(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    public B hasShadowBackground(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    public B setShadow(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    public B setShadowBg(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    public B enableShadow(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    public B hasShadow(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    public B setBackgroundEnabled(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    public B setMaskShow(Boolean value) {
        super.hasShadowBg(value);
        return (B) this;
    }

    /**
     * Takes a primitive boolean, so the Boolean aliases below must unbox before calling it.
     */
    @Override
    public B enableDrag(boolean value) {
        super.enableDrag(value);
        return (B) this;
    }

    public B setDraggable(Boolean value) {
        // A null Boolean counts as false: null gives false, TRUE gives true, FALSE gives false;
        // setDragEnabled, draggable and setEnableDrag do the same.
        super.enableDrag(value != null && value);
        return (B) this;
    }

    public B setDragEnabled(Boolean value) {
        super.enableDrag(value != null && value);
        return (B) this;
    }

    public B draggable(Boolean value) {
        super.enableDrag(value != null && value);
        return (B) this;
    }

    public B setEnableDrag(Boolean value) {
        super.enableDrag(value != null && value);
        return (B) this;
    }

    @Override
    public B isDestroyOnDismiss(boolean value) {
        super.isDestroyOnDismiss(value);
        return (B) this;
    }

    public B destroyOnDismiss(Boolean value) {
        // As with the drag aliases, null turns destroy-on-dismiss off rather than leaving the flag
        // as it was.
        super.isDestroyOnDismiss(value != null && value);
        return (B) this;
    }

    public B setDestroyOnDismiss(Boolean value) {
        super.isDestroyOnDismiss(value != null && value);
        return (B) this;
    }

    @Override
    public B autoOpenSoftInput(Boolean value) {
        super.autoOpenSoftInput(value);
        return (B) this;
    }

    /**
     * setAutoOpenSoftInput and the four names after it pass the Boolean unchanged to
     * autoOpenSoftInput.
     */
    public B setAutoOpenSoftInput(Boolean value) {
        super.autoOpenSoftInput(value);
        return (B) this;
    }

    public B setAutoOpenInput(Boolean value) {
        super.autoOpenSoftInput(value);
        return (B) this;
    }

    public B setKeyboardEnabled(Boolean value) {
        super.autoOpenSoftInput(value);
        return (B) this;
    }

    public B setAutoShowKeyboard(Boolean value) {
        super.autoOpenSoftInput(value);
        return (B) this;
    }

    public B setHasKeyboard(Boolean value) {
        super.autoOpenSoftInput(value);
        return (B) this;
    }

    @Override
    public B autoFocusEditText(boolean value) {
        super.autoFocusEditText(value);
        return (B) this;
    }

    public B setAutoFocus(Boolean value) {
        // Null becomes false, so setAutoFocus(null) turns automatic focusing off; autoFocus,
        // setFocusable and isRequestFocus behave the same.
        super.autoFocusEditText(value != null && value);
        return (B) this;
    }

    public B autoFocus(Boolean value) {
        super.autoFocusEditText(value != null && value);
        return (B) this;
    }

    public B setFocusable(Boolean value) {
        super.autoFocusEditText(value != null && value);
        return (B) this;
    }

    public B isRequestFocus(Boolean value) {
        super.autoFocusEditText(value != null && value);
        return (B) this;
    }

    @Override
    public B moveUpToKeyboard(Boolean value) {
        // Has no alias; only this name changes the move-up-to-keyboard setting.
        super.moveUpToKeyboard(value);
        return (B) this;
    }

    @Override
    public B autoDismiss(Boolean value) {
        super.autoDismiss(value);
        return (B) this;
    }

    public B setAutoDismiss(Boolean value) {
        super.autoDismiss(value);
        return (B) this;
    }

    @Override
    public B hasStatusBar(boolean value) {
        super.hasStatusBar(value);
        return (B) this;
    }

    /**
     * The status bar, status bar shadow and navigation bar setters below all map null to false
     * before calling XPopup.
     */
    public B setHasStatusBar(Boolean value) {
        super.hasStatusBar(value != null && value);
        return (B) this;
    }

    public B hasStatusBarShadow(Boolean value) {
        super.hasStatusBarShadow(value != null && value);
        return (B) this;
    }

    public B statusBarShadow(Boolean value) {
        super.hasStatusBarShadow(value != null && value);
        return (B) this;
    }

    public B setHasNavigationBar(Boolean value) {
        super.hasNavigationBar(value != null && value);
        return (B) this;
    }

    @Override
    public B hasBlurBg(boolean value) {
        super.hasBlurBg(value);
        return (B) this;
    }

    public B setHasBlur(Boolean value) {
        // setHasBlur, setHasBlurBg and setBlurBackground map null to false, so a null argument
        // turns the blurred background off.
        super.hasBlurBg(value != null && value);
        return (B) this;
    }

    public B setHasBlurBg(Boolean value) {
        super.hasBlurBg(value != null && value);
        return (B) this;
    }

    public B setBlurBackground(Boolean value) {
        super.hasBlurBg(value != null && value);
        return (B) this;
    }

    @Override
    public B hideKeyboardOnTouchOutside(boolean value) {
        super.hideKeyboardOnTouchOutside(value);
        return (B) this;
    }

    public B isClickThrough(Boolean value) {
        clickThrough = value != null && value;
        return (B) this;
    }

    public B interceptTouch(Boolean value) {
        clickThrough = value != null && value;
        return (B) this;
    }

    public B setTouchable(Boolean value) {
        clickThrough = value != null && value;
        return (B) this;
    }

    public B isViewMode(Boolean value) {
        return (B) this;
    }

    public B setViewMode(Boolean value) {
        return (B) this;
    }

    public B isUniquePopup(Boolean value) {
        return (B) this;
    }

    public B isCenterHorizontal(Boolean value) {
        return (B) this;
    }

    public B setCloseButtonEnabled(Boolean value) {
        return (B) this;
    }

    public B withOption(Boolean value) {
        return (B) this;
    }

    public B setFlag(Boolean value) {
        return (B) this;
    }

    public B setDarkTheme(Boolean value) {
        return (B) this;
    }

    public B setFullScreen(Boolean value) {
        return (B) this;
    }

    public B setPopup(BasePopupView popupView) {
        // Stores the view for show() without building it; a later call with this or any of the
        // eleven aliases below replaces it, and storing null makes show() return null.
        this.content = popupView;
        return (B) this;
    }

    public B setContent(BasePopupView popupView) {
        this.content = popupView;
        return (B) this;
    }

    public B withPopup(BasePopupView popupView) {
        this.content = popupView;
        return (B) this;
    }

    public B setCustomView(BasePopupView popupView) {
        this.content = popupView;
        return (B) this;
    }

    public B setContentView(BasePopupView popupView) {
        this.content = popupView;
        return (B) this;
    }

    public B setCustomPopup(BasePopupView popupView) {
        this.content = popupView;
        return (B) this;
    }

    public B setContentPopup(BasePopupView popupView) {
        this.content = popupView;
        return (B) this;
    }

    public B setPopupView(BasePopupView popupView) {
        this.content = popupView;
        return (B) this;
    }

    public B attach(BasePopupView popupView) {
        this.content = popupView;
        return (B) this;
    }

    public B setView(BasePopupView popupView) {
        this.content = popupView;
        return (B) this;
    }

    public B withContent(BasePopupView popupView) {
        this.content = popupView;
        return (B) this;
    }

    public B bindPopup(BasePopupView popupView) {
        this.content = popupView;
        return (B) this;
    }

    public BasePopupView asPopup(BasePopupView popupView) {
        // Builds the popup at once through asCustom and returns it unshown; the view is not
        // stored, so show() keeps using whatever setPopup stored. custom, customView, create,
        // asCustomPopup and build behave the same.
        return asCustom(popupView);
    }

    public BasePopupView custom(BasePopupView popupView) {
        return asCustom(popupView);
    }

    public BasePopupView customView(BasePopupView popupView) {
        return asCustom(popupView);
    }

    public BasePopupView create(BasePopupView popupView) {
        return asCustom(popupView);
    }

    public BasePopupView asCustomPopup(BasePopupView popupView) {
        return asCustom(popupView);
    }

    public BasePopupView build(BasePopupView popupView) {
        return asCustom(popupView);
    }

    @Override
    public B setPopupCallback(XPopupCallback callback) {
        // setPopupCallback and its seven aliases, down to setCancelListener, all pass the same
        // callback to XPopup, whatever event the name suggests; setCancelListener does not limit
        // it to cancellation.
        super.setPopupCallback(callback);
        return (B) this;
    }

    public B setPopupDismissListener(XPopupCallback callback) {
        super.setPopupCallback(callback);
        return (B) this;
    }

    public B setOnDismissListener(XPopupCallback callback) {
        super.setPopupCallback(callback);
        return (B) this;
    }

    public B setDismissListener(XPopupCallback callback) {
        super.setPopupCallback(callback);
        return (B) this;
    }

    public B setCallback(XPopupCallback callback) {
        super.setPopupCallback(callback);
        return (B) this;
    }

    public B setPopupListener(XPopupCallback callback) {
        super.setPopupCallback(callback);
        return (B) this;
    }

    public B setListener(XPopupCallback callback) {
        super.setPopupCallback(callback);
        return (B) this;
    }

    public B setCancelListener(XPopupCallback callback) {
        super.setPopupCallback(callback);
        return (B) this;
    }

    @Override
    public B atView(View view) {
        // atView, setAtView, setAttachView and attachView all pass the anchor view on unchanged.
        super.atView(view);
        return (B) this;
    }

    public B setAtView(View view) {
        super.atView(view);
        return (B) this;
    }

    public B setAttachView(View view) {
        super.atView(view);
        return (B) this;
    }

    public B attachView(View view) {
        super.atView(view);
        return (B) this;
    }

    @Override
    public B popupAnimation(PopupAnimation animation) {
        super.popupAnimation(animation);
        return (B) this;
    }

    public B setAnimation(PopupAnimation animation) {
        super.popupAnimation(animation);
        return (B) this;
    }

    public B setAnimated(Boolean animated) {
        // Only an explicit false changes anything, by setting NoAnimation; true or null keeps the
        // current animation, so setAnimation(NoAnimation) followed by setAnimated(true) still
        // gives no animation.
        if (animated != null && !animated) super.popupAnimation(PopupAnimation.NoAnimation);
        return (B) this;
    }

    @Override
    public B customAnimator(PopupAnimator animator) {
        // customAnimator and setPopupAnimator both hand the same animator to XPopup.
        super.customAnimator(animator);
        return (B) this;
    }

    public B setPopupAnimator(PopupAnimator animator) {
        super.customAnimator(animator);
        return (B) this;
    }

    @Override
    public B popupPosition(PopupPosition position) {
        // popupPosition, setPopupPosition and setPosition all set the same position value.
        super.popupPosition(position);
        return (B) this;
    }

    public B setPopupPosition(PopupPosition position) {
        super.popupPosition(position);
        return (B) this;
    }

    public B setPosition(PopupPosition position) {
        super.popupPosition(position);
        return (B) this;
    }

    @Override
    public B offsetX(int value) {
        // Offsets and sizes below are passed to XPopup as given; no range is checked here, so
        // negative values go through unchanged.
        super.offsetX(value);
        return (B) this;
    }

    public B setOffsetX(int value) {
        super.offsetX(value);
        return (B) this;
    }

    @Override
    public B offsetY(int value) {
        super.offsetY(value);
        return (B) this;
    }

    public B setOffsetY(int value) {
        super.offsetY(value);
        return (B) this;
    }

    @Override
    public B popupWidth(int value) {
        // popupWidth and popupHeight have no alias; among the size limits only maxWidth also has a
        // set-prefixed name.
        super.popupWidth(value);
        return (B) this;
    }

    @Override
    public B popupHeight(int value) {
        super.popupHeight(value);
        return (B) this;
    }

    @Override
    public B maxWidth(int value) {
        super.maxWidth(value);
        return (B) this;
    }

    public B setMaxWidth(int value) {
        super.maxWidth(value);
        return (B) this;
    }

    @Override
    public B maxHeight(int value) {
        super.maxHeight(value);
        return (B) this;
    }
}
