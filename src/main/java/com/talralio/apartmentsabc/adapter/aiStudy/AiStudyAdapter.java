/*
 * Renders the AI study home feed as a multi-type RecyclerView list, picking each row's binding by
 * the concrete bean class of the item. Stage-training, sync-training, ability and school-paper
 * rows each host a non-scrolling nested grid whose own adapter forwards taps. Exam-paper and
 * study-material rows pair a TabLayout with a nested list that is swapped to the selected tab's
 * data. The common row cycles banner images in a ViewFlipper. Every tap, whether from nested
 * adapters, banners or fixed shortcut views, goes to the single OnAiStudyItemClickListener, which
 * is read at click time, so it can be registered before or after binding.
 */
package com.talralio.apartmentsabc.adapter.aiStudy;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.interfaces.OnAiStudyItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnCommon2PapersItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnCultivationItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnSchoolPapersItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnStageTrainingItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnSynTrainItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.aiStudy.Common2PapersBean;
import com.talralio.common.bean.aiStudy.HuiBianShiJuanBean;
import com.talralio.common.bean.aiStudy.StudyMaterialsBean;
import com.talralio.common.bean.aiStudy.StudyMaterialsPapersBean;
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
import com.talralio.common.bean.system.BannerInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;

/**
 * Ai辅导任务Adapter
 */
public class AiStudyAdapter extends BaseMultiItemQuickAdapter<HpAiCommonBean, BaseViewHolder> {
    //年级ID
    private int mGradeId = 1;
    //会员信息
    private HpVipInfo mHpVipInfo;
    /**
     * Lifecycle owner handed to the middle banner in the two-paper row, so the banner's looping
     * follows the activity's lifecycle.
     */
    private Main6Activity mActivity;

    /**
     * Registers six item types, each mapped to a layout resource. A bean's item type decides which
     * layout is inflated, while convert picks the binding by the bean's class, so each bean class
     * must report the type whose layout holds the views its branch looks up.
     */
    public AiStudyAdapter(Main6Activity activity, @Nullable List<HpAiCommonBean> data) {
        super(data);
        this.mActivity = activity;
        addItemType(0, 2131559521);
        addItemType(2, 2131559529);
        addItemType(3, 2131559514);
        addItemType(4, 2131559511);
        addItemType(5, 2131559519);
        addItemType(6, 2131559526);
    }

    /**
     * Stores both values in one call, replacing the default grade id of 1.
     */
    public void setGradeIdAndVipInfo(int gradeId, HpVipInfo hpVipInfo) {
        this.mGradeId = gradeId;
        this.mHpVipInfo = hpVipInfo;
    }

