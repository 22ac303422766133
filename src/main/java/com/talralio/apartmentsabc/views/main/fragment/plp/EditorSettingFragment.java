/*
 * Shows the editor's current settings for frame, fixed length, background and orientation, and
 * turns taps on its icons into requests to the rest of the editor. State flows in through
 * onEventCallback: other parts post MessageEvents whose code string picks a handler, and each
 * handler rewrites the matching detail text and icon, keeping the latest length and orientation
 * beans in fields. Taps flow out through IEventBus.post, mostly as "action_fuction_id" with a
 * function name; save and print post only after a permission request reports success. initView
 * must run first to bind views and register for events, and onDestroy undoes both.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.EditorSettingLengthBean;
import com.talralio.apartmentsabc.model.EditorSettingOrientationBean;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.EditorBGBean;
import com.talralio.common.bean.plp.EditorFrameBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;

/**
 * 编辑选项界面
 */
public class EditorSettingFragment extends MyFragment {

    @BindView(R.id.iv_frame)
    ImageView mIvFrame;
    @BindView(R.id.iv_length)
    ImageView mIvLength;
    @BindView(R.id.iv_background)
    ImageView mIvBackground;
    @BindView(R.id.iv_src)
    ImageView mIvSrc;
    @BindView(R.id.iv_orientation)
    ImageView mIvOrientation;

