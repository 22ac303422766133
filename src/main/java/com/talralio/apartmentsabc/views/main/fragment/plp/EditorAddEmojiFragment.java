/*
 * Hosts the editor's emoji panel, in which two child fragments share one container and a row of
 * tool icons picks which of them is visible. initData adds both children under the tags TAG and
 * TAG1 and shows the first. A tool click goes through setToolEmojiSelectState, which swaps the
 * visible child with changeFragment and frames the chosen icon. The EditorContentBean that the add
 * and finish buttons read or post arrives only through an "action_get_add_emoji" bus event. Views
 * and bus registration are set up in initView and released in onDestroy.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseFragment;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.EditorContentBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditorAddEmojiFragment extends MyFragment {

    /**
     * Tag under which initData adds the show child; changeFragment compares its argument against
     * it and against TAG1 to decide which child to reveal.
     */
    private static String TAG = "EditorAddEmojiShowFragment";

    private static String TAG1 = "EditorAddEmojiZoomFragment";

    /**
     * Assigned only through updateGetTextWithTag from the bus event, so it stays null until an
     * "action_get_add_emoji" event has arrived.
     */
    private EditorContentBean mContentBean = null;

    /**
     * Reassigned on every changeFragment call from getChildFragmentManager().
     */
    private FragmentManager mFragmentManager = null;
    private BaseFragment mEditorAddEmojiShowFragment = null;
    private BaseFragment mEditorAddEmojiZoomFragment = null;
    @BindView(R.id.tvEmojiFinish)
    TextView mTvEmojiFinish;
    @BindView(R.id.iv_add_new_emoji)
    ImageView mIvAddNewEmoji;
    @BindView(R.id.iv_emoji_show)
    ImageView mIvEmojiShow;
    @BindView(R.id.iv_emoji_zoom)
    ImageView mIvEmojiZoom;
    private Unbinder mUnbinder;

    /**
     * Hides both children, then shows the one whose tag matches, so at most one is visible; a tag
     * matching neither leaves both hidden. Both child fields must already be set by initData.
     */
    private void changeFragment(@NonNull String currentTage) {
        mFragmentManager = getChildFragmentManager();//创建碎片管理器
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();//开启一个事务
        fragmentTransaction.hide(mEditorAddEmojiShowFragment);
        fragmentTransaction.hide(mEditorAddEmojiZoomFragment);

        if (currentTage.equals(TAG)) {

            fragmentTransaction.show(mEditorAddEmojiShowFragment);

        } else if (currentTage.equals(TAG1)) {

            fragmentTransaction.show(mEditorAddEmojiZoomFragment);

        }
        // commit schedules the transaction rather than running it at once, so the visibility
        // change appears on a later main-thread pass.
        fragmentTransaction.commit();
    }

    public static EditorAddEmojiFragment newInstance() {

        EditorAddEmojiFragment fragment = new EditorAddEmojiFragment();
        return fragment;
    }

    /**
     * Index 0 selects the show child and 1 the zoom child. Both frames are cleared first so only
     * the chosen icon carries the border drawable; any other index clears both frames and leaves
     * the visible child unchanged.
     */
    private void setToolEmojiSelectState(int index) {

        mIvEmojiShow.setBackground(null);

        mIvEmojiZoom.setBackground(null);
        if (index == 0) {
            changeFragment(TAG);
            mIvEmojiShow.setBackground(mActivity.getResources().getDrawable(R.drawable.biankuang));
        } else if (index == 1) {
            changeFragment(TAG1);
            mIvEmojiZoom.setBackground(mActivity.getResources().getDrawable(R.drawable.biankuang));
        }
    }

    /**
     * Every incoming bean resets the panel to the show tab, whichever tab was open before.
     */
    private void updateGetTextWithTag(EditorContentBean bean) {
        mContentBean = bean;

        setToolEmojiSelectState(0);
    }

    @OnClick({R.id.iv_emoji_show, R.id.iv_emoji_zoom, R.id.iv_add_new_emoji, R.id.tvEmojiFinish})
    public void OnClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_emoji_show: {//选择emoji
                setToolEmojiSelectState(0);
                break;
            }
            case R.id.iv_emoji_zoom: {
                setToolEmojiSelectState(1);
                break;
            }
            case R.id.iv_add_new_emoji: {//添加emoji
                // The add request is only posted when the bean reports that an emoji is currently
                // chosen.
                if (mContentBean.isEmojiContentState()) {//选择了emoji
                    IEventBus.post("action_fuction_id", "EDITOR_ADD_EMOJI_ADD_NEW_EMOJI");
                }


                break;
            }
            case R.id.tvEmojiFinish: {//点击Emoji添加完成
                // Hands the current bean back to subscribers as the finished result.
                IEventBus.post("action_enoji_finish", mContentBean);
                break;
            }
        }
    }

    /**
     * Both children are added to home_lay_body in one transaction. The later changeFragment
     * transaction is committed after it, so it hides the zoom child once both exist.
     */
    @Override
    public void initData() {

        FragmentManager fragmentManager = getChildFragmentManager();//创建碎片管理器
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();//开启一个事务
        mEditorAddEmojiShowFragment = EditorAddEmojiShowFragment.newInstance();
        mEditorAddEmojiZoomFragment = EditorAddEmojiZoomFragment.newInstance();
        fragmentTransaction.add(R.id.home_lay_body, mEditorAddEmojiShowFragment, TAG);
        fragmentTransaction.add(R.id.home_lay_body, mEditorAddEmojiZoomFragment, TAG1);
        fragmentTransaction.commit();

        changeFragment(TAG);

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view) {
        // Binds the fields and click handlers; nothing in OnClickViewed or setToolEmojiSelectState
        // works before this runs.
        mUnbinder = ButterKnife.bind(this, view);
        IEventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null)
            mUnbinder.unbind();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent messageEvent) {
        // Events are ignored while the activity is gone or finishing, when they carry a code other
        // than "action_get_add_emoji", or when the payload is not an EditorContentBean.
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()
                && "action_get_add_emoji".equals(messageEvent.getEventCodeStr())) {
            Object mMessage = messageEvent.getMessage();
            if (mMessage instanceof EditorContentBean) {
                updateGetTextWithTag((EditorContentBean) mMessage);
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_editor_add_emoji;
    }
}
