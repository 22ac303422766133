/*
 * Connects PC20AddApplyDialog to its layout: each annotated field is filled with the view found by
 * id under the source view. tv_process_later, tv_agree, tv_submit and img_close get debounced
 * click listeners that forward to the dialog's onClick. unbind reverses this, nulling the dialog's
 * view fields and detaching the listeners, and may run only once per binding instance.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class PC20AddApplyDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private PC20AddApplyDialog target;

    /**
     * The clickable views are kept here so unbind can remove their listeners; their fields on the
     * dialog are cleared separately.
     */
    private View processLaterView;
    private View agreeView;
    private View submitView;
    private View closeView;

    @UiThread
    public PC20AddApplyDialog_ViewBinding(PC20AddApplyDialog target) {
        // Searches from the decor view of the dialog's window, so the window must exist when
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PC20AddApplyDialog_ViewBinding(final PC20AddApplyDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type, so layout changes must keep every id and view
        // class.
        target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait,
                "field 'mImgHeadPortrait'", ImageView.class );
        target.tvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tv_name_and_phone,
                "field 'tvNameAndPhone'", TextView.class );
        // Looked up once and then cast, because this view serves both as a field and as a click
        // source.
        View processLater = Utils.findRequiredView(source, R.id.tv_process_later, "field 'mTvProcessLater' and "
                + "method 'onClick'");
        target.mTvProcessLater = Utils.castView(processLater, R.id.tv_process_later, "field 'mTvProcessLater'", TextView.class);
        processLaterView = processLater;
        // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main
        // thread, so a double tap does not call onClick twice.
        processLater.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        } );
        target.tvSelectTip = Utils.findRequiredViewAsType(source, R.id.tv_select_tip,
                "field 'tvSelectTip'", TextView.class );
        target.llMemberSelectContainer = Utils.findRequiredViewAsType(source, R.id.ll_member_select_container,
                "field 'llMemberSelectContainer'", LinearLayout.class );
        target.cardMember1 = Utils.findRequiredViewAsType(source, R.id.card_member_1,
                "field 'cardMember1'", LinearLayout.class );
        target.cardMember2 = Utils.findRequiredViewAsType(source, R.id.card_member_2,
                "field 'cardMember2'", LinearLayout.class );
        target.imgAvatar1 = Utils.findRequiredViewAsType(source, R.id.img_avatar_1,
                "field 'imgAvatar1'", ImageView.class );
        target.imgAvatar2 = Utils.findRequiredViewAsType(source, R.id.img_avatar_2,
                "field 'imgAvatar2'", ImageView.class );
        target.imgCheck1 = Utils.findRequiredViewAsType(source, R.id.img_check_1,
                "field 'imgCheck1'", ImageView.class );
        target.imgCheck2 = Utils.findRequiredViewAsType(source, R.id.img_check_2,
                "field 'imgCheck2'", ImageView.class );
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1,
                "field 'tvName1'", TextView.class );
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2,
                "field 'tvName2'", TextView.class );
        target.tvPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_phone_1,
                "field 'tvPhone1'", TextView.class );
        target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone_2,
                "field 'tvPhone2'", TextView.class );
        View agree = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
        target.tvAgree = Utils.castView(agree, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        agreeView = agree;
        agree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        } );
        // tv_submit and img_close have no field on the dialog; they are bound only for clicks.
        submitView = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        } );
        closeView = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        } );
        View view;
        // tv_process_later gets a second listener here; a View holds one OnClickListener, so this
        // one replaces the earlier one, and both forward to onClick. processLaterView points at
        // the same view, so unbind still clears it.
        view = Utils.findRequiredView(source, R.id.tv_process_later, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PC20AddApplyDialog target = this.target;
        // target is nulled first, so a second unbind call throws instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.mImgHeadPortrait = null;
        target.tvNameAndPhone = null;
        target.mTvProcessLater = null;
        target.tvSelectTip = null;
        target.llMemberSelectContainer = null;
        target.cardMember1 = null;
        target.cardMember2 = null;
        target.imgAvatar1 = null;
        target.imgAvatar2 = null;
        target.imgCheck1 = null;
        target.imgCheck2 = null;
        target.tvName1 = null;
        target.tvName2 = null;
        target.tvPhone1 = null;
        target.tvPhone2 = null;
        target.tvAgree = null;

        // Detaching the listeners stops the views from referencing the dialog through the
        // anonymous listener classes, which capture target.
        processLaterView.setOnClickListener( null );
        processLaterView = null;
        agreeView.setOnClickListener( null );
        agreeView = null;
        submitView.setOnClickListener( null );
        submitView = null;
        closeView.setOnClickListener( null );
        closeView = null;
    }
}
