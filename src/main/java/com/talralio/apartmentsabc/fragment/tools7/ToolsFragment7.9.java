package com.talralio.apartmentsabc.fragment.tools7;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.question.OnGetQuestionBasicListener;
import com.talralio.common.sp.SPKey;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * Tools tab screen. On lazy load it sets up the device list, the store banner, the bottom tabs and
 * the bottom page, choosing each from the machine type, the common-model flag and which tab is
 * already selected.
 */
public class ToolsFragment7 extends LazyLoadFragment implements  OnCustomItemClickListener<ToolsDeviceItemEntity>, OnRefreshListener, IVocabularyCardApi {

    private Main6Activity mActivity;

    @BindView(R.id.rv_devices_type)
    RecyclerView mRvDevicesType;


    @BindView(R.id.img_store_tv_show)
    ImageView mImgStoreTvShow;

    @BindView(R.id.fl_store_tv_show_container)
    FrameLayout mFlStoreTvShowContainer;

    @BindView(R.id.img_close_tv_show)
    ImageView imgCloseTvShow;

    private ServerApi mApi;
    private QuestionApi mQuestionApi;

    @BindView(R.id.img_material)
    ImageView mImgMaterial;
    @BindView(R.id.tv_material)
    TextView mTvMaterial;
    @BindView(R.id.img_template)
    ImageView mImgTemplate;
    @BindView(R.id.tv_template)
    TextView mTvTemplate;


    @BindView(R.id.ll_template)
    LinearLayout mLlTemplate;


    @BindView(R.id.img_daily_sentence)
    ImageView mImgDailySentence;
    @BindView(R.id.tv_daily_sentence)
    TextView mTvDailySentence;

    @BindView(R.id.img_study_materials)
    ImageView mImgStudyMaterials;
    @BindView(R.id.tv_study_materials)
    TextView mTvStudyMaterials;

    @BindView(R.id.ll_study_materials)
    LinearLayout mLlStudyMaterials;

    /**
     * The view-state checks below read the tabs' current selected state. A tab the user already
     * picked is kept, and the defaults apply only when none of the relevant tabs is selected.
     */
    @Override
    public void initData() {
        mApi = new ServerApi(mActivity);
        mQuestionApi = new QuestionApi(mActivity);
        mQuestionApi.questionBasic(new OnGetQuestionBasicListener() {
            @Override
            public void onGetQuestionBasic(QuestionBasic questionBasic, String errMsg) {
                // A null result, such as a failed request, counts as "not shown". Only
                // index_kefu_show == 0 turns the flag on and closes the service entry.
                setIsShowIn(ToolsFragment7.this, null != questionBasic && questionBasic.getIndex_kefu_show() == 0);
                if (isShowIn(ToolsFragment7.this)) {
                    closeServiceWithFlag(ToolsFragment7.this, true);
                }
            }
        });
        int machineType = AppHelper.getMachineType(mActivity);
        // An unset preference counts as the common model. It is final so the delayed lambdas can
        // capture it.
        final boolean isCommonModel = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);

