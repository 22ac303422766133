/*
 * Centered popup offering two choices, each reporting to an optional listener and then closing the
 * popup. Views are bound in onCreate and the binding is released in onDismiss, so the text view
 * fields are usable only between those two callbacks. Each click reads the listener at the moment
 * of the tap, so setItemClickListener can be called before or after the popup is shown.
 */
package com.talralio.apartmentsabc.relationship.popup;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.R2;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.core.CenterPopupView;

public class CustomOneBindErrorPopup extends CenterPopupView {

    @BindView(R2.id.tvBindOther)
    TextView mTvBindOther;
    @BindView(R2.id.tvExitBind)
    TextView mTvExitBind;

    private onItemsClickListener mListener;

    /**
     * Callbacks for the two choices; at most one fires per handled tap, and it fires before the
     * popup is dismissed.
     */
    public interface onItemsClickListener {

        void onBindOther();

        void onExitBind();

    }

    private Unbinder unbinder;


    public CustomOneBindErrorPopup(@NonNull Context context) {
        super(context);
    }


    @OnClick({R2.id.tvBindOther, R2.id.tvExitBind})
    public void OnClickView(View view) {
        int id = view.getId();
        // The listener runs before dismiss, so the caller acts while the popup is still attached;
        // with a null listener the tap only closes the popup.
        if (id == R.id.tvExitBind) {
            if (mListener != null){
                mListener.onExitBind();
            }
            dismiss();

        } else if (id == R.id.tvBindOther) {
            if (mListener != null){
                mListener.onBindOther();
            }
            dismiss();
        }
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.custom_one_bind_error_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to happen here, after the layout from getImplLayoutId has been inflated, or
        // the lookups of the two ids would find nothing.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setItemClickListener(onItemsClickListener listener){
        mListener = listener;
    }
}
