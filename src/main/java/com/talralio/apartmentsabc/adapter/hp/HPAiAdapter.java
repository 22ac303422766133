/*
 * Builds a home screen of sections from a mixed list, choosing each section's binding by the
 * bean's runtime class: stage training, a banner with shortcut buttons, synchronized training,
 * quality cultivation, a second shortcut block, and school papers. List sections build a fresh
 * nested grid adapter on every bind and forward that adapter's clicks to the single
 * OnHpAiItemClickListener, adding offsets so positions refer to the whole source list. The grade
 * id, fixed at construction, picks which layouts are registered and which VIP, heading and divider
 * views are shown; grades 1 to 6 form one group and the other values form the other. Shortcut
 * buttons send fixed integer codes and drop clicks that ClickUtils.isFastClick flags.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCultivationItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnHpAiItemClickListener;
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

public class HPAiAdapter extends BaseMultiItemQuickAdapter<HpAiCommonBean, BaseViewHolder> {

    /**
     * Grade id from the constructor; this class never changes it afterwards, and it drives the
     * visibility rules in convert.
     */
    private int mGradeId;
    private HpVipInfo mHpVipInfo;
    private OnHpAiItemClickListener mListener;


    /**
     * Registers a layout for each item type according to grade: grades 1 to 6 get types 0 to 5,
     * while any other grade gets types 0, 1, 2, 4 and 5 and no layout for type 3.
     */
    public HPAiAdapter(int gradeId, HpVipInfo infoBean, @Nullable List<HpAiCommonBean> data) {
        super(data);
        mGradeId = gradeId;
        mHpVipInfo = infoBean;

        if (gradeId > 0 && gradeId < 7) {
            addItemType(0, R.layout.item_hp_ai1);
            addItemType(1, R.layout.item_hp_ai2);
            addItemType(2, R.layout.item_hp_ai3);
            addItemType(3, R.layout.item_hp_ai4);
            addItemType(4, R.layout.item_hp_ai5);
            addItemType(5, R.layout.item_hp_ai6);
        } else {
            addItemType(5, R.layout.item_hp_ai6);
            addItemType(1, R.layout.item_hp_ai2);
            addItemType(0, R.layout.item_hp_ai1);
            addItemType(2, R.layout.item_hp_ai3);
            addItemType(4, R.layout.item_hp_ai5);
        }

    }

    /**
     * Branches on the item's class rather than on getItemType; an item whose class matches none of
     * the branches is inflated with no bindings applied.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, HpAiCommonBean item) {
        if (item instanceof StageTrainingItemBean) {
            //阶段训练
            helper.setGone(R.id.ll_stage_vip, mGradeId > 0 && mGradeId < 7);
            StageTrainingItemBean bean = (StageTrainingItemBean) item;
            // The VIP strip set just above is hidden for grades 1 to 6. The first three stages, or
            // fewer if the list is shorter, go to a three-column grid and the rest go to a
            // four-column grid; subList returns views over the same list, not copies.
            RecyclerView rvBigView = helper.getView(R.id.rv_big_view);
            rvBigView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvBigView.setNestedScrollingEnabled(false);
            final List<StageTrainingBean> list = bean.getJie_duan_xun_lian();
            // Math.min keeps both subList bounds valid for short lists: with two stages the big
            // grid gets both, and the small grid gets the empty range from 2 to 2.
            StageTrainingBigAdapter bigAdapter = new StageTrainingBigAdapter(list.subList(0, Math.min(3, list.size())));
            bigAdapter.setOnStageTrainingItemClickListener(new OnStageTrainingItemClickListener() {
                @Override
                public void onStageTrainingItemClick(StageTrainingBean item, int position) {
                    if (mListener != null) {
                        mListener.onStageTrainingItemClick(item, position);
                    }
                }
            });
            rvBigView.setAdapter(bigAdapter);

            RecyclerView rvSmallView = helper.getView(R.id.rv_small_view);
            rvSmallView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rvSmallView.setNestedScrollingEnabled(false);
            StageTrainingSmallAdapter smallAdapter = new StageTrainingSmallAdapter(list.subList(Math.min(3, list.size()), list.size()));
            smallAdapter.setOnStageTrainingItemClickListener(new OnStageTrainingItemClickListener() {
                @Override
                public void onStageTrainingItemClick(StageTrainingBean item, int position) {
                    if (mListener != null) {
                        // Small-grid positions are shifted by the big grid's size so the listener
                        // sees the index in the full list: with seven stages, the small grid's
                        // position 1 is reported as 3 + 1 = 4.
                        mListener.onStageTrainingItemClick(item, bigAdapter.getData().size() + position);
                    }
                }
            });
            rvSmallView.setAdapter(smallAdapter);
        } else if (item instanceof CommonBean) {
            //通用
            ViewFlipper vfImg = helper.getView(R.id.vf_img);
            LinearLayout llNoneImg = helper.getView(R.id.ll_none_img);
            CommonBean bean = (CommonBean) item;
            List<String> images = bean.getSvip_banner();

            // Both the flipper and the placeholder are hidden first, and exactly one of them is
            // shown below.
            vfImg.setVisibility(View.GONE);
            llNoneImg.setVisibility(View.GONE);

            // Views from an earlier bind are removed so that rebinding a recycled holder does not
            // append the banners a second time.
            vfImg.removeAllViews();
            if (images != null && images.size() > 0) {
                vfImg.setVisibility(View.VISIBLE);
                for (int i = 0; i < images.size(); i++) {
                    // Each banner URL gets its own inflated image view, and the flipper cycles
                    // through them once started.
                    View imgView = LayoutInflater.from(getContext()).inflate(R.layout.item_view_flipper_img, null);
                    ImageView ivBanner = imgView.findViewById(R.id.iv_banner);
                    ImageUtil.loadUrlImage(getContext(), images.get(i), ivBanner);
                    vfImg.addView(imgView);
                }
                vfImg.startFlipping();
            } else {
                llNoneImg.setVisibility(View.VISIBLE);
            }

            // The five shortcuts send fixed codes: test paper 4, stage training 0, school papers
            // 1, synchronized training 2, mistake book 3.
            helper.getView(R.id.ll_test_paper).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that ClickUtils.isFastClick flags for this view is dropped before it
                    // reaches the listener.
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    if (mListener != null) {
                        mListener.onCommonItemClick(4);
                    }
                }
            });

            helper.getView(R.id.ll_stage_training).setOnClickListener(new View.OnClickListener() {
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

            helper.getView(R.id.ll_school_papers).setOnClickListener(new View.OnClickListener() {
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

            helper.getView(R.id.ll_syn_train).setOnClickListener(new View.OnClickListener() {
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

            helper.getView(R.id.ll_mistake_book).setOnClickListener(new View.OnClickListener() {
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
            //同步训练
            helper.setGone(R.id.v_bottom_line, mGradeId >= 7);
            // The divider set just above is hidden for grades of 7 or more. The list is split as
            // in stage training, except that both grids here have three columns.
            SynTrainItemBean bean = (SynTrainItemBean) item;

            RecyclerView rvBigView = helper.getView(R.id.rv_big_view);
            rvBigView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvBigView.setNestedScrollingEnabled(false);
            final List<SynTrainBean> list = bean.getTong_bu_lian_xi();
            final HpSynTrainBigAdapter bigAdapter = new HpSynTrainBigAdapter(list.subList(0, Math.min(3, list.size())));
            bigAdapter.setOnSynTrainItemClickListener(new OnSynTrainItemClickListener() {
                @Override
                public void onSynTrainItemClick(SynTrainBean item, int position) {
                    if (mListener != null) {
                        mListener.onSynTrainItemClick(item, position);
                    }
                }
            });
            rvBigView.setAdapter(bigAdapter);

            RecyclerView rvSmallView = helper.getView(R.id.rv_small_view);
            rvSmallView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvSmallView.setNestedScrollingEnabled(false);
            // Unlike the stage-training grids, the small adapter here also receives the grade id.
            HpSynTrainSmallAdapter smallAdapter = new HpSynTrainSmallAdapter(mGradeId, list.subList(Math.min(3, list.size()), list.size()));
            smallAdapter.setOnSynTrainItemClickListener(new OnSynTrainItemClickListener() {
                @Override
                public void onSynTrainItemClick(SynTrainBean item, int position) {
                    if (mListener != null) {
                        // As with stage training, the offset makes positions index the full
                        // synchronized-training list.
                        mListener.onSynTrainItemClick(item, bigAdapter.getData().size() + position);
                    }
                }
            });
            rvSmallView.setAdapter(smallAdapter);
        } else if (item instanceof CultivationItemBean) {
            //素质培养
            CultivationItemBean bean = (CultivationItemBean) item;

            RecyclerView rvView = helper.getView(R.id.rv_view);
            rvView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rvView.setNestedScrollingEnabled(false);
            // Every cultivation entry goes into one four-column grid, and positions are forwarded
            // unchanged.
            HPCultivation2Adapter hpCultivation2Adapter = new HPCultivation2Adapter(bean.getSu_zhi_pei_yang());
            hpCultivation2Adapter.setOnCultivationItemClickListener(new OnCultivationItemClickListener() {
                @Override
                public void onCultivationItemClick(CultivationBean item, int position) {
                    if (mListener != null) {
                        mListener.onCultivationItemClick(item, position);
                    }
                }
            });
            rvView.setAdapter(hpCultivation2Adapter);
        } else if (item instanceof Common2Bean) {
            //通用2
            helper.setGone(R.id.tv_col, mGradeId == 0 || mGradeId >= 7);
            // tv_col, set just above, is hidden for grade 0 and for grades 7 and up, while the
            // mid-exam entry and the VIP strip are hidden for grades 1 to 6.
            helper.setGone(R.id.tv_mid_exam, mGradeId > 0 && mGradeId < 7);
            helper.setGone(R.id.ll_vip, mGradeId > 0 && mGradeId < 7);
            helper.getView(R.id.ll_topic).setOnClickListener(new View.OnClickListener() {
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
            helper.getView(R.id.tv_col_topic).setOnClickListener(new View.OnClickListener() {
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

            helper.getView(R.id.tv_mid_exam).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    if (mListener != null) {
                        // The mid-exam entry sends the same code 0 as the topic block, while
                        // tv_col_topic sends 1.
                        mListener.onCommon2ItemClick(0);
                    }
                }
            });
        } else if (item instanceof SchoolsPapersItemBean) {
            //名校试卷
            helper.setGone(R.id.ll_vip, mGradeId == 0 || mGradeId >= 7);
            // The VIP strip set just above is hidden for grade 0 and for grades 7 and up, which is
            // the opposite grade range from the stage-training strip.
            SchoolsPapersItemBean bean = (SchoolsPapersItemBean) item;

            String address = bean.getProvince_name();
            // The heading joins the province name and a fixed suffix through %s, so a null
            // province appears as the text null.
            helper.setText(R.id.tv_address, String.format("%s·名校试卷", address));
            RecyclerView rvView = helper.getView(R.id.rv_view);
            rvView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rvView.setNestedScrollingEnabled(false);
            // Papers are shown in a two-column grid, and positions are forwarded unchanged.
            HPSchoolPapersAdapter hPSchoolPapersAdapter = new HPSchoolPapersAdapter(bean.getSchoolsPapers());
            hPSchoolPapersAdapter.setOnSchoolPapersItemClickListener(new OnSchoolPapersItemClickListener() {
                @Override
                public void onSchoolPapersItemClick(SchoolsPapersBean item, int positon) {
                    if (mListener != null) {
                        mListener.onSchoolPapersItemClick(item, positon);
                    }
                }
            });
            rvView.setAdapter(hPSchoolPapersAdapter);
        }
    }


    /**
     * The click handlers read this field at click time, so setting the listener after binding also
     * takes effect for rows already bound.
     */
    public void setOnHpAiItemClickListener(OnHpAiItemClickListener listener) {
        mListener = listener;
    }

}
