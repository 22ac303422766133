/*
 * Binds a mixed home list in which each bean class gets its own block. Several blocks build nested
 * grid RecyclerViews with child adapters on every bind. The grade passed in decides which item
 * layouts are registered and which blocks each bind hides. Clicks from the child adapters and the
 * fixed entries all go back to one OnBoxAiItemClickListener. The stage training and synchronized
 * training blocks split one list into a large grid and a small grid, then report click positions
 * as indexes into the full list.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.hp.HPCultivation2Adapter;
import com.talralio.apartmentsabc.adapter.hp.HPSchoolPapersAdapter;
import com.talralio.apartmentsabc.adapter.hp.HpSynTrainBigAdapter;
import com.talralio.apartmentsabc.adapter.hp.HpSynTrainSmallAdapter;
import com.talralio.apartmentsabc.adapter.hp.StageTrainingBigAdapter;
import com.talralio.apartmentsabc.adapter.hp.StageTrainingSmallAdapter;
import com.talralio.apartmentsabc.interfaces.OnBoxAiItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnCultivationItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnSchoolPapersItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnStageTrainingItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnSynTrainItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.hp.Common2Bean;
import com.talralio.common.bean.hp.CommonBean;
import com.talralio.common.bean.hp.CultivationBean;
import com.talralio.common.bean.hp.CultivationItemBean;
import com.talralio.common.bean.hp.HpAiCommonBean;
import com.talralio.common.bean.hp.HpVipInfo;
import com.talralio.common.bean.hp.SchoolsPapersBean;
import com.talralio.common.bean.hp.SchoolsPapersItemBean;
import com.talralio.common.bean.hp.StageTrainingBean;
import com.talralio.common.bean.hp.StageTrainingItemBean;
import com.talralio.common.bean.hp.SynTrainBean;
import com.talralio.common.bean.hp.SynTrainItemBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

/**
 * Box Ai 适配器
 */
public class BoxAiAdapter extends BaseMultiItemQuickAdapter<HpAiCommonBean, BaseViewHolder> {


    /**
     * Every nested handler reads this field when the click happens, not when the row is bound, so
     * a listener set after binding still gets clicks; while it is null, clicks are dropped.
     */
    private OnBoxAiItemClickListener mListener;
    /**
     * Most checks treat grades 1 to 6 as one band and grade 0 and 7 and up as the other; the
     * Common2Bean branch treats a negative grade differently from both.
     */
    private int mGradeId;
    private HpVipInfo mHpVipInfo;

