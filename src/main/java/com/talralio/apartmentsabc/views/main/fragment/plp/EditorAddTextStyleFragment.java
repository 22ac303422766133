/*
 * Edits the style of the shared EditorContentBean: bold, italic and underline toggles, three
 * alignment buttons and a tick seek bar for text size. "action_get_add_text" loads every control
 * from a bean, and "action_text_seekbar_val" updates only the size. Each user change is written
 * into that same bean object and then posted as "action_set_text_content", so subscribers see the
 * change at once. The seek bar value is also saved to PreferenceStore under a font-size key
 * derived from PlpEditorActivity.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.activity.plp.PlpEditorActivity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.EditorContentBean;
import com.talralio.common.sp.SPKey;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.TickSeekBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;
import com.warkiz.tickseekbar.SeekParams;

public class EditorAddTextStyleFragment extends MyFragment {

    @BindView(R.id.tv_text_bold)
    TextView mTvTextBold;
    @BindView(R.id.tv_text_italic)
    TextView mTvTextItalic;
    @BindView(R.id.tv_text_underline)
    TextView mTvTextUnderline;
    @BindView(R.id.tv_text_textleft)
    TextView mTvTextTextleft;
    @BindView(R.id.tv_text_textmid)
    TextView mTvTextTextmid;
    @BindView(R.id.tv_text_textright)
    TextView mTvTextTextright;
    @BindView(R.id.seekBar)
    TickSeekBar mSeekBar;
    private Unbinder mUnbinder;
    /**
     * Null until one of the two events arrives; the click and seek handlers dereference it, so
     * they depend on a bean having been delivered first.
     */
    private EditorContentBean mContentBean;

    public static EditorAddTextStyleFragment newInstance() {
        return new EditorAddTextStyleFragment();
    }

    /**
     * Alignment is matched without regard to case, and a value other than the three leaves the
     * alignment buttons unchanged. setTextAlignSelectStyte also writes back the upper-case form,
     * so "center" becomes "CENTER".
     */
    private void updateGetTextWithTag(EditorContentBean update) {
        mContentBean = update;
        mSeekBar.setProgress(mContentBean.getTextSize());
        mTvTextBold.setSelected(mContentBean.getTextBold());
        mTvTextItalic.setSelected(mContentBean.getTextItalic());
        mTvTextUnderline.setSelected(mContentBean.getTextUnderline());
        if (mContentBean.getTextAlign().equalsIgnoreCase("LEFT")) {
            setTextAlignSelectStyte(0);
        } else if (mContentBean.getTextAlign().equalsIgnoreCase("CENTER")) {
            setTextAlignSelectStyte(1);

        } else if (mContentBean.getTextAlign().equalsIgnoreCase("RIGHT")) {
            setTextAlignSelectStyte(2);

        }
    }

    /**
     * Only the size changes; the toggles and alignment keep their current state.
     */
    private void updateTextSeekBarWithTag(EditorContentBean update) {

        mContentBean = update;
        mSeekBar.setProgress(mContentBean.getTextSize());
    }

    @OnClick({R.id.tv_text_bold, R.id.tv_text_italic, R.id.tv_text_underline, R.id.tv_text_textleft, R.id.tv_text_textmid, R.id.tv_text_textright})
    public void OnClickViewed(View v) {
        switch (v.getId()) {
            case R.id.tv_text_bold:
                setTextStyle(0);
                break;
            case R.id.tv_text_italic:
                setTextStyle(1);
                break;
            case R.id.tv_text_underline:
                setTextStyle(2);
                break;
            case R.id.tv_text_textleft:
                setTextAlignSelectStyte(0);
                break;
            case R.id.tv_text_textmid:
                setTextAlignSelectStyte(1);
                break;
            case R.id.tv_text_textright:
                setTextAlignSelectStyte(2);

                break;
            default:
                break;
        }

        // Posts after every click, including the default path, even when nothing changed.
        IEventBus.post("action_set_text_content", mContentBean);

    }

    @Override
    public void initListener() {
        // onSeeking fires for every step while dragging, so each step updates the bean, saves the
        // preference and posts an event.
        mSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {

            @Override
            public void onSeeking(SeekParams params) {
                int mProgress = params.progress;
                EditorAddTextStyleFragment.getContentBean(EditorAddTextStyleFragment.this).setTextSize(mProgress);
                // The preference key depends on PlpEditorActivity's simple class name, so renaming
                // that class would change where the size is stored.
                PreferenceStore.putInt(getActivity(), SPKey.FONT_SIZE.getKey(PlpEditorActivity.class.getSimpleName()), mProgress);

                IEventBus.post("action_set_text_content", EditorAddTextStyleFragment.getContentBean(EditorAddTextStyleFragment.this));

            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
            }
        });

    }

    @Override
    public void initData() {


    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_editor_add_text_style;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        IEventBus.unRegister(this);
    }


    @Override
    public void initView(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        IEventBus.register(this);

    }

    /**
     * Handles only events that carry an EditorContentBean, and only while the host activity is
     * alive; the seek-bar code is checked first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent event) {
        String eventCodeStr;
        if (null != mActivity && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
            eventCodeStr = event.getEventCodeStr();
            if ("action_text_seekbar_val".equals(eventCodeStr) && null != event.getMessage() && event.getMessage() instanceof EditorContentBean) {
                updateTextSeekBarWithTag((EditorContentBean) event.getMessage());
            } else if ("action_get_add_text".equals(eventCodeStr) && null != event.getMessage() && event.getMessage() instanceof EditorContentBean) {
                updateGetTextWithTag((EditorContentBean) event.getMessage());
            }

        }
    }

    /**
     * Clears all three buttons and then selects one, so for 0 to 2 exactly one is selected and the
     * bean gets "LEFT", "CENTER" or "RIGHT". Any other index leaves none selected and the bean
     * unchanged.
     */
    private void setTextAlignSelectStyte(int index) {
        mTvTextTextleft.setSelected(false);
        mTvTextTextmid.setSelected(false);
        mTvTextTextright.setSelected(false);
        if (index == 0) {
            mTvTextTextleft.setSelected(true);
            mContentBean.setTextAlign("LEFT");
        } else if (index == 1) {
            mTvTextTextmid.setSelected(true);
            mContentBean.setTextAlign("CENTER");
        } else if (index == 2) {
            mTvTextTextright.setSelected(true);
            mContentBean.setTextAlign("RIGHT");
        }
    }


    /**
     * Index 0 is bold, 1 is italic and 2 is underline, and each flips the flag. For example, bold
     * true becomes false and the bold button is deselected. Any other index changes nothing.
     */
    private void setTextStyle(int index) {

        if (index == 0) {
            if (mContentBean.getTextBold()) {
                mContentBean.setTextBold(false);
                mTvTextBold.setSelected(mContentBean.getTextBold());
                mContentBean.setTextBold(mContentBean.getTextBold());
            } else {
                mContentBean.setTextBold(true);
                mTvTextBold.setSelected(mContentBean.getTextBold());
                mContentBean.setTextBold(mContentBean.getTextBold());
            }

        }
        if (index == 1) {
            if (mContentBean.getTextItalic()) {
                mContentBean.setTextItalic(false);
                mTvTextItalic.setSelected(mContentBean.getTextItalic());
                mContentBean.setTextItalic(mContentBean.getTextItalic());
            } else {
                mContentBean.setTextItalic(true);
                mTvTextItalic.setSelected(mContentBean.getTextItalic());
                mContentBean.setTextItalic(mContentBean.getTextItalic());
            }
        }
        if (index == 2) {
            if (mContentBean.getTextUnderline()) {
                mContentBean.setTextUnderline(false);
                mTvTextUnderline.setSelected(mContentBean.getTextUnderline());
                mContentBean.setTextUnderline(mContentBean.getTextUnderline());
            } else {
                mContentBean.setTextUnderline(true);
                mTvTextUnderline.setSelected(mContentBean.getTextUnderline());
                mContentBean.setTextUnderline(mContentBean.getTextUnderline());
            }
        }
    }

    /**
     * A static accessor that lets the seek-bar listener's anonymous class read the current bean.
     */
    private static EditorContentBean getContentBean(EditorAddTextStyleFragment fragment) {
        return fragment.mContentBean;
    }

}
