/*
 * Connects PlpPrintActivity's view fields and its onViewClick handler to a layout, then releases
 * them in unbind(). The constructor finds each required view under a root and stores it in the
 * activity. For eight views (img_reduce, img_add, three density views and three cut-option views)
 * it also keeps the view privately and attaches a forwarding listener; the other views are bound
 * as fields only. unbind() may run once; it nulls every activity field, detaches the eight
 * listeners and marks the binding cleared.
 */
package com.talralio.apartmentsabc.activity.plp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

/**
 * Returned to the activity as an Unbinder; its unbind() releases every reference this constructor
 * created.
 */
public class PlpPrintActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind(); unbind() reads null as already cleared.
     */
    private PlpPrintActivity target;

    /**
     * Private copies of the eight clickable views. They are needed because unbind() nulls the
     * activity fields first and still has to detach each listener afterwards.
     */
    private View view7f0a07ea;
    private View view7f0a0716;
    private View view7f0a1354;
    private View view7f0a1351;
    private View view7f0a1353;
    private View view7f0a176c;
    private View view7f0a14be;
    private View view7f0a131a;

    @UiThread
    public PlpPrintActivity_ViewBinding(PlpPrintActivity target) {
        // Searches from the window's decor view, so the content view must be in place first;
        // otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlpPrintActivity_ViewBinding(final PlpPrintActivity target, View source) {
        this.target = target;

        // mHeaderView must be a HomeHeaderView; findRequiredViewAsType throws if the id is missing
        // or the view has another type.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'mHeaderView'", HomeHeaderView.class);
        // The description names both the field and the method, so a missing img_reduce produces an
        // error message pointing at both bindings.
        View view = Utils.findRequiredView(source, R.id.img_reduce, "field 'mImgReduce' and method 'onViewClick'");
        target.mImgReduce = Utils.castView(view, R.id.img_reduce, "field 'mImgReduce'", ImageView.class);
        view7f0a07ea = view;
        // Each listener forwards to the shared onViewClick, which has to branch on v's id. The
        // debouncing base class skips a click that arrives before the previous debounced click's
        // posted re-enable runs, whether on this view or any other such view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAdd' and method 'onViewClick'");
        target.mImgAdd = Utils.castView(view, R.id.img_add, "field 'mImgAdd'", ImageView.class);
        view7f0a0716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The lookup enforces the declared type, not the name: tv_count has to be an EditText in
        // the layout or binding throws.
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", EditText.class);
        // The three density views each get a field and a listener. All three clicks reach the same
        // onViewClick, so any choice between them is made in the handler.
        view = Utils.findRequiredView(source, R.id.tv_density_thin, "field 'mTvDensityThin' and method 'onViewClick'");
        target.mTvDensityThin = Utils.castView(view, R.id.tv_density_thin, "field 'mTvDensityThin'", TextView.class);
        view7f0a1354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_density_medium, "field 'mTvDensityMedium' and method 'onViewClick'");
        target.mTvDensityMedium = Utils.castView(view, R.id.tv_density_medium, "field 'mTvDensityMedium'", TextView.class);
        view7f0a1351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_density_rich, "field 'mTvDensityRich' and method 'onViewClick'");
        target.mTvDensityRich = Utils.castView(view, R.id.tv_density_rich, "field 'mTvDensityRich'", TextView.class);
        view7f0a1353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // From mTvPrint through mImgP10SeriesCrop the views get fields only. No listener is
        // attached here, so clicking them does not reach onViewClick through this binding.
        target.mTvPrint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'mTvPrint'", TextView.class);
        target.mToolSwitch = Utils.findRequiredViewAsType(source, R.id.tool_switch, "field 'mToolSwitch'", Switch.class);
        target.mRlCut = Utils.findRequiredViewAsType(source, R.id.rl_cut, "field 'mRlCut'", RelativeLayout.class);
        target.mTvShowStyle = Utils.findRequiredViewAsType(source, R.id.tv_show_style, "field 'mTvShowStyle'", TextView.class);
        target.mImgCut = Utils.findRequiredViewAsType(source, R.id.img_cut, "field 'mImgCut'", ImageView.class);
        target.mLlPrintContent = Utils.findRequiredViewAsType(source, R.id.ll_print_content, "field 'mLlPrintContent'", LinearLayout.class);
        target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
        // Both the L1 and the P10 series setting containers are required lookups, so the layout
        // must contain both; a layout holding only one of them fails binding.
        target.mLlL1SeriesDeviceSetting = Utils.findRequiredViewAsType(source, R.id.ll_l1_series_device_setting, "field 'mLlL1SeriesDeviceSetting'", LinearLayout.class);
        target.mLlP10SeriesDeviceSetting = Utils.findRequiredViewAsType(source, R.id.ll_p10_series_device_setting, "field 'mLlP10SeriesDeviceSetting'", LinearLayout.class);
        target.mTvP10SeriesPrintTips = Utils.findRequiredViewAsType(source, R.id.tv_p10_series_print_tips, "field 'mTvP10SeriesPrintTips'", TextView.class);
        target.mTvP10SeriesShowStyle = Utils.findRequiredViewAsType(source, R.id.tv_p10_series_show_style, "field 'mTvP10SeriesShowStyle'", TextView.class);
        target.mImgP10SeriesCutLine = Utils.findRequiredViewAsType(source, R.id.img_p10_series_cut_line, "field 'mImgP10SeriesCutLine'", ImageView.class);
        target.mImgP10SeriesCut = Utils.findRequiredViewAsType(source, R.id.img_p10_series_cut, "field 'mImgP10SeriesCut'", ImageView.class);
        target.mImgP10SeriesUncut = Utils.findRequiredViewAsType(source, R.id.img_p10_series_uncut, "field 'mImgP10SeriesUncut'", ImageView.class);
        target.mImgP10SeriesLineCut = Utils.findRequiredViewAsType(source, R.id.img_p10_series_line_cut, "field 'mImgP10SeriesLineCut'", ImageView.class);
        target.mImgP10SeriesCrop = Utils.findRequiredViewAsType(source, R.id.img_p10_series_crop, "field 'mImgP10SeriesCrop'", ImageView.class);
        // tv_uncut, tv_marking_dividing_line and tv_crop_segmentation again get both a field and a
        // listener; their private copies are the last three detached in unbind().
        view = Utils.findRequiredView(source, R.id.tv_uncut, "field 'mTvUncut' and method 'onViewClick'");
        target.mTvUncut = Utils.castView(view, R.id.tv_uncut, "field 'mTvUncut'", TextView.class);
        view7f0a176c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_marking_dividing_line, "field 'mTvMarkingDividingLine' and method 'onViewClick'");
        target.mTvMarkingDividingLine = Utils.castView(view, R.id.tv_marking_dividing_line, "field 'mTvMarkingDividingLine'", TextView.class);
        view7f0a14be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_crop_segmentation, "field 'mTvCropSegmentation' and method 'onViewClick'");
        target.mTvCropSegmentation = Utils.castView(view, R.id.tv_crop_segmentation, "field 'mTvCropSegmentation'", TextView.class);
        view7f0a131a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlpPrintActivity target = this.target;
        // A second call throws here rather than failing on the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all twenty-six fields lets the views be collected while the activity object
        // lives on; activity code that touches them afterwards gets null.
        target.mHeaderView = null;
        target.mImgReduce = null;
        target.mImgAdd = null;
        target.mTvCount = null;
        target.mTvDensityThin = null;
        target.mTvDensityMedium = null;
        target.mTvDensityRich = null;
        target.mTvPrint = null;
        target.mToolSwitch = null;
        target.mRlCut = null;
        target.mTvShowStyle = null;
        target.mImgCut = null;
        target.mLlPrintContent = null;
        target.mLlLine = null;
        target.mLlL1SeriesDeviceSetting = null;
        target.mLlP10SeriesDeviceSetting = null;
        target.mTvP10SeriesPrintTips = null;
        target.mTvP10SeriesShowStyle = null;
        target.mImgP10SeriesCutLine = null;
        target.mImgP10SeriesCut = null;
        target.mImgP10SeriesUncut = null;
        target.mImgP10SeriesLineCut = null;
        target.mImgP10SeriesCrop = null;
        target.mTvUncut = null;
        target.mTvMarkingDividingLine = null;
        target.mTvCropSegmentation = null;

        // Removing each listener drops the activity it captured, so the view tree stops holding
        // the activity; the private copy is then nulled.
        view7f0a07ea.setOnClickListener(null);
        view7f0a07ea = null;
        view7f0a0716.setOnClickListener(null);
        view7f0a0716 = null;
        view7f0a1354.setOnClickListener(null);
        view7f0a1354 = null;
        view7f0a1351.setOnClickListener(null);
        view7f0a1351 = null;
        view7f0a1353.setOnClickListener(null);
        view7f0a1353 = null;
        view7f0a176c.setOnClickListener(null);
        view7f0a176c = null;
        view7f0a14be.setOnClickListener(null);
        view7f0a14be = null;
        view7f0a131a.setOnClickListener(null);
        view7f0a131a = null;
    }
}
