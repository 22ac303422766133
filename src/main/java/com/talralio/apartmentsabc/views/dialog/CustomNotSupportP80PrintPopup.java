/*
 * Tells the user in a full-width centered popup that P80 printing is not available, and closes
 * when its cancel button is pressed. A type of 1, passed through the two-argument constructor,
 * replaces the layout's text with the content field once onCreate has bound the views. Any other
 * type, including the default 0, keeps the text from the layout. dismiss releases the ButterKnife
 * binding after the popup starts closing.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

public class CustomNotSupportP80PrintPopup extends CenterPopupView {

    int type;
    private Unbinder unbinder;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * A fixed Chinese notice, shown only when type is 1.
     */
    private String content="打印功能正在建设中！当前版本暂不支持，我们会尽快为您提供此项服务。";

    public CustomNotSupportP80PrintPopup(@NonNull Context context) {
        super(context);
    }

    public CustomNotSupportP80PrintPopup(@NonNull Context context,int type) {
        super(context);
        this.type=type;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_not_support_p80;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        if(type==1){
            if(!TextUtils.isEmpty(content)){
                tvContent.setText(content);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unbinder is never reset, so a second dismiss calls unbind again; the
        // IllegalStateException it throws is caught and printed here.
        try {
            if (null != this.unbinder)
                this.unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClick(View view) {
        if(ClickUtils.isFastClick(view.getId()))return;
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

}