        try {
            long time = PreferenceStore.getLong(mActivity, SPKey.KEY_NAME_TOOLS_SCROLL_VIEW.getKey(), 0L);
            // A stored time of 0 means the scroll hint has never finished. Only the 2500 ms task
            // writes the time, so for machine types 1, 2, 4 and 6 this first-run path repeats on
            // every load.
            if (time == 0) {
                // Scrolls to the last device item after 2000 ms. The adapter check keeps size() -
                // 1 from becoming -1 on an empty list.
                ThreadUtils.runDelayed(() -> {
                    if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                        mRvDevicesType.post(() -> {
                            mRvDevicesType.smoothScrollToPosition(getDeviceItemAdapter(ToolsFragment7.this).getData().size() - 1);
                            getDeviceItemAdapter(ToolsFragment7.this).notifyDataSetChanged();
                        });
                    }
                }, 2000L);
                if (machineType == 1 || machineType == 2 || machineType == 6 || machineType == 4) {

                } else {
                    // This runs 500 ms after the scroll to the end, so its scroll position is the
                    // one that stays. For example, with 10 items and type 0, 7 or 8 outside the
                    // common model, the list ends at position 6.
                    ThreadUtils.runDelayed(() -> {

                        if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                            mRvDevicesType.post(() -> {
                                // The timestamp is written before scrolling, so later loads take
                                // the doDeviceIndexMove path.
                                PreferenceStore.putLong(getMainActivity(ToolsFragment7.this), SPKey.KEY_NAME_TOOLS_SCROLL_VIEW.getKey(), System.currentTimeMillis());
                                if (isCommonModel) {
                                    mRvDevicesType.smoothScrollToPosition(0);
                                } else {
                                    mRvDevicesType.smoothScrollToPosition((machineType == 0 || machineType == 7 || machineType == 8) ? getDeviceItemAdapter(ToolsFragment7.this).getData().size() - 4 : 0);
                                }
                                getDeviceItemAdapter(ToolsFragment7.this).notifyDataSetChanged();
                            });
                        }
                    }, 2500L);

                }

            } else {
                doDeviceIndexMove(machineType, 2000L);
            }

        } catch (Exception e) {
            // A failure here only skips the scroll hint. The rest of the setup still runs.
            e.printStackTrace();
        }
        setupViewPager();

        getBannerData();
        mApi.getStoreTvShow(new OnCommonListener() {
            @Override
            public void onGetStoreTvInfo(final CommonReqBean bean) {
                if (bean != null && !TextUtils.isEmpty(bean.getImage_uri())) {
                    setStoreTvId(ToolsFragment7.this, bean.getId());
                    setStoreTvBean(ToolsFragment7.this, bean);
                    // The banner stays hidden until the image load reports true. Only then are the
                    // banner and its close button shown.
                    mFlStoreTvShowContainer.setVisibility(View.INVISIBLE);
                    ImageUtil.loadImageOrGifOrWebp(getMainActivity(ToolsFragment7.this), bean.getImage_uri(), mImgStoreTvShow, 2131691463, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean value) {
                            if (value) {
                                mFlStoreTvShowContainer.setVisibility(View.VISIBLE);
                                imgCloseTvShow.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    callUpdateStoreTvShowAdType(ToolsFragment7.this, bean);
                } else {
                    // A missing bean or an empty image URI keeps the banner hidden.
                    mFlStoreTvShowContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
        // 初始化功能项_底部
        initFunctionGameplayRecyclerView();
        // 初始化底部tab
        if (isCommonModel) {
            mLlTemplate.setVisibility(View.VISIBLE);
            mLlStudyMaterials.setVisibility(View.VISIBLE);
            // In the common model both tab rows are shown, and study materials is the default tab.
            if (mTvMaterial.isSelected() == false && mTvTemplate.isSelected() == false) {
                if (mTvDailySentence.isSelected() == false) {
                    mImgStudyMaterials.setSelected(true);
                    mTvStudyMaterials.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvStudyMaterials.setSelected(true);
                    mImgMaterial.setSelected(false);
                    mTvMaterial.setTypeface(Typeface.DEFAULT);
                    mTvMaterial.setSelected(false);
                    mImgTemplate.setSelected(false);
                    mTvTemplate.setTypeface(Typeface.DEFAULT);
                    mTvTemplate.setSelected(false);
                    mImgDailySentence.setSelected(false);
                    mTvDailySentence.setTypeface(Typeface.DEFAULT);
                    mTvDailySentence.setSelected(false);
                }


            }
        } else {
            // These types hide both rows. Types 0 and 16 then show the template row again, and
            // material is the default tab for every type in this group.
            if (machineType == 0 || machineType == 16 || machineType == 17 || machineType == 5 || machineType == 1 || machineType == 6 || machineType == 4) {
                mLlTemplate.setVisibility(View.GONE);
                mLlStudyMaterials.setVisibility(View.GONE);
                if (machineType == 0 || machineType == 16) {
                    mLlTemplate.setVisibility(View.VISIBLE);
                    if (mTvDailySentence.isSelected() == false && mTvTemplate.isSelected() == false) {
                        mImgStudyMaterials.setSelected(false);
                        mTvStudyMaterials.setTypeface(Typeface.DEFAULT);
                        mTvStudyMaterials.setSelected(false);
                        mImgMaterial.setSelected(true);
                        mTvMaterial.setTypeface(Typeface.DEFAULT_BOLD);
                        mTvMaterial.setSelected(true);
                        mImgTemplate.setSelected(false);
                        mTvTemplate.setTypeface(Typeface.DEFAULT);
                        mTvTemplate.setSelected(false);
                        mImgDailySentence.setSelected(false);
                        mTvDailySentence.setTypeface(Typeface.DEFAULT);
                        mTvDailySentence.setSelected(false);
                    }

                } else if (mTvTemplate.isSelected() == false && mTvDailySentence.isSelected() == false) {
                    mImgStudyMaterials.setSelected(false);
                    mTvStudyMaterials.setTypeface(Typeface.DEFAULT);
                    mTvStudyMaterials.setSelected(false);
                    mImgMaterial.setSelected(true);
                    mTvMaterial.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvMaterial.setSelected(true);
                    mImgTemplate.setSelected(false);
                    mTvTemplate.setTypeface(Typeface.DEFAULT);
                    mTvTemplate.setSelected(false);
                    mImgDailySentence.setSelected(false);
                    mTvDailySentence.setTypeface(Typeface.DEFAULT);
                    mTvDailySentence.setSelected(false);
                }
            } else if (machineType == 3 || machineType == 500) {
                mLlTemplate.setVisibility(View.VISIBLE);
                mLlStudyMaterials.setVisibility(View.VISIBLE);
                if (mTvMaterial.isSelected() == false && mTvTemplate.isSelected() == false && mTvDailySentence.isSelected() == false) {
                    mImgStudyMaterials.setSelected(true);
                    mTvStudyMaterials.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvStudyMaterials.setSelected(true);
                    mImgMaterial.setSelected(false);
                    mTvMaterial.setTypeface(Typeface.DEFAULT);
                    mTvMaterial.setSelected(false);
                    mImgTemplate.setSelected(false);
                    mTvTemplate.setTypeface(Typeface.DEFAULT);
                    mTvTemplate.setSelected(false);
                    mImgDailySentence.setSelected(false);
                    mTvDailySentence.setTypeface(Typeface.DEFAULT);
                    mTvDailySentence.setSelected(false);
                }


            }
        }
        // Pick the bottom page from the machine type or the selected tab
        int currentFragmentIndex = 1;

        if (isCommonModel) {
            if (!mTvMaterial.isSelected()) {
                if (!mTvTemplate.isSelected()) {
                    if (mTvDailySentence.isSelected()) {
                        currentFragmentIndex = 4;
                    } else {
                        currentFragmentIndex = 0;
                    }

                } else {
                    currentFragmentIndex = 2;
                }
            }
        } else {
            // Machine types 4, 7, 8, 2 and 15 always open pages 5 to 9, whatever tab is selected.
            if (machineType == 4) {
                currentFragmentIndex = 5;
            } else if (machineType == 7) {
                currentFragmentIndex = 6;
            } else if (machineType == 8) {
                currentFragmentIndex = 7;
            } else if (machineType == 2) {
                currentFragmentIndex = 8;
            } else if (machineType == 15) {
                currentFragmentIndex = 9;

            } else if (!mTvMaterial.isSelected()) {
                if (!mTvTemplate.isSelected()) {
                    if (mTvDailySentence.isSelected()) {
                        currentFragmentIndex = 4;
                    } else {
                        currentFragmentIndex = 0;
                    }

                } else {
                    // Outside the common model, the template tab opens page 2 only for type 3, and
                    // page 3 for every other type.
                    if (machineType == 3) {
                        currentFragmentIndex = 2;
                    } else {
                        currentFragmentIndex = 3;
                    }
                }
            }
        }

        switchBottomFragment(currentFragmentIndex);


        // The guide shows only after this flag has been stored as true. An unset flag shows
        // nothing.
        if (PreferenceStore.getBoolean(mActivity, SPKey.NEW_GUIDE_7.getKey("6.17.0"), false)) {
            showGuide(1500L);
        }
    }



}
