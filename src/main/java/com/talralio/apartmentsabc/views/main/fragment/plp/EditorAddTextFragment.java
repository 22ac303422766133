/*
 * Runs the add-text toolbar, which has keyboard, font, style, add-new-text and finish buttons
 * above a container holding three child fragments, with one child visible at a time. initData adds
 * all three children under the tags TAG, TAG1 and TAG2 and shows the keyboard child. After that,
 * each click calls setToolTextSelectState to highlight an icon and changeFragmemt to swap the
 * visible child, and some clicks post event-bus messages. The fragment also keeps the latest
 * EditorContentBean received as "action_get_add_text", and the keyboard button re-posts it under
 * that code. The bound views and the bus registration are set up in initView and released in
 * onDestroy.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.EditorContentBean;
import com.talralio.apartmentsabc.utils.AppHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditorAddTextFragment extends MyFragment {

    /**
     * These fields are filled when initView calls ButterKnife.bind, and they are set back to null
     * when onDestroy calls unbind.
     */
    @BindView(R.id.iv_keyboard)
    ImageView mIvKeyboard;
    @BindView(R.id.iv_font)
    ImageView mIvFont;
    @BindView(R.id.iv_text_style)
    ImageView mIvTextStyle;
    @BindView(R.id.iv_add_new_text)
    ImageView mIvAddNewText;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    private Unbinder mUnbinder;
    private FragmentManager mFragmentManager;
    /**
     * The three child fragments are created in initData; changeFragmemt dereferences all of them,
     * so it cannot run before initData.
     */
    private Fragment mEditorAddTextKeyBoardFragment;
    private Fragment mEditorAddTextFontFragment;
    private Fragment mEditorAddTextStyleFragment;
    /**
     * Holds the most recent bean received as "action_get_add_text" and stays null until the first
     * such event arrives.
     */
    private EditorContentBean mContentBean;
    /**
     * Each tag is used both to register a child with the fragment manager and as the key
     * changeFragmemt matches on.
     */
    public static String TAG = "EditorSettingFragment";
    public static String TAG1 = "EditorFragment";
    public static String TAG2 = "EditorLengthFragment";

    public static EditorAddTextFragment newInstance() {
        return new EditorAddTextFragment();
    }


    /**
     * Hides all three children and shows only the one whose tag matches, so a tag outside TAG,
     * TAG1 and TAG2 leaves the container empty.
     */
    private void changeFragmemt(String fragment_tag) {
        mFragmentManager = getChildFragmentManager();
        // hide all child fragments, then show the one matching the tag
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.hide(mEditorAddTextKeyBoardFragment);
        fragmentTransaction.hide(mEditorAddTextFontFragment);
        fragmentTransaction.hide(mEditorAddTextStyleFragment);
        if (fragment_tag.equals(TAG))
            fragmentTransaction.show(mEditorAddTextKeyBoardFragment);
        else if (fragment_tag.equals(TAG1))
            fragmentTransaction.show(mEditorAddTextFontFragment);
        else if (fragment_tag.equals(TAG2))
            fragmentTransaction.show(mEditorAddTextStyleFragment);
        fragmentTransaction.commit();


    }

    /**
     * Only stores the bean; nothing on screen changes here.
     */
    private void updateTextWithTag(EditorContentBean update) {
        mContentBean = update;

    }

    @OnClick({R.id.tv_finish, R.id.iv_keyboard, R.id.iv_font, R.id.iv_text_style, R.id.iv_add_new_text})

    public void OnClickViewed(View v) {
        // Every branch except default resets the highlight and visible child first, so icon and
        // child stay paired (0 with TAG, 1 with TAG1, 2 with TAG2).
        switch (v.getId()) {
            case R.id.iv_add_new_text:
                AppHelper.hideKeyboardForActivity(mActivity);
                setToolTextSelectState(0);
                changeFragmemt(TAG);
                // The message here is a plain string, not a bean, so subscribers that check for
                // EditorContentBean ignore it.
                IEventBus.post("action_text_add_new_text", "EDITOR_ADD_TEXT_ADD_NEW_TEXT");
                break;
            case R.id.iv_keyboard:
                setToolTextSelectState(0);
                changeFragmemt(TAG);
                // The keyboard and style children reload their views from this bean, and this
                // fragment also receives its own post. If mContentBean is still null, subscribers
                // skip the event because they require a non-null message.
                IEventBus.post("action_get_add_text", mContentBean);
                break;
            case R.id.iv_font:
                setToolTextSelectState(1);
                changeFragmemt(TAG1);
                AppHelper.hideKeyboardForActivity(mActivity);
                break;
            case R.id.iv_text_style:
                setToolTextSelectState(2);
                changeFragmemt(TAG2);
                AppHelper.hideKeyboardForActivity(mActivity);
                break;
            case R.id.tv_finish:
                setToolTextSelectState(0);
                changeFragmemt(TAG);
                AppHelper.hideKeyboardForActivity(mActivity);
                IEventBus.post("action_text_finish", "EDITOR_ADD_TEXT_FINISH");
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {


    }

    @Override
    public void initData() {
        // All three children are added in one transaction, and changeFragmemt then commits a
        // second transaction on the same manager. The transactions run in order, so the keyboard
        // child ends up as the only visible one.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        mEditorAddTextKeyBoardFragment = EditorAddTextKeyBoardFragment.newInstance();
        mEditorAddTextFontFragment = EditorAddTextFontFragment.newInstance();
        mEditorAddTextStyleFragment = EditorAddTextStyleFragment.newInstance();
        fragmentTransaction.add(R.id.fl_addtext_fragment, mEditorAddTextKeyBoardFragment, TAG);
        fragmentTransaction.add(R.id.fl_addtext_fragment, mEditorAddTextFontFragment, TAG1);
        fragmentTransaction.add(R.id.fl_addtext_fragment, mEditorAddTextStyleFragment, TAG2);
        fragmentTransaction.commit();
        changeFragmemt(TAG);


    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_editor_add_text;
    }

    @Override
    public void onDestroy() {
        // Undoes both steps of initView; mUnbinder stays null if initView never ran, and the check
        // covers that case.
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
     * Events that arrive after the host activity is destroyed or finishing are dropped before they
     * touch any views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent event) {
        String eventCodeStr;
        if (null != mActivity && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
            eventCodeStr = event.getEventCodeStr();
            if ("action_get_add_text".equals(eventCodeStr) && null != event.getMessage() && event.getMessage() instanceof EditorContentBean) {
                updateTextWithTag((EditorContentBean) event.getMessage());
            }
        }
    }

    /**
     * Clears all three backgrounds before setting one, so at most one icon is highlighted. An
     * index outside 0 to 2 leaves none highlighted, and the add-new-text icon is never
     * highlighted.
     */
    public void setToolTextSelectState(int index) {
        mIvKeyboard.setBackground(null);
        mIvFont.setBackground(null);
        mIvTextStyle.setBackground(null);
        if (index == 0) {
            mIvKeyboard.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_text_menu_bg));

        } else if (index == 1) {
            mIvFont.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_text_menu_bg));

        } else if (index == 2) {
            mIvTextStyle.setBackground(mActivity.getResources().getDrawable(R.drawable.ic_text_menu_bg));


        }
    }
}