    public void setOnBoxAiItemClickListener(OnBoxAiItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Item types are registered only here, so the grade band that picks the layouts is fixed for
     * the life of the adapter.
     */
    public BoxAiAdapter(int gradeId, HpVipInfo hpVipInfo, @Nullable List<HpAiCommonBean> data) {
        super(data);
        mGradeId = gradeId;
        mHpVipInfo = hpVipInfo;
        //年级 1~6 注册全部条目类型，其余不含类型 3
        if (gradeId > 0 && gradeId < 7) {
            addItemType(0, R.layout.item_box_ai_cultivation);
            addItemType(1, R.layout.item_box_ai_banner);
            addItemType(2, R.layout.item_box_ai_school_paper);
            addItemType(3, R.layout.item_box_ai_ccommon);
            addItemType(4, R.layout.item_box_ai_common2);
            addItemType(5, R.layout.item_box_ai_stage_training);
        } else {
            // The registration order differs from the branch above, but each call only pairs a
            // type number with a layout, so the order has no effect.
            addItemType(5, R.layout.item_box_ai_stage_training);
            addItemType(1, R.layout.item_box_ai_banner);
            addItemType(0, R.layout.item_box_ai_cultivation);
            addItemType(2, R.layout.item_box_ai_school_paper);
            addItemType(4, R.layout.item_box_ai_common2);
        }

    }

    @Override
    public void convert(BaseViewHolder helper, HpAiCommonBean item) {
        if (item instanceof StageTrainingItemBean) {
            // For grades 1 to 6 the whole stage training block is hidden, but the nested lists
            // below are still built.
            helper.setGone(R.id.cl_stage_training, mGradeId > 0 && mGradeId < 7);
            StageTrainingItemBean stageTrainingItemBean = (StageTrainingItemBean) item;
            RecyclerView recyclerViewL = helper.getView(R.id.rv_stage_training_l);
            recyclerViewL.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerViewL.setNestedScrollingEnabled(false);
            List<StageTrainingBean> stageTrainingListL = stageTrainingItemBean.getJie_duan_xun_lian();
            // The first three entries go to the large three-column grid, and Math.min keeps
            // subList in range when there are fewer; for example, two entries give the big grid
            // both and the small grid an empty list. getJie_duan_xun_lian() must return a non-null
            // list.
            StageTrainingBigAdapter stageTrainingBigAdapter = new StageTrainingBigAdapter(stageTrainingListL.subList(0, Math.min(3, stageTrainingListL.size())));
            stageTrainingBigAdapter.setOnStageTrainingItemClickListener(new OnStageTrainingItemClickListener() {
                @Override
                public void onStageTrainingItemClick(StageTrainingBean data, int position) {
                    if (mListener != null) {
                        mListener.onStageTrainingItemClick(data, position);
                    }
                }
            });
            recyclerViewL.setAdapter(stageTrainingBigAdapter);


            RecyclerView recyclerViewL1 = helper.getView(R.id.rv_stage_training_l_1);
            recyclerViewL1.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerViewL1.setNestedScrollingEnabled(false);
            // Entries from index 3 onward go to a four-column grid; with seven entries the small
            // list holds indexes 3 to 6.
            StageTrainingSmallAdapter stageTrainingSmallAdapter = new StageTrainingSmallAdapter(stageTrainingListL.subList(Math.min(3, stageTrainingListL.size()), stageTrainingListL.size()));
            stageTrainingSmallAdapter.setOnStageTrainingItemClickListener(new OnStageTrainingItemClickListener() {
                @Override
                public void onStageTrainingItemClick(StageTrainingBean data, int position) {
                    // With three big entries, small position 1 is reported as 3 + 1 = 4, which is
                    // that entry's index in the full list.
                    if (mListener != null) {
                        //小列表的位置接在大列表之后
                        mListener.onStageTrainingItemClick(data, stageTrainingBigAdapter.getData().size() + position);
                    }
                }
            });
            recyclerViewL1.setAdapter(stageTrainingSmallAdapter);
        } else if (item instanceof CommonBean) {
            CommonBean commonBean = (CommonBean) item;
            ViewFlipper viewFlipper = helper.getView(R.id.vf);
            LinearLayout ll = helper.getView(R.id.ll_nodata);
            List<String> adList = commonBean.getSvip_banner();
            // Both views and all old pages are reset first, because the holder may come from an
            // earlier bind; without this the flipper would keep its old pages and stack new ones
            // on top.
            viewFlipper.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            viewFlipper.removeAllViews();
            // A null or empty banner list shows the no-data layout in place of the flipper.
            if (adList != null && adList.size() > 0) {
                viewFlipper.setVisibility(View.VISIBLE);
                for (int i = 0; i < adList.size(); i++) {
                    // Each URL gets its own inflated page with its image loaded through ImageUtil,
                    // and the flipper starts cycling only after every page is added.
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.item_content_wrap, null);
                    ImageView imageView = v.findViewById(R.id.iv_content);
                    ImageUtil.loadUrlImage(getContext(), adList.get(i), imageView);
                    viewFlipper.addView(v);
                }
                viewFlipper.startFlipping();
            } else {
                ll.setVisibility(View.VISIBLE);
            }
            // Each of the five entries sends a fixed code to onCommonItemClick: paper pricing 0,
            // photos 1, photo making 2, photo finishing 3, manual 4. A click that
            // ClickUtils.isFastClick reports as too fast is dropped.
            helper.getView(R.id.ll_manual).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onCommonItemClick(4);
                    }
                }
            });
            helper.getView(R.id.ll_paper_pricing).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onCommonItemClick(0);
                    }
                }
            });
            helper.getView(R.id.ll_ii_photos).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onCommonItemClick(1);
                    }
                }
            });
            helper.getView(R.id.ll_ii_photos_making).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onCommonItemClick(2);
                    }
                }
            });
            helper.getView(R.id.ll_photo_finishing).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onCommonItemClick(3);
                    }
                }
            });
        } else if (item instanceof SynTrainItemBean) {
            // This branch hides cl_cultivation for grade 7 and up. It looks up its grids under the
            // same rv_stage_training ids that the stage training branch uses.
            helper.setGone(R.id.cl_cultivation, mGradeId >= 7);
            SynTrainItemBean synTrainItemBean = (SynTrainItemBean) item;
            RecyclerView recyclerViewS = helper.getView(R.id.rv_stage_training_l);
            recyclerViewS.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerViewS.setNestedScrollingEnabled(false);
            List<SynTrainBean> synTrainBeanList = synTrainItemBean.getTong_bu_lian_xi();
            // The same three-and-rest split as the stage training block is used here, but both
            // grids have three columns and only the small adapter receives the grade.
            HpSynTrainBigAdapter hpSynTrainBigAdapter = new HpSynTrainBigAdapter(synTrainBeanList.subList(0, Math.min(3, synTrainBeanList.size())));
            hpSynTrainBigAdapter.setOnSynTrainItemClickListener(new OnSynTrainItemClickListener() {
                @Override
                public void onSynTrainItemClick(SynTrainBean data, int position) {
                    if (mListener != null) {
                        mListener.onSynTrainItemClick(data, position);
                    }
                }
            });
            recyclerViewS.setAdapter(hpSynTrainBigAdapter);


            RecyclerView recyclerViewS1 = helper.getView(R.id.rv_stage_training_l_1);
            recyclerViewS1.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerViewS1.setNestedScrollingEnabled(false);
            // For example, with three big entries, small position 0 is reported to the listener as
            // 3.
            HpSynTrainSmallAdapter hpCultivationSmallAdapter = new HpSynTrainSmallAdapter(mGradeId, synTrainBeanList.subList(Math.min(3, synTrainBeanList.size()), synTrainBeanList.size()));
            hpCultivationSmallAdapter.setOnSynTrainItemClickListener(new OnSynTrainItemClickListener() {
                @Override
                public void onSynTrainItemClick(SynTrainBean data, int position) {
                    if (mListener != null) {
                        //小列表的位置接在大列表之后
                        mListener.onSynTrainItemClick(data, hpSynTrainBigAdapter.getData().size() + position);
                    }
                }
            });
            recyclerViewS1.setAdapter(hpCultivationSmallAdapter);
        } else if (item instanceof CultivationItemBean) {
            CultivationItemBean cultivationItemBean = (CultivationItemBean) item;
            RecyclerView recyclerView = helper.getView(R.id.rv_cultivation);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.setNestedScrollingEnabled(false);
            // The whole list goes into one four-column grid with no split, so click positions pass
            // through unchanged.
            HPCultivation2Adapter hpCultivation2Adapter = new HPCultivation2Adapter(cultivationItemBean.getSu_zhi_pei_yang());
            hpCultivation2Adapter.setOnCultivationItemClickListener(new OnCultivationItemClickListener() {
                @Override
                public void onCultivationItemClick(CultivationBean data, int position) {
                    if (mListener != null) {
                        mListener.onCultivationItemClick(data, position);
                    }
                }
            });
            recyclerView.setAdapter(hpCultivation2Adapter);
        } else if (item instanceof Common2Bean) {
            // Grades 1 to 6 show the double row and hide the school paper block, as HPAiAdapter
            // hides its vip block for them; grade 0 and 7 and above show the single entry. A
            // negative grade passes neither test, so both entries stay visible.
            helper.setGone(R.id.ll_common2_double, mGradeId == 0 || mGradeId >= 7);
            helper.setGone(R.id.ll_common2_single, mGradeId > 0 && mGradeId < 7);
            helper.setGone(R.id.cl_school_paper, mGradeId > 0 && mGradeId < 7);

            // The first entry and the single entry both send code 0, so the double row and the
            // single entry give the listener the same code for their first choice.
            helper.getView(R.id.ll_common2_first).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onCommon2ItemClick(0);
                    }
                }
            });
            helper.getView(R.id.ll_common2_second).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onCommon2ItemClick(1);
                    }
                }
            });

            helper.getView(R.id.ll_common2_single).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onCommon2ItemClick(0);
                    }
                }
            });
        } else if (item instanceof SchoolsPapersItemBean) {
            // This block is hidden for grade 0 and for grade 7 and up, which is the opposite test
            // from the one the Common2Bean branch applies to cl_school_paper.
            helper.setGone(R.id.cl_school_paper, mGradeId == 0 || mGradeId >= 7);
            SchoolsPapersItemBean schoolsPapersItemBean = (SchoolsPapersItemBean) item;
            // The heading is the province name, a middle dot, and the fixed suffix.
            helper.setText(R.id.tv_papers_tip, String.format("%s·名校试卷", schoolsPapersItemBean.getProvince_name()));
            RecyclerView rv = helper.getView(R.id.rv_cultivation);
            // Papers are laid out two per row, and click positions pass straight through.
            rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rv.setNestedScrollingEnabled(false);
            HPSchoolPapersAdapter hpSchoolPapersAdapter = new HPSchoolPapersAdapter(schoolsPapersItemBean.getSchoolsPapers());
            hpSchoolPapersAdapter.setOnSchoolPapersItemClickListener(new OnSchoolPapersItemClickListener() {
                @Override
                public void onSchoolPapersItemClick(SchoolsPapersBean data, int position) {
                    if (mListener != null) {
                        mListener.onSchoolPapersItemClick(data, position);
                    }
                }
            });
            rv.setAdapter(hpSchoolPapersAdapter);
        }
    }

}