    @Override
    public void convert(BaseViewHolder helper, HpAiCommonBean item) {
        // Stage-training row: the first three entries at most go to a 3-column grid of large cards
        // and the rest go to a 4-column grid of small cards.
        if (item instanceof StageTrainingItemBean) {//阶段训练
            StageTrainingItemBean bean = (StageTrainingItemBean) item;
            final RecyclerView famousTeacherRecyclerView1 = helper.getView(R.id.rv_stage_training_big);
            // Turning off vertical scrolling and nested scrolling makes the grid lay out every
            // item at full height, so the outer feed does all the scrolling.
            famousTeacherRecyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            famousTeacherRecyclerView1.setNestedScrollingEnabled(false);
            List<StageTrainingBean> allData = bean.getJie_duan_xun_lian();
            // Example: with 5 entries, length is 3 and bigList holds indexes 0-2; with 2 entries
            // it holds both and the small list ends up empty.
            int length = Math.min(3, allData.size());
            // subList returns a view backed by allData, so both nested adapters read slices of the
            // bean's own list.
            List<StageTrainingBean> bigList = allData.subList(0, length);
            AiStageTrainingBigAdapter bigAdapter = new AiStageTrainingBigAdapter(bigList);
            bigAdapter.setOnStageTrainingItemClickListener(new OnStageTrainingItemClickListener() {
                @Override
                public void onStageTrainingItemClick(StageTrainingBean bean, int position) {
                    if (mListener != null) {
                        mListener.onStageTrainingItemClick(bean, position);
                    }
                }
            });
            famousTeacherRecyclerView1.setAdapter(bigAdapter);

            final RecyclerView famousTeacherRecyclerView2 = helper.getView(R.id.rv_stage_training_small);
            famousTeacherRecyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            famousTeacherRecyclerView2.setNestedScrollingEnabled(false);
            // Starts where the big list stopped. The min keeps subList in range when there are
            // fewer than three entries, which gives an empty small grid.
            int startIndex = Math.min(3, allData.size());
            int endIndex = allData.size();
            List<StageTrainingBean> smallList = allData.subList(startIndex, endIndex);
            AiStageTrainingSmallAdapter smallAdapter = new AiStageTrainingSmallAdapter(smallList);
            smallAdapter.setOnStageTrainingItemClickListener(new OnStageTrainingItemClickListener() {
                @Override
                public void onStageTrainingItemClick(StageTrainingBean bean, int position) {
                    if (mListener != null) {
                        // Converts the small grid's position back to an index in the full list:
                        // with 3 big cards, small position 1 is reported as 4.
                        mListener.onStageTrainingItemClick(bean, position + bigAdapter.getData().size());
                    }
                }
            });
            famousTeacherRecyclerView2.setAdapter(smallAdapter);
            // The four shortcut views report the fixed indexes 0-3, and the common row below wires
            // the same ids to the same indexes. A tap that ClickUtils flags as a fast repeat is
            // dropped before the listener is consulted.
            helper.getView(R.id.id_ai_study_common1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommonItemClick(0);
                    }
                }
            });
            helper.getView(R.id.id_ai_study_common2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommonItemClick(1);
                    }
                }
            });
            helper.getView(R.id.id_ai_study_common3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommonItemClick(2);
                    }
                }
            });
            helper.getView(R.id.id_ai_study_common4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommonItemClick(3);
                    }
                }
            });
        } else if (item instanceof CommonBean) {//公共选项
            // Common row: shows the banner images in a flipper, or an empty placeholder when there
            // are none.
            ViewFlipper id_view_flipper = helper.getView(R.id.id_view_flipper);
            LinearLayout id_root_empty = helper.getView(R.id.id_root_empty);
            List<String> image = ((CommonBean) item).getSvip_banner();
            // Both views are hidden and the flipper emptied first because the holder may be
            // recycled from an earlier bind; without removeAllViews the flipper would keep the old
            // pages and append the new ones after them.
            id_view_flipper.setVisibility(View.GONE);
            id_root_empty.setVisibility(View.GONE);
            id_view_flipper.removeAllViews();
            // A null or empty image list shows only the empty placeholder.
            if (image == null || image.size() <= 0) id_root_empty.setVisibility(View.VISIBLE);
            else {
                id_view_flipper.setVisibility(View.VISIBLE);
                for (int i = 0; i < image.size(); i++) {
                    // Each image URL gets its own freshly inflated page, which is then added to
                    // the flipper in list order.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ai_study_zg, null);
                    ImageView imageView = (ImageView) view.findViewById(R.id.id_image);
                    ImageUtil.loadUrlImage(getContext(), image.get(i), imageView);
                    id_view_flipper.addView(view);
                }
                // Flipping is started only on this branch, where at least one page exists.
                id_view_flipper.startFlipping();
            }
            // This view reports index 4, which is beyond the shared shortcut indexes 0-3.
            helper.getView(R.id.rel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommonItemClick(4);
                    }
                }
            });
            helper.getView(R.id.id_ai_study_common1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommonItemClick(0);
                    }
                }
            });
            helper.getView(R.id.id_ai_study_common2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommonItemClick(1);
                    }
                }
            });
            helper.getView(R.id.id_ai_study_common3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommonItemClick(2);
                    }
                }
            });
            helper.getView(R.id.id_ai_study_common4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommonItemClick(3);
                    }
                }
            });
        } else if (item instanceof SynTrainItemBean) {//同步训练
            // Sync-training row: unlike stage training, the whole list goes to one 3-column grid
            // and positions are reported unchanged.
            SynTrainItemBean bean = (SynTrainItemBean) item;
            final RecyclerView famousTeacherRecyclerView = helper.getView(R.id.rv_stage_training_big);
            famousTeacherRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            famousTeacherRecyclerView.setNestedScrollingEnabled(false);

            List<SynTrainBean> allData = bean.getTong_bu_lian_xi();
            List<SynTrainBean> bigList = allData;
            AiSynTrainBigAdapter bigAdapter = new AiSynTrainBigAdapter(bigList);
            bigAdapter.setOnSynTrainItemClickListener(new OnSynTrainItemClickListener() {
                @Override
                public void onSynTrainItemClick(SynTrainBean bean, int position) {
                    if (mListener != null) {
                        mListener.onSynTrainItemClick(bean, position);
                    }
                }
            });
            famousTeacherRecyclerView.setAdapter(bigAdapter);
        } else if (item instanceof CultivationItemBean) {//能力培养
            // Ability row: all entries go to a single non-scrolling 4-column grid, and positions
            // are forwarded as given.
            CultivationItemBean bean = (CultivationItemBean) item;
            final RecyclerView famousTeacherRecyclerView = helper.getView(R.id.rv_cultivation);
            famousTeacherRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            famousTeacherRecyclerView.setNestedScrollingEnabled(false);
            AICultivation2Adapter bigAdapter = new AICultivation2Adapter(bean.getSu_zhi_pei_yang());
            bigAdapter.setOnCultivationItemClickListener(new OnCultivationItemClickListener() {
                @Override
                public void onCultivationItemClick(CultivationBean bean, int position) {
                    if (mListener != null) {
                        mListener.onCultivationItemClick(bean, position);
                    }
                }
            });
            famousTeacherRecyclerView.setAdapter(bigAdapter);
        } else if (item instanceof Common2PapersBean) {//两个会考试卷
            // Two-paper row: an optional middle banner, plus course tabs that switch the paper
            // list below.
            Common2PapersBean itemBean = (Common2PapersBean) item;

            List<BannerInfo> mData = itemBean.getMiddle_banner();
            // The banner container is hidden when there are no middle banners, and the banner is
            // only configured when some exist.
            helper.setGone(R.id.banner_content, mData.isEmpty());
            Banner mBanner = helper.getView(R.id.banner);
            if (!mData.isEmpty()) {
                // The adapter starts without data and receives the banner list through setDatas
                // just below.
                final AiMiddleMultipleTypesAdapter mBannerAdapter = new AiMiddleMultipleTypesAdapter(getContext(), null);
                RectangleIndicator myBannerIndicator = new RectangleIndicator(getContext());
                mBanner.addBannerLifecycleObserver(mActivity)
                        .setAdapter(mBannerAdapter)
                        .setIndicator(myBannerIndicator)
                        .setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                // Looping is on only with two or more banners, so a single banner stays still.
                mBanner.isAutoLoop(mData.size() > 1);
                mBannerAdapter.setDatas(mData);
                mBannerAdapter.notifyDataSetChanged();
                mBannerAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<BannerInfo>() {
                    @Override
                    public void onCustomItemClick(BannerInfo bean) {
                        if (mListener != null) {
                            mListener.onBannerItemClick(bean);
                        }
                    }
                });
            }

            TabLayout id_tab_layout = helper.getView(R.id.id_tab_layout);
            // Returns true for each ACTION_DOWN that reaches this listener, consuming it before
            // the TabLayout's own touch handling, and false for every other action.
            id_tab_layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        return true;
                    }
                    return false;
                }
            });
            final RecyclerView recyclerView = helper.getView(R.id.rv_cultivation);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            // Starts with null data; the loop below pushes in the first tab's papers, so when
            // there are no tabs the empty view stays shown.
            AiCommon2PapersAdapter bigAdapter = new AiCommon2PapersAdapter(null);
            bigAdapter.setOnCommon2PapersItemClickListener(new OnCommon2PapersItemClickListener() {
                @Override
                public void onCommon2PapersItemClick(HuiBianShiJuanBean bean, int position) {
                    if (mListener != null) {
                        // Every paper tap is reported with the fixed value 3 instead of its row
                        // position, through the two-argument onCommon2ItemClick.
                        mListener.onCommon2ItemClick(bean, 3);
                    }
                }
            });

            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
            bigAdapter.setEmptyView(emptyView);
            recyclerView.setAdapter(bigAdapter);
            List<Common2PapersBean.Common2ChildBean> list = itemBean.getChildBean();
            // Listeners are cleared before the tabs are rebuilt because TabLayout selects the
            // first tab added to an empty layout, which would otherwise fire a listener left over
            // from an earlier bind of this holder.
            id_tab_layout.clearOnTabSelectedListeners();
            id_tab_layout.removeAllTabs();
            int index = 0;
            for (Common2PapersBean.Common2ChildBean child : list) {
                id_tab_layout.addTab(id_tab_layout.newTab().setText(child.getCourse_name()));
                // Only the first course's papers are loaded directly, matching the tab that addTab
                // selected.
                if (index == 0) {
                    bigAdapter.setList(child.getList());
                }
                index++;
            }
            // Attached after the loop so that building the tabs does not trigger it. The listener
            // captures itemBean and so always reads the bean bound here.
            id_tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Falls back to an empty list when the position has no matching child, so the
                    // adapter shows its empty view instead of stale papers.
                    List<HuiBianShiJuanBean> list = new ArrayList<>();
                    try {
                        list = itemBean.getChildBean().get(tab.getPosition()).getList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bigAdapter.setList(list);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Text and image views share targets: view 1 reports 0 and view 2 reports 1, through
            // the one-argument onCommon2ItemClick.
            helper.getView(R.id.id_textView1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommon2ItemClick(0);
                    }
                }
            });
            helper.getView(R.id.id_textView2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommon2ItemClick(1);
                    }
                }
            });
            helper.getView(R.id.id_imageView2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommon2ItemClick(1);
                    }
                }
            });
            helper.getView(R.id.id_imageView1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onCommon2ItemClick(0);
                    }
                }
            });
        } else if (item instanceof SchoolsPapersItemBean) {
            // School-paper row: the title is the province name followed by the fixed 名校试卷 suffix,
            // joined by a middle dot.
            SchoolsPapersItemBean bean = (SchoolsPapersItemBean) item;
            helper.setText(R.id.id_title, String.format("%s·名校试卷", bean.getProvince_name()));
            final RecyclerView recyclerView = helper.getView(R.id.rv_cultivation);
            // Two-column non-scrolling grid; the nested adapter's positions are forwarded
            // unchanged.
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(gridLayoutManager2);
            recyclerView.setNestedScrollingEnabled(false);
            AiSchoolPapersAdapter bigAdapter = new AiSchoolPapersAdapter(bean.getSchoolsPapers());
            bigAdapter.setOnSchoolPapersItemClickListener(new OnSchoolPapersItemClickListener() {
                @Override
                public void onSchoolPapersItemClick(SchoolsPapersBean bean, int position) {
                    if (mListener != null) {
                        mListener.onSchoolPapersItemClick(bean, position);
                    }
                }
            });
            recyclerView.setAdapter(bigAdapter);
        } else if (item instanceof StudyMaterialsBean) {

            // Study-material row: the same tab-and-list pattern as the two-paper row, keyed by
            // group name. Here only the second image view gets a click handler, and it reports 1.
            StudyMaterialsBean itemBean = (StudyMaterialsBean) item;

            helper.getView(R.id.id_imageView2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick(v)) return;
                    if (mListener != null) {
                        mListener.onStudyMaterialsItemClick(1);
                    }
                }
            });

            TabLayout id_tab_layout = helper.getView(R.id.id_tab_layout);
            id_tab_layout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        return true;
                    }
                    return false;
                }
            });
            final RecyclerView recyclerView = helper.getView(R.id.rv_cultivation);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);

            AiStudyMaterialsPapersAdapter bigAdapter = new AiStudyMaterialsPapersAdapter(null);
            bigAdapter.setOnCommon2PapersItemClickListener(new OnCommon2PapersItemClickListener() {
                @Override
                public void onStudyMaterialsPapersItemClick(StudyMaterialsPapersBean bean, int position) {
                    if (mListener != null) {
                        // Unlike the two-paper row, the real row position is forwarded here.
                        mListener.onStudyMaterialsItemClick(bean, position);
                    }
                }
            });
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty, null);
            bigAdapter.setEmptyView(emptyView);
            recyclerView.setAdapter(bigAdapter);
            List<StudyMaterialsBean.StudyMaterialsChildBean> list = itemBean.getChildBean();
            // Cleared before the rebuild for the same reason as in the two-paper row: adding the
            // first tab selects it and would otherwise fire a listener from an earlier bind.
            id_tab_layout.clearOnTabSelectedListeners();
            id_tab_layout.removeAllTabs();
            int index = 0;
            for (StudyMaterialsBean.StudyMaterialsChildBean child : list) {
                id_tab_layout.addTab(id_tab_layout.newTab().setText(child.getGroup_name()));
                if (index == 0) {
                    bigAdapter.setList(child.getList());
                }
                index++;
            }
            id_tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Empty fallback used when the tab position has no matching group, so the
                    // empty view appears.
                    List<StudyMaterialsPapersBean> list = new ArrayList<>();
                    try {
                        list = itemBean.getChildBean().get(tab.getPosition()).getList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bigAdapter.setList(list);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * The single sink for every tap in this adapter and its nested adapters. Each handler reads it
     * at click time and skips the call while it is null, so taps before registration are ignored.
     */
    private OnAiStudyItemClickListener mListener;

    public void setOnAiStudyItemClickListener(OnAiStudyItemClickListener listener) {
        this.mListener = listener;
    }
}
