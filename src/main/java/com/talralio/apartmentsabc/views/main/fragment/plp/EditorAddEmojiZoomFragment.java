/*
 * Lets the user resize an emoji with a seek bar. The editor posts "action_get_add_emoji" carrying
 * an EditorContentBean, and the handler keeps that bean and moves the bar to its current size.
 * Each later progress change writes the size back into the same bean and reposts it as
 * "action_set_emoji_content". initView binds mSeekBar and registers with the event bus, and
 * onDestroy undoes both.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.EditorContentBean;
import com.talralio.apartmentsabc.views.main.fragment.plp.view.NumberSeekBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditorAddEmojiZoomFragment extends MyFragment {

    @BindView(R.id.seek_bar)
    NumberSeekBar mSeekBar;

    private Unbinder mUnbinder;
    /**
     * Bean shared with the editor through the event bus. It stays null until the first
     * "action_get_add_emoji" event, and until then seek changes are ignored.
     */
    private EditorContentBean mContentBean;

    public EditorAddEmojiZoomFragment() {
    }

    public static EditorAddEmojiZoomFragment newInstance() {
        EditorAddEmojiZoomFragment fragment = new EditorAddEmojiZoomFragment();
        return fragment;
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

        mSeekBar.setTextSize(24);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mContentBean == null) {
                    return;
                }
                // Sizes at or below 25 are raised to 25: progress 10 stores 25, while progress 40
                // stores 40.
                if (progress <= 25) {
                    mContentBean.setEmojiSize(25);
                } else {
                    mContentBean.setEmojiSize(progress);
                }
                // fromUser is not checked. When setProgress in updateGetTextWithTag changes the
                // value, this listener fires and the freshly received bean is posted straight back
                // with its size clamped.
                IEventBus.post("action_set_emoji_content", mContentBean);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.getProgress();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.plp_add_text_zoom_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent event) {
        // Events are dropped while the host activity is missing, finishing or destroyed, so the
        // seek bar is not touched then.
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()
                && "action_get_add_emoji".equals(event.getEventCodeStr())) {
            Object message = event.getMessage();
            if (message instanceof EditorContentBean) {
                updateGetTextWithTag((EditorContentBean) message);
            }
        }
    }

    private void updateGetTextWithTag(EditorContentBean bean) {
        this.mContentBean = bean;
        float emojiSize = bean.getEmojiSize();
        // The cast truncates, so an emoji size of 30.7 puts the bar at 30.
        int i = (int) emojiSize;
        mSeekBar.setProgress(i);
    }
}
