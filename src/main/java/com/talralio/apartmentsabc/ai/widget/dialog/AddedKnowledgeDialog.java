/*
 * A centred popup that shows the text passed to its constructor. The TextView is bound with
 * ButterKnife in onCreate and unbound in onDismiss.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

public class AddedKnowledgeDialog extends CenterPopupView {
    private Unbinder unbinder;
    @BindView(R.id.tv_knowledge)
    TextView mTvKnowledge;
    private String mStrings;
    private OnCustomItemClickListener<String> mListener;

    public AddedKnowledgeDialog(@NonNull Context context, String strings) {
        super(context);
        this.mStrings = strings;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_added_knowledge;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Binding after super.onCreate finds the views from getImplLayoutId's layout.
        unbinder = ButterKnife.bind(this);
        // Null or empty text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mStrings)) {
            mTvKnowledge.setText(mStrings);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Guards against dismissal before onCreate has bound anything.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> listener) {
        this.mListener = listener;
    }

}
