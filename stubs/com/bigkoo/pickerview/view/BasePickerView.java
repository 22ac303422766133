// Stand-in for Android-PickerView's BasePickerView (com.contrarywind:Android-PickerView). It holds the picker
// content either in a Dialog (isDialog) or in an overlay added to the activity's window content, bottom-aligned.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

public class BasePickerView {
    protected final Context context;
    protected PickerOptions mPickerOptions;
    protected ViewGroup contentContainer;
    protected ViewGroup rootView;
    protected ViewGroup dialogView;
    protected Dialog mDialog;
    private boolean showing;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        if (isDialog()) {
            dialogView = new FrameLayout(context);
            dialogView.addView(contentContainer, params);
            mDialog = new Dialog(context);
            mDialog.setCancelable(mPickerOptions == null || mPickerOptions.cancelable);
            mDialog.setContentView(dialogView);
        } else {
            rootView = new FrameLayout(context);
            rootView.setBackgroundColor(0x60000000);
            rootView.addView(contentContainer, params);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPickerOptions == null || mPickerOptions.cancelable) dismiss();
                }
            });
        }
    }

    public boolean isDialog() {
        return mPickerOptions != null && mPickerOptions.isDialog;
    }

    public void show() {
        if (isDialog()) {
            if (mDialog != null) mDialog.show();
            showing = true;
            return;
        }
        if (showing) return;
        ViewGroup decor = mPickerOptions != null ? mPickerOptions.decorView : null;
        if (decor == null && context instanceof Activity) {
            decor = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (decor == null) return;
        if (rootView.getParent() == null) decor.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public boolean isShowing() {
        if (isDialog()) return mDialog != null && mDialog.isShowing();
        return showing;
    }

    public void dismiss() {
        if (isDialog()) {
            if (mDialog != null) mDialog.dismiss();
        } else if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /** Reports the current selection to the listener; the time picker overrides this. */
    public void returnData() {
    }

    public boolean isLunarCalendar() {
        return mPickerOptions != null && mPickerOptions.isLunarCalendar;
    }

    /** Switches the lunar flag; the wheels of this stand-in stay on the solar calendar. */
    public void setLunarCalendar(boolean lunar) {
        if (mPickerOptions != null) mPickerOptions.isLunarCalendar = lunar;
    }
}
