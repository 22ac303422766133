/*
 * Centered popup that asks for a draft name before saving. The title, button text and a capacity
 * hint are chosen from the constructor arguments and the stored drafts. onCreate fills in the
 * name, falling back to today's date as yyyy-MM-dd, highlights it, and wires three buttons.
 * Confirm passes the trimmed name, or the date if it is blank, to the listener; cancel clears the
 * field and calls onCancel only when isFinish is true; the subject image just closes the popup.
 * Every dismiss hides the soft keyboard.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.freePieceImage.ImageFreePieceTempDbEntity;
import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.KeyboardUtils;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.DraftRepository;
import unnamed.TimeFormatter;

/**
 * @desc ： 保存草稿命名弹窗
 */
public class CustomDraftNamePopup extends CenterPopupView{

    private EditText mEtName;

    private OnDraftNamePopupListener mListener;

    /**
     * 0-保存、简单弹窗
     * 1-另存为
     * 3-保存内容
     */
    private int mType;
    /**
     * When true, the cancel button reads 退出, the subject image is shown, and cancel reports
     * onCancel to the listener.
     */
    private boolean isFinish;
    /**
     * Initial text for the field. In onCreate, null or empty is replaced with today's date.
     */
    private String name;

    public CustomDraftNamePopup(@NonNull Context context, int type, String name, boolean isFinish,
                                OnDraftNamePopupListener listener){
        super(context);
        mType = type;
        this.name = name;
        this.isFinish = isFinish;
        mListener = listener;
    }

    /**
     * Same as the main constructor with type 0, which gives the default save title.
     */
    public CustomDraftNamePopup(@NonNull Context context, String name, boolean isFinish, OnDraftNamePopupListener listener){
        super(context);
        mType = 0;
        this.name = name;
        this.isFinish = isFinish;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId(){
        return R.layout.layout_custom_draft_name_dialog;
    }

    @Override
    public int getMaxWidth(){
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate(){
        super.onCreate();
        mEtName = findViewById(R.id.et_name);

        // 草稿值满、保存提到弹出窗
        TextView hint = findViewById(R.id.tv_hint);
        TextView title = findViewById(R.id.tv_title);
        // The capacity hint is only checked on that activity; everywhere else it stays hidden.
        if (getContext() instanceof FreePieceImagePrintActivity){
            List<ImageFreePieceTempDbEntity> allTempEntity = DraftRepository.getInstance().queryAll();

            // With 50 or more stored drafts the hint shows, so 49 hides it and 50 shows it. A null
            // query result counts as not full.
            if (allTempEntity != null && allTempEntity.size() >= 50){
                hint.setVisibility(View.VISIBLE);
            }else {
                hint.setVisibility(View.GONE);
            }
        }else {
            hint.setVisibility(View.GONE);
        }

        ImageView img_subject = findViewById(R.id.img_subject);

        // Types 1 and 3 get their own titles; 0 and any other value fall back to the save-as-draft
        // question.
        title.setText(mType == 1 ? "另存为" : mType == 3 ? "保存内容" : "是否保存为草稿？");

        TextView img_undis = findViewById(R.id.tv_cancel);

        if (TextUtils.isEmpty(name)){
            // This overwrites the field itself, so the text set and highlighted below is the date.
            name = TimeFormatter.getInstance().formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        }

        img_undis.setText(isFinish ? "退出" : "取消");
        img_subject.setVisibility(isFinish ? View.VISIBLE : View.GONE);

        mEtName.setText(name);
        if (name.length() > 0){
            mEtName.setSelection(name.length());
            // selectAll replaces the caret placed just above, leaving the whole name highlighted
            // so that typing replaces it.
            mEtName.selectAll();
        }

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Taps that ClickUtils judges too fast for this view id are ignored, here and on
                // the other two buttons.
                if (ClickUtils.isFastClickId(v.getId())){
                    return;
                }
                confirm();
            }
        });

        img_subject.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (ClickUtils.isFastClickId(v.getId())){
                    return;
                }
                // Closes without calling the listener, unlike confirm and cancel.
                dismiss();
            }
        });

        img_undis.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (ClickUtils.isFastClickId(v.getId())){
                    return;
                }
                cancel();
            }
        });
    }

    /**
     * 确定
     */
    private void confirm(){
        String inputName = mEtName.getText().toString().trim();

        // A blank entry, such as only spaces, trims to empty and is saved under today's date
        // instead.
        if (TextUtils.isEmpty(inputName)){
            inputName = TimeFormatter.getInstance().formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        }

        if (mListener != null){
            mListener.onConfirm(inputName);
        }

        dismiss();
    }

    /**
     * 取消
     */
    private void cancel(){
        mEtName.setText("");

        // The listener hears about a cancel only when isFinish is true; otherwise the popup just
        // closes.
        if (isFinish && mListener != null){
            mListener.onCancel();
        }

        dismiss();
    }

    @Override
    public void onDismiss(){
        super.onDismiss();
        // Hides any keyboard the name field opened, whichever button closed the popup.
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onShow(){
        super.onShow();
    }

    public interface OnDraftNamePopupListener{

        void onConfirm(String name);

        void onCancel();
    }
}
