/*
 * Adds a loading spinner, toasts and a tolerant dismiss to BaseDialog for dialogs that run
 * requests. initWindow pins the window to the bottom when a subclass returns true from
 * isBottomDialog, and initView hands off to setupViews. The hook methods default to doing nothing
 * or returning false, so subclasses override only what they need.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Second dialog base: BaseDialog plus a loading indicator and toasts for dialogs that run requests,
 * and the bottom-sheet / layout hooks its subclasses override.
 */
public abstract class BaseDialog2 extends BaseDialog {
    /**
     * Created on the first showLoading and then reused; it stays null until then, which
     * dismissLoading checks for.
     */
    private LoadingDialog2 loadingDialog;

    public BaseDialog2(Context context) {
        super(context);
    }

    public BaseDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initWindow() {
        super.initWindow();
        Window window = getWindow();
        // The null check covers a dialog that has no window yet; the gravity changes only when a
        // subclass opts in.
        if (window != null && isBottomDialog()) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    @Override
    public void initView() {
        setupViews();
    }

    public void setupViews() { }
    public boolean isBottomDialog() { return false; }
    public boolean useCustomStyle() { return isCustomStyle(); }
    public boolean needLayoutDelegate() { return false; }

    public void showLoading() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog2(getContext());
        // The isShowing check keeps repeated calls from showing the same spinner twice.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void showToast(String message) {
        ToastUtils.show(getContext(), message);
    }

    /**
     * Closes the spinner first, then closes the dialog itself only if it is still showing.
     */
    public void dismissSafe() {
        dismissLoading();
        if (isShowing()) {
            try {
                dismiss();
            } catch (IllegalArgumentException ignored) {
                // window already gone
            }
        }
    }
}
