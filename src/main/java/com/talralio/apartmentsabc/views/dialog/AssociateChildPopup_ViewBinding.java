/*
 * Connects an AssociateChildPopup to its layout. The constructor looks up each field's view by id,
 * requires that it exists with the declared type, and installs debounced click listeners on the
 * refuse, agree and close views, all of which forward to target.onClick. unbind reverses this work
 * by clearing the fields and listeners and dropping the target, and it may run only once per
 * binding. The popup gets this object through ButterKnife.bind, keeps it as its Unbinder, and
 * calls unbind from onDismiss.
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

public class AssociateChildPopup_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and treats null as the sign that the bindings
     * are already cleared.
     */
    private AssociateChildPopup target;

    /**
     * Keep the refuse, agree and close views so that unbind can detach the listeners set on them.
     */
    private View view7f0a160e;
    private View view7f0a11ff;
    private View view7f0a061f;

    @UiThread
    public AssociateChildPopup_ViewBinding(AssociateChildPopup target) {
        // Uses the popup itself as the view tree to search, since the popup is a View that holds
        // its inflated layout.
        this(target, target);
    }

    @UiThread
    public AssociateChildPopup_ViewBinding(AssociateChildPopup target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is missing from
        // the layout or has another view type, so the layout and the field declarations must stay
        // in step.
        target.cardChild = Utils.findRequiredViewAsType(source, R.id.card_child, "field 'cardChild'", LinearLayout.class);
        target.cardMine = Utils.findRequiredViewAsType(source, R.id.card_mine, "field 'cardMine'", LinearLayout.class);
        target.imgAvatarChild = Utils.findRequiredViewAsType(source, R.id.img_avatar_child, "field 'imgAvatarChild'", ImageView.class);
        target.imgAvatarMine = Utils.findRequiredViewAsType(source, R.id.img_avatar_mine, "field 'imgAvatarMine'", ImageView.class);
        target.tvNameChild = Utils.findRequiredViewAsType(source, R.id.tv_name_child, "field 'tvNameChild'", TextView.class);
        target.tvNameMine = Utils.findRequiredViewAsType(source, R.id.tv_name_mine, "field 'tvNameMine'", TextView.class);
        target.tvErrorCountChild = Utils.findRequiredViewAsType(source, R.id.tv_error_count_child, "field 'tvErrorCountChild'", TextView.class);
        target.tvDiskCountChild = Utils.findRequiredViewAsType(source, R.id.tv_disk_count_child, "field 'tvDiskCountChild'", TextView.class);
        target.tvErrorCountMine = Utils.findRequiredViewAsType(source, R.id.tv_error_count_mine, "field 'tvErrorCountMine'", TextView.class);
        target.tvDiskCountMine = Utils.findRequiredViewAsType(source, R.id.tv_disk_count_mine, "field 'tvDiskCountMine'", TextView.class);
        target.imgCheckChild = Utils.findRequiredViewAsType(source, R.id.img_check_child, "field 'imgCheckChild'", ImageView.class);
        target.imgCheckMine = Utils.findRequiredViewAsType(source, R.id.img_check_mine, "field 'imgCheckMine'", ImageView.class);
        target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);

        view7f0a160e = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks until a reset posted to the main thread
        // runs, so a quick double tap reaches onClick once; the flag is shared, so a tap on
        // another debounced button in that window is dropped as well.
        view7f0a160e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a11ff = Utils.findRequiredView(source, R.id.btn_agree, "method 'onClick'");
        view7f0a11ff.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a061f = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        view7f0a061f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociateChildPopup target = this.target;
        // A second call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.cardChild = null;
        target.cardMine = null;
        target.imgAvatarChild = null;
        target.imgAvatarMine = null;
        target.tvNameChild = null;
        target.tvNameMine = null;
        target.tvErrorCountChild = null;
        target.tvDiskCountChild = null;
        target.tvErrorCountMine = null;
        target.tvDiskCountMine = null;
        target.imgCheckChild = null;
        target.imgCheckMine = null;
        target.tvWarning = null;

        // Detaching the listeners stops these anonymous classes, which reference the target, from
        // keeping the popup reachable through the views.
        view7f0a160e.setOnClickListener(null);
        view7f0a160e = null;
        view7f0a11ff.setOnClickListener(null);
        view7f0a11ff = null;
        view7f0a061f.setOnClickListener(null);
        view7f0a061f = null;
    }
}
