package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: onCreate sets the layout from getLayoutId() (or getImplLayoutId /
 * setLayoutId where a subclass names it so; getImplLayoutId ones are created at once), sizes the window from the isFullWidth /
 * showAtBottom / isCenterPopup hooks and then calls the subclass's init hooks.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        createImplLayout();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        createImplLayout();
    }

    /**
     * A dialog that names its layout by getImplLayoutId has its views from construction on, as its
     * callers fill them before show() (A3PrintDialog and OfficePrintDialog setPrintData).
     */
    private void createImplLayout() {
        if (getImplLayoutId() != 0) create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = getLayoutId();
        if (layoutId != 0) setContentView(layoutId);
        initWindow();
        setCancelable(isCancelable() && canCancel());
        setCanceledOnTouchOutside(isCanceledOnTouchOutside() && cancelOnTouchOutside() && isCancelOnTouchOutside());
        init();
        initView();
        initViews();
        onCreate();
    }

    /** Hook run at the end of onCreate(Bundle), once the layout and hooks above are set up. */
    public void onCreate() {
    }

    /** Window background, width and gravity from the hooks. */
    public void initWindow() {
        Window window = getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = isFullWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = showAtBottom() ? Gravity.BOTTOM : Gravity.CENTER;
        window.setAttributes(lp);
    }

    // ---- layout ----
    public int getLayoutId() {
        int id = getImplLayoutId();
        if (id == 0) id = setLayoutId();
        return id;
    }

    public int getImplLayoutId() { return 0; }
    public int setLayoutId() { return 0; }

    // ---- init hooks ----
    public void init() { }
    public void initView() { }
    public void initViews() { }
    public void onViewClick(View view) { }

    public void showToast(String message) {
        ToastUtils.show(getContext(), message);
    }

    // ---- window hooks ----
    public boolean isFullWidth() { return false; }
    public boolean showAtBottom() { return false; }
    public boolean isCenterPopup() { return !showAtBottom(); }
    public boolean isCustomStyle() { return false; }
    public boolean isOptionEnabled() { return true; }
    public boolean isCancelable() { return true; }
    public boolean canCancel() { return true; }
    public boolean isCanceledOnTouchOutside() { return true; }
    public boolean cancelOnTouchOutside() { return true; }
    public boolean isCancelOnTouchOutside() { return true; }
}
