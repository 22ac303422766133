/*
 * Lets the user switch the stored A4 mode between the values 0 and 1 and confirm the switch. The
 * value saved under "a4_model" is read when the view is built to mark the current mode; tapping a
 * mode option only changes the pending mCurrentModel and enables the confirm button when it
 * differs from the saved value. Confirming opens a popup whose callback saves the pending value,
 * records an analytics event, redraws the marks, may show the A4 paper type dialog when a printer
 * is ready, and posts two refresh events for other screens.
 */
package com.talralio.apartmentsabc.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomChgA4BusunessHintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.AnalyticsTracker;
import unnamed.Popups;
import unnamed.PreferenceStore;

/**
 * 切换商务模式
 */
public class ChgA4BusinessModelActivity extends MyActivity {

    @BindView(R.id.home_header_view)
    HomeHeaderView mHomeHeaderView;
    @BindView(R.id.tv_chg_model)
    TextView tvChgModel;
    @BindView(R.id.iv_common_model)
    ImageView mIvCommonModel;
    @BindView(R.id.iv_business_model)
    ImageView mIvBusinessModel;
    @BindView(R.id.ll_common_model)
    LinearLayout mllCommonModel;
    @BindView(R.id.ll_business_model)
    LinearLayout mllBusinessModel;

    /**
     * Pending choice; it differs from the saved preference only between a mode tap and
     * confirmation.
     */
    private int mCurrentModel = -1; // -1 ,  0:   common, 1:  Business

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ChgA4BusinessModelActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_material_chg_a4_business;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        ImmersionBar.with(this).titleBar(mHomeHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // A missing preference counts as mode 0; a stored value other than 0 or 1 leaves both
        // marks and backgrounds as the layout defines them.
        mCurrentModel = PreferenceStore.getInt(this, "a4_model", 0);


        if (mCurrentModel == 0) {
            mIvCommonModel.setVisibility(View.VISIBLE);
            mIvBusinessModel.setVisibility(View.INVISIBLE);

            mllCommonModel.setBackgroundResource(R.drawable.shape_material_item_bkg);
            mllBusinessModel.setBackgroundResource(0);

        } else if (mCurrentModel == 1) {
            mIvCommonModel.setVisibility(View.INVISIBLE);
            mIvBusinessModel.setVisibility(View.VISIBLE);

            mllCommonModel.setBackgroundResource(0);
            mllBusinessModel.setBackgroundResource(R.drawable.shape_material_item_bkg);
        }
        //默认应该无法点击，当切换事变化的时候可点击
        tvChgModel.setClickable(false);
        tvChgModel.setAlpha(0.4f);
    }

    /**
     * Two handlers use raw view ids rather than R constants; these must match the ids in the
     * layout and in the generated binding, which wires the same three views to this method.
     */
    @OnClick({2131362242, 2131362240, R.id.tv_chg_model})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case 2131362242:
                // Only the background highlight and the pending value change here; the check marks
                // move only when the choice is confirmed.
                mCurrentModel = 0;
                mllCommonModel.setBackgroundResource(R.drawable.shape_material_item_bkg);
                mllBusinessModel.setBackgroundResource(0);
                // The saved value is read again on every tap, so choosing the saved mode again
                // disables the button once more.
                if(PreferenceStore.getInt(this, "a4_model", 0)==mCurrentModel) {
                    tvChgModel.setClickable(false);
                    tvChgModel.setAlpha(0.4f);
                }
                else
                {
                    tvChgModel.setClickable(true);
                    tvChgModel.setAlpha(1f);
                }
                break;
            case 2131362240:
                mCurrentModel = 1;
                mllCommonModel.setBackgroundResource(0);
                mllBusinessModel.setBackgroundResource(R.drawable.shape_material_item_bkg);
                if(PreferenceStore.getInt(this, "a4_model", 0)==mCurrentModel) {
                    tvChgModel.setClickable(false);
                    tvChgModel.setAlpha(0.4f);
                }
                else
                {
                    tvChgModel.setClickable(true);
                    tvChgModel.setAlpha(1f);
                }
                break;
            case R.id.tv_chg_model:
                // The popup runs this callback when the user confirms; it acts on mCurrentModel as
                // it stands at that moment.
                CustomChgA4BusunessHintPopup editDialog = new CustomChgA4BusunessHintPopup(this, new OnCustomItemClickListener<Integer>() {
                    @Override
                    public void onCustomItemClick(int nothing) {
                        PreferenceStore.putInt(ChgA4BusinessModelActivity.this, "a4_model", mCurrentModel);

                        if (mCurrentModel == 0) {
                            //add 统计
                            AnalyticsTracker.getInstance().onEvent(ChgA4BusinessModelActivity.this, "my_moshi_tongyong", "我的_切换模式_通用模式");

                            mIvCommonModel.setVisibility(View.VISIBLE);
                            mIvBusinessModel.setVisibility(View.INVISIBLE);

                            mllCommonModel.setBackgroundResource(R.drawable.shape_material_item_bkg);
                            mllBusinessModel.setBackgroundResource(0);

                        } else if (mCurrentModel == 1) {
                            //add 统计
                            AnalyticsTracker.getInstance().onEvent(ChgA4BusinessModelActivity.this, "my_moshi_shangwu", "我的_切换模式_商务模式");
                            mIvCommonModel.setVisibility(View.INVISIBLE);
                            mIvBusinessModel.setVisibility(View.VISIBLE);

                            mllCommonModel.setBackgroundResource(0);
                            mllBusinessModel.setBackgroundResource(R.drawable.shape_material_item_bkg);
                        }
                        //默认应该无法点击，当切换事变化的时候可点击
                        tvChgModel.setClickable(false);
                        tvChgModel.setAlpha(0.4f);
                        // The flag is read before it is reset to false, so the paper type dialog
                        // can appear only for the confirmation that first finds it true.
                        boolean isFirstA4Machine2Hint = PreferenceStore.getBoolean(ChgA4BusinessModelActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        PreferenceStore.putBoolean(ChgA4BusinessModelActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                        // The dialog needs both a ready printer and a supported model; otherwise
                        // the flag is still cleared and the hint is skipped.
                        if (PrintManager2.getInstance().isPrinterReady()) {
                            if (PrintManager2.getInstance().isCurrentModelSupported()) {
                                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();

                                if(isFirstA4Machine2Hint)
                                    showA4PaperTypeDialog(devInfo, null);

                            }
                        }
                        //通知刷新
                        IEventBus.post(new EventBusEntity("EVENT_CHANGE_MODEL"));
                        // Both events are posted whatever the printer state and after the
                        // preference is saved, so listeners reading "a4_model" see the new value.
                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_A4_BUSINESS_MODEL"));
                    }
                });
                // The popup ignores back presses and taps outside it.
                new Popups.PopupBuilder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(editDialog).show();
                break;
        }
    }

}
