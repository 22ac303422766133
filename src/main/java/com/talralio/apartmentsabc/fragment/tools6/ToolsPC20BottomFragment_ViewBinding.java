/*
 * Binds the views of ToolsPC20BottomFragment's layout to its fields: card and edge-line images, a
 * knowledge list, a competency scroll area with course name and suggestion texts, and a radar
 * chart for the ability model. The constructor requires each id to be present in the inflated
 * layout and casts it to the declared type. unbind clears every field so the fragment stops
 * referencing the destroyed views, and it may run only once per binding.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.RadarChartView;

/**
 * Holds no listeners or view references of its own; all state lives in the target's fields.
 */
public class ToolsPC20BottomFragment_ViewBinding implements Unbinder {
  private ToolsPC20BottomFragment target;

  @UiThread
  public ToolsPC20BottomFragment_ViewBinding(ToolsPC20BottomFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    // yc_card_view is bound as a plain FrameLayout here, so the layout element at that id must be
    // a FrameLayout or a subclass of it.
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.yc_card_view, "field 'mYcCardView'", FrameLayout.class);
    target.mImgEdgeLineOverlay = Utils.findRequiredViewAsType(source, R.id.img_edge_line_overlay, "field 'mImgEdgeLineOverlay'", ImageView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.img_edge_line, "field 'mImgEdgeLine'", ImageView.class);
    target.rvKnowledge = Utils.findRequiredViewAsType(source, R.id.rv_knowledge, "field 'rvKnowledge'", RecyclerView.class);
    target.mLlKnowledge = Utils.findRequiredViewAsType(source, R.id.ll_knowledge, "field 'mLlKnowledge'", LinearLayout.class);
    target.mNsvCompetencyModel = Utils.findRequiredViewAsType(source, R.id.nsv_competency_model, "field 'mNsvCompetencyModel'", NestedScrollView.class);
    target.mTvCompetencyCourseName = Utils.findRequiredViewAsType(source, R.id.tv_competency_course_name, "field 'mTvCompetencyCourseName'", TextView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tvExam'", TextView.class);
    target.tvNeedToPractice = Utils.findRequiredViewAsType(source, R.id.tv_need_to_practice, "field 'tvNeedToPractice'", TextView.class);
    target.lvMyAbilityModel = Utils.findRequiredViewAsType(source, R.id.lv_my_ability_model, "field 'lvMyAbilityModel'", LinearLayout.class);
    target.lvMyAiSuggest = Utils.findRequiredViewAsType(source, R.id.lv_my_ai_suggest, "field 'lvMyAiSuggest'", LinearLayout.class);
    // rc_ability must be a RadarChartView in the layout for this cast to succeed.
    target.mRadarChart = Utils.findRequiredViewAsType(source, R.id.rc_ability, "field 'mRadarChart'", RadarChartView.class);
    target.lvMyAbilityModelEg = Utils.findRequiredViewAsType(source, R.id.lv_my_ability_model_erg, "field 'lvMyAbilityModelEg'", LinearLayout.class);
    target.ivPowerModeEg = Utils.findRequiredViewAsType(source, R.id.iv_power_model_erg, "field 'ivPowerModeEg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after target is nulled; a null target means unbind
    // was already called and raises IllegalStateException.
    ToolsPC20BottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null so the fragment no longer holds the old view tree;
    // fragment code that touches these fields after unbind would get null.
    target.mRootView = null;
    target.mYcCardView = null;
    target.mImgEdgeLineOverlay = null;
    target.mImgEdgeLine = null;
    target.rvKnowledge = null;
    target.mLlKnowledge = null;
    target.mNsvCompetencyModel = null;
    target.mTvCompetencyCourseName = null;
    target.tvSuggest = null;
    target.tvQuestion = null;
    target.tvExam = null;
    target.tvNeedToPractice = null;
    target.lvMyAbilityModel = null;
    target.lvMyAiSuggest = null;
    target.mRadarChart = null;
    target.lvMyAbilityModelEg = null;
    target.ivPowerModeEg = null;
  }
}
