/*
 * Connects AssociateChildAccountPopup to its layout. The constructor looks up fifteen views by id
 * into the popup's fields and wires the refuse, agree and two later buttons to its onClick through
 * debouncing listeners. It keeps each of those buttons so unbind can detach them. unbind nulls the
 * fields, removes those listeners and clears the kept buttons. It may run only once, as a second
 * call throws.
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

public class AssociateChildAccountPopup_ViewBinding implements Unbinder {
    private AssociateChildAccountPopup target;

    /**
     * Kept only so unbind can remove the click listeners set on these buttons.
     */
    private View viewRefuse;
    private View viewAgree;
    private View viewLater;
    private View viewLaterLink;

    @UiThread
    public AssociateChildAccountPopup_ViewBinding(AssociateChildAccountPopup target) {
        // The popup view itself is searched for every id.
        this(target, target);
    }

    @UiThread
    public AssociateChildAccountPopup_ViewBinding(AssociateChildAccountPopup target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the layout lacks the id or the view has a
        // different type, so layout and fields must stay in step.
        target.imgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'imgHeadPortrait'", ImageView.class);
        target.tvApplyTitle = Utils.findRequiredViewAsType(source, R.id.tv_apply_title, "field 'tvApplyTitle'", TextView.class);
        target.cardApply = Utils.findRequiredViewAsType(source, R.id.card_apply, "field 'cardApply'", LinearLayout.class);
        target.cardCurrent = Utils.findRequiredViewAsType(source, R.id.card_current, "field 'cardCurrent'", LinearLayout.class);
        target.imgAvatarApply = Utils.findRequiredViewAsType(source, R.id.img_avatar_apply, "field 'imgAvatarApply'", ImageView.class);
        target.imgAvatarCurrent = Utils.findRequiredViewAsType(source, R.id.img_avatar_current, "field 'imgAvatarCurrent'", ImageView.class);
        target.tvNameApply = Utils.findRequiredViewAsType(source, R.id.tv_name_apply, "field 'tvNameApply'", TextView.class);
        target.tvNameCurrent = Utils.findRequiredViewAsType(source, R.id.tv_name_current, "field 'tvNameCurrent'", TextView.class);
        target.tvErrorCountApply = Utils.findRequiredViewAsType(source, R.id.tv_error_count_apply, "field 'tvErrorCountApply'", TextView.class);
        target.tvDiskCountApply = Utils.findRequiredViewAsType(source, R.id.tv_disk_count_apply, "field 'tvDiskCountApply'", TextView.class);
        target.tvDiskCountCurrent = Utils.findRequiredViewAsType(source, R.id.tv_disk_count_current, "field 'tvDiskCountCurrent'", TextView.class);
        target.tvErrorCountCurrent = Utils.findRequiredViewAsType(source, R.id.tv_error_count_current, "field 'tvErrorCountCurrent'", TextView.class);
        target.imgCheckApply = Utils.findRequiredViewAsType(source, R.id.img_check_apply, "field 'imgCheckApply'", ImageView.class);
        target.imgCheckCurrent = Utils.findRequiredViewAsType(source, R.id.img_check_current, "field 'imgCheckCurrent'", ImageView.class);
        target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onClick'");
        viewRefuse = view;
        // A debouncing listener ignores further ButterKnife-bound clicks until the main thread has
        // handled this one, so a quick double tap can't reach onClick twice and fire two
        // callbacks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All four buttons route to the same onClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
        viewAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_later, "method 'onClick'");
        viewLater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_later_link, "method 'onClick'");
        viewLaterLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociateChildAccountPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that a repeated call hits the check above.
        this.target = null;

        target.imgHeadPortrait = null;
        target.tvApplyTitle = null;
        target.cardApply = null;
        target.cardCurrent = null;
        target.imgAvatarApply = null;
        target.imgAvatarCurrent = null;
        target.tvNameApply = null;
        target.tvNameCurrent = null;
        target.tvErrorCountApply = null;
        target.tvDiskCountApply = null;
        target.tvDiskCountCurrent = null;
        target.tvErrorCountCurrent = null;
        target.imgCheckApply = null;
        target.imgCheckCurrent = null;
        target.tvWarning = null;

        // Removing the listeners drops the references they hold to the popup, so the buttons no
        // longer reach it after unbinding.
        viewRefuse.setOnClickListener(null);
        viewRefuse = null;
        viewAgree.setOnClickListener(null);
        viewAgree = null;
        viewLater.setOnClickListener(null);
        viewLater = null;
        viewLaterLink.setOnClickListener(null);
        viewLaterLink = null;
    }
}
