/*
 * Binds the camera screen of SubjectCameraActivity. It looks up 27 activity fields in the window's
 * decor view or in a given root. Eight of those views (close, video, records, light, import
 * picture, take photo, picture list and grade) also forward their clicks to onClickListener, and
 * each of the eight is stored in a private View field so unbind can detach its listener. unbind
 * nulls every bound field, removes the eight listeners and refuses a second call.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.view.FocusIndicator;
import com.talralio.apartmentsabc.scanidentify.view.wiget.StringScrollPicker;
import com.talralio.apartmentsabc.utils.NiceImageView;
import com.google.android.material.tabs.TabLayout;

public class SubjectCameraActivity_ViewBinding implements Unbinder {
    private SubjectCameraActivity target;

    private View view7f0a074a;
    private View view7f0a0837;
    private View view7f0a07e8;
    private View view7f0a07b0;
    private View view7f0a079e;
    private View view7f0a081a;
    private View view7f0a0bab;
    private View view7f0a18ca;

    @UiThread
    public SubjectCameraActivity_ViewBinding(SubjectCameraActivity target) {
        // Rooting at the decor view means the content view must be set first. Every lookup below
        // throws if its id is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubjectCameraActivity_ViewBinding(final SubjectCameraActivity target, View source) {
        this.target = target;

        View view;
        // This view is looked up without a type, so the field receives a plain View and no cast
        // check is made. Any widget at ll_tool is accepted.
        target.mLlTool = Utils.findRequiredView(source, R.id.ll_tool, "field 'mLlTool'");
        // Each clickable view is found once and type-checked into its field with castView. It is
        // then kept untyped in its own field for unbind and given a listener that forwards the
        // view to onClickListener.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickListener'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        view7f0a074a = view;
        // All eight listeners share one DebouncingOnClickListener gate. A tap on one button right
        // after a tap on another, before the main thread re-enables clicks, is therefore dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'mIvVideo' and method 'onClickListener'");
        target.mIvVideo = Utils.castView(view, R.id.iv_video, "field 'mIvVideo'", ImageView.class);
        view7f0a0837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_records, "field 'mIvRecords' and method 'onClickListener'");
        target.mIvRecords = Utils.castView(view, R.id.iv_records, "field 'mIvRecords'", ImageView.class);
        view7f0a07e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_light, "field 'mIvLight' and method 'onClickListener'");
        target.mIvLight = Utils.castView(view, R.id.iv_light, "field 'mIvLight'", ImageView.class);
        view7f0a07b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // Custom widgets such as StringScrollPicker, FocusIndicator and NiceImageView are
        // type-checked like framework ones. The layout must declare these classes, or subclasses
        // of them, at these ids.
        target.mCoursesScrollPicker = Utils.findRequiredViewAsType(source, R.id.courses_scroll_picker, "field 'mCoursesScrollPicker'", StringScrollPicker.class);
        // Group here is the ConstraintLayout helper that shows or hides a set of views together.
        // The layout must declare that helper, not an ordinary container.
        target.mGroupRecords = Utils.findRequiredViewAsType(source, R.id.group_records, "field 'mGroupRecords'", Group.class);
        // The ids for the surface view and the focus indicator are spelled like the fields.
        // Renaming either id in the layout means changing these references as well.
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);
        target.mFocusIndicator = Utils.findRequiredViewAsType(source, R.id.mFocusIndicator, "field 'mFocusIndicator'", FocusIndicator.class);
        target.mLlImportPicture = Utils.findRequiredViewAsType(source, R.id.ll_import_picture, "field 'mLlImportPicture'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_import_picture, "field 'mIvImportPicture' and method 'onClickListener'");
        target.mIvImportPicture = Utils.castView(view, R.id.iv_import_picture, "field 'mIvImportPicture'", ImageView.class);
        view7f0a079e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onClickListener'");
        target.mIvTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
        view7f0a081a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", NiceImageView.class);
        target.mTvPictureNum = Utils.findRequiredViewAsType(source, R.id.tv_picture_num, "field 'mTvPictureNum'", TextView.class);
        target.mIvShowPicture = Utils.findRequiredViewAsType(source, R.id.iv_show_picture, "field 'mIvShowPicture'", ImageView.class);
        // The picture list container is itself clickable. A tap inside it that no child consumes
        // reaches onClickListener.
        view = Utils.findRequiredView(source, R.id.ll_picture_list, "field 'mLlPictureList' and method 'onClickListener'");
        target.mLlPictureList = Utils.castView(view, R.id.ll_picture_list, "field 'mLlPictureList'", LinearLayout.class);
        view7f0a0bab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // fl_bottom must be a RelativeLayout, while the other containers here are LinearLayouts.
        // Any change of container type in the layout has to be mirrored here.
        target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottom'", RelativeLayout.class);
        target.mLlScrollPicker = Utils.findRequiredViewAsType(source, R.id.ll_scroll_picker, "field 'mLlScrollPicker'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onClickListener'");
        target.mTvGrade = Utils.castView(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        view7f0a18ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.mLvLayout = Utils.findRequiredViewAsType(source, R.id.lv_layout, "field 'mLvLayout'", LinearLayout.class);
        target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
        // The radio group and its two buttons are bound separately, and no listener is attached
        // here. Check changes therefore have to be handled by the activity itself.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mRbByCharacter = Utils.findRequiredViewAsType(source, R.id.rb_by_character, "field 'mRbByCharacter'", RadioButton.class);
        target.mRbByTrouble = Utils.findRequiredViewAsType(source, R.id.rb_by_trouble, "field 'mRbByTrouble'", RadioButton.class);
        // The ViewPager and TabLayout are only bound here. Linking them together is left to the
        // activity.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.mSelectTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mSelectTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectCameraActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity no longer holds the views after unbind. Any code that
        // reaches them afterwards gets a NullPointerException.
        target.mLlTool = null;
        target.mIvClose = null;
        target.mIvVideo = null;
        target.mIvRecords = null;
        target.mIvLight = null;
        target.mCoursesScrollPicker = null;
        target.mGroupRecords = null;
        target.mSurfaceView = null;
        target.mFocusIndicator = null;
        target.mLlImportPicture = null;
        target.mIvImportPicture = null;
        target.mIvTakePhoto = null;
        target.mTvIndex = null;
        target.mIvPicture = null;
        target.mTvPictureNum = null;
        target.mIvShowPicture = null;
        target.mLlPictureList = null;
        target.mFlBottom = null;
        target.mLlScrollPicker = null;
        target.mTvGrade = null;
        target.mLvLayout = null;
        target.mIvLine = null;
        target.mRadioGroup = null;
        target.mRbByCharacter = null;
        target.mRbByTrouble = null;
        target.viewPager = null;
        target.mSelectTabLayout = null;

        // Detaching goes through the stored references, because the activity fields were just
        // cleared. Removing each listener drops the views' link back to the activity, and then the
        // references themselves are cleared.
        view7f0a074a.setOnClickListener(null);
        view7f0a074a = null;
        view7f0a0837.setOnClickListener(null);
        view7f0a0837 = null;
        view7f0a07e8.setOnClickListener(null);
        view7f0a07e8 = null;
        view7f0a07b0.setOnClickListener(null);
        view7f0a07b0 = null;
        view7f0a079e.setOnClickListener(null);
        view7f0a079e = null;
        view7f0a081a.setOnClickListener(null);
        view7f0a081a = null;
        view7f0a0bab.setOnClickListener(null);
        view7f0a0bab = null;
        view7f0a18ca.setOnClickListener(null);
        view7f0a18ca = null;
    }
}