    @BindView(R.id.tv_frame_detail)
    TextView mTvFrameDetail;
    @BindView(R.id.tv_length_detail)
    TextView mTvLengthDetail;
    @BindView(R.id.tv_background_detail)
    TextView mTvBackgroundDetail;
    @BindView(R.id.tv_orientation_detail)
    TextView mTvOrientationDetail;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_print)
    TextView mTvPrint;


    // 选项位置
    @BindView(R.id.lv_position)
    LinearLayout lvPosition;
    @BindView(R.id.iv_split_position)
    ImageView ivSplitPosition;

    // 长度
    @BindView(R.id.lv_length)
    LinearLayout lvLength;
    @BindView(R.id.iv_split_length)
    ImageView ivSplitLength;

    // 背景
    @BindView(R.id.lv_bg)
    LinearLayout lvBg;
    @BindView(R.id.iv_bg)
    ImageView ivBg;


    /**
     * Holds the binding made in initView; onDestroy releases it, and it stays null if the view was
     * never bound.
     */
    private Unbinder mUnbinder;
    /**
     * 方向
     */
    private EditorSettingOrientationBean mSettingOrientationBean;
    // 长度
    private EditorSettingLengthBean mSettingLengthBean;
    /**
     * 宽度
     */
    private int mWidth;

    /**
     * Returns a new instance with no arguments; all state is built later in initData.
     */
    public static EditorSettingFragment newInstance() {
        return new EditorSettingFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_editor_setting;
    }

    /**
     * Both beans start empty, so the orientation tap has a bean to flip even before any
     * orientation event arrives.
     */
    @Override
    public void initData() {
        // 长度
        mSettingLengthBean = new EditorSettingLengthBean();
        // 方向
        mSettingOrientationBean = new EditorSettingOrientationBean();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        // Views are bound before registering, so handlers, which all write to bound views, find
        // those fields set.
        mUnbinder = ButterKnife.bind(this, view);
        IEventBus.register(this);
    }

    @Override
    public void onDestroy() {

        // The unbinder is null if initView never ran, so the guard skips unbinding; unregistering
        // here keeps later events from reaching views that unbind has cleared.
        super.onDestroy();
        if (null != mUnbinder)
            mUnbinder.unbind();
        IEventBus.unRegister(this);
    }

    /**
     * Runs on the main thread because every branch writes to views. It does nothing once the host
     * activity is gone; otherwise the code string selects one branch, and each typed branch acts
     * only when the message has the expected class, so a message of another type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent event) {
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
            return;
        }
        String eventCodeStr = event.getEventCodeStr();

        //更新设置内容
        if ("action_get_setting_frame".equals(eventCodeStr)) {
            Object message = event.getMessage();
            if (message instanceof EditorFrameBean)
                updateSettingFrameWithTag((EditorFrameBean) message);

        } //更新设置长度内容
        else if ("action_get_setting_length".equals(eventCodeStr)) {
            Object message = event.getMessage();
            if (message instanceof EditorSettingLengthBean)
                updateGetTextWithTag((EditorSettingLengthBean) message);

        }//更新设置方向内容
        else if ("action_get_setting_orientation".equals(eventCodeStr)) {
            Object message = event.getMessage();
            if (message instanceof EditorSettingOrientationBean)
                updateGetOrientationWithTag((EditorSettingOrientationBean) message);
        } // 长度选择
        else if ("action_setting_length_finish".equals(eventCodeStr)) {
            Object message = event.getMessage();
            if (message instanceof EditorSettingLengthBean)
                updateSettingLengthWithTag((EditorSettingLengthBean) message);
        } // 背景选择
        else if ("action_get_setting_bg".equals(eventCodeStr)) {
            Object message = event.getMessage();
            if (message instanceof EditorBGBean)
                updateSettingBGWithTag((EditorBGBean) message);
        } // 模板设置隐藏
        else if ("action_get_setting_hide".equals(eventCodeStr)) {
            boolean isHide = (Boolean) event.getMessage();
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }

            // isHide true hides the position row and its divider and shows the length and
            // background rows; false does the opposite, so only one of the two groups is visible.
            // Example: true gives position GONE, length VISIBLE, background VISIBLE.
            lvPosition.setVisibility(isHide ? View.GONE : View.VISIBLE);
            ivSplitPosition.setVisibility(isHide ? View.GONE : View.VISIBLE);

            lvLength.setVisibility(isHide ? View.VISIBLE : View.GONE);
            ivSplitLength.setVisibility(isHide ? View.VISIBLE : View.GONE);

            lvBg.setVisibility(isHide ? View.VISIBLE : View.GONE);
            ivBg.setVisibility(isHide ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * 更新获取 边框
     */
    private void updateSettingFrameWithTag(EditorFrameBean bean) {
        // An id of 0 means no frame and shows the "none" text with image f2; any other id shows
        // the "has" text with f4.
        if (bean.getId() == 0) {
            mTvFrameDetail.setText(getString(R.string.plp_page_frame_none));
            mIvFrame.setImageResource(R.mipmap.f2);
        } else {
            mTvFrameDetail.setText(getString(R.string.plp_page_frame_has));
            mIvFrame.setImageResource(R.mipmap.f4);
        }
    }

    /**
     * 更新获取 固定宽度
     */
    private void updateGetTextWithTag(EditorSettingLengthBean bean) {

        // Keeps the bean as the current length and copies its size into mWidth. The text is the
        // size in millimetres followed by the restrict or free string, chosen by isLengthType; a
        // size of 50 with the type set reads "50mm" then the restrict string.
        mSettingLengthBean = bean;
        mWidth = mSettingLengthBean.getLengthSize();
        if (mSettingLengthBean.isLengthType())
            mTvLengthDetail.setText(mWidth + "mm" + getString(R.string.plp_page_length_ristrict));
        else {
            mTvLengthDetail.setText(mWidth + "mm" + getString(R.string.plp_page_length_free));
        }

    }

    /**
     * 更新获取 背景
     */
    private void updateSettingBGWithTag(EditorBGBean bean) {
        // A bean without a title leaves both the text and the image unchanged.
        if (bean.getTitle() == null) {
            return;
        }
        // The activity check comes before the image load, which is given the activity as its
        // context.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        mTvBackgroundDetail.setText(bean.getTitle());
        ImageUtil.loadUrlImageForActivity(getActivity(), bean.getBg_uri(), mIvSrc);
    }

    /**
     * 更新获取 固定宽度
     */
    private void updateSettingLengthWithTag(EditorSettingLengthBean bean) {

        // Gives the same result as updateGetTextWithTag, reached from the length-selection finish
        // event instead of the settings fetch.
        mSettingLengthBean = bean;
        mWidth = bean.getLengthSize();
        if (mSettingLengthBean.isLengthType())
            mTvLengthDetail.setText(mWidth + "mm" + getString(R.string.plp_page_length_ristrict));
        else {
            mTvLengthDetail.setText(mWidth + "mm" + getString(R.string.plp_page_length_free));
        }

    }


    /**
     * 更新获取方向信息
     */
    private void updateGetOrientationWithTag(EditorSettingOrientationBean bean) {
        mSettingOrientationBean = bean;
        // Shows the horizontal text and a selected icon when isRotate is true, and the vertical
        // text with an unselected icon otherwise.
        if (mSettingOrientationBean != null) {
            if (mSettingOrientationBean.isRotate()) {
                mIvOrientation.setSelected(true);
                mTvOrientationDetail.setText(getString(R.string.plp_page_orientation_horz));
            } else {
                mIvOrientation.setSelected(false);
                mTvOrientationDetail.setText(getString(R.string.plp_page_orientation_vert));
            }
        }
    }


    /**
     * Frame, length and background taps only post a function name and change nothing in this
     * fragment.
     */
    @OnClick({R.id.iv_frame, R.id.iv_length, R.id.iv_background, R.id.iv_orientation, R.id.tv_save, R.id.tv_print})
    public void OnClickViewed(View v) {
        switch (v.getId()) {
            case R.id.iv_frame://边框
                IEventBus.post("action_fuction_id", "EDITOR_SETTING_FRAME");
                break;
            case R.id.iv_length://固定长度
                IEventBus.post("action_fuction_id", "EDITOR_SETTING_LENGTH");
                break;
            case R.id.iv_background://背景
                IEventBus.post("action_fuction_id", "EDITOR_SETTING_BACKGROUND");
                break;
            case R.id.iv_orientation:
                // Flips the stored rotate flag and updates icon and text at once, then posts the
                // whole bean under the same code onEventCallback handles for orientation; with no
                // bean held the tap does nothing.
                if (mSettingOrientationBean != null) {
                    if (mSettingOrientationBean.isRotate()) {
                        mIvOrientation.setSelected(false);
                        mTvOrientationDetail.setText(getString(R.string.plp_page_orientation_vert));
                        mSettingOrientationBean.setRotate(false);
                    } else {
                        mIvOrientation.setSelected(true);
                        mTvOrientationDetail.setText(getString(R.string.plp_page_orientation_horz));
                        mSettingOrientationBean.setRotate(true);
                    }
                    IEventBus.post("action_get_setting_orientation", mSettingOrientationBean);
                }
                break;

            case R.id.tv_save: //保存
                // Logs the tap, then asks for the permissions; EDITOR_SETTING_SAVE is posted only
                // when the callback receives true, so a refusal leaves the tap with no effect
                // beyond the log.
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_creat-label_save", "首页-新建我的标签-保存");
                PermissionRequester.getInstance().requestPermission(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean aBoolean) {
                        if (aBoolean) {
                            IEventBus.post("action_fuction_id", "EDITOR_SETTING_SAVE");
                        }
                    }
                }, PermissionConstants.PERMISSIONS);
                break;
            case R.id.tv_print: //打印
                // Uses the same permission gate as save, posting EDITOR_SETTING_PRINT only on
                // success.
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_click_new-label_print", "首页-新建我的标签-打印");
                PermissionRequester.getInstance().requestPermission(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean aBoolean) {
                        if (aBoolean) {
                            IEventBus.post("action_fuction_id", "EDITOR_SETTING_PRINT");
                        }
                    }
                }, PermissionConstants.PERMISSIONS);
                break;

            default:
                break;
        }
    }


}
