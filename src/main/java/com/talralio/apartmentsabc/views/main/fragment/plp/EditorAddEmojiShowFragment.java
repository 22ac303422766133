/*
 * Shows the emoji catalogue as two lists: categories on the left and a five-column grid of the
 * selected category's items on the right. initData requests the catalogue from PlpApi, and
 * onGetPlpLabelEmoji inserts a "recent use" category at index 0 whose items come from a list
 * stored in PreferenceStore. Tapping an item writes its category index, position and icon URI into
 * the shared EditorContentBean, adds it to the recent list, loads its bitmap and posts the bean as
 * "action_set_emoji_content". An "action_get_add_emoji" event restores the highlighted category
 * and checked item from a bean. mLeftPosition and mRightPosition hold the current selections
 * across these paths.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.EditorContentBean;
import com.talralio.apartmentsabc.views.imagepicker.util.BitmapUtil;
import com.talralio.apartmentsabc.views.main.fragment.plp.adapter.EmojiShowLeftRecAdapter;
import com.talralio.apartmentsabc.views.main.fragment.plp.adapter.EmojiShowRightRecAdapter;
import com.talralio.common.api.PlpApi;
import com.talralio.common.bean.plp.EditorAddEmojiShowBean;
import com.talralio.common.bean.plp.EditorAddEmojiShowBean.ItemsBean;
import com.talralio.common.listener.plp.OnGetPlpLabelEmojiListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;

public class EditorAddEmojiShowFragment extends MyFragment implements OnGetPlpLabelEmojiListener {

    @BindView(R.id.rec_left)
    RecyclerView mRecLeft;
    @BindView(R.id.rec_right)
    RecyclerView mRecRight;
    private Unbinder mUnbinder;
    private EditorContentBean mContentBean;
    /**
     * Null until the catalogue callback arrives; afterwards index 0 holds the recent-use category.
     */
    private List<EditorAddEmojiShowBean> mList;
    /**
     * Recent items, stored under "PREFERENCES_EDITOR_EMOJI_ID_LIST" and kept free of duplicate ids
     * by the grid click handler.
     */
    private List<ItemsBean> mHistoryList = new ArrayList<>();
    /**
     * Starts at 1 because index 0 is the inserted recent-use category, so the first catalogue
     * category is shown initially.
     */
    private int mLeftPosition = 1;
    /**
     * -1 means no grid item has been tapped yet.
     */
    private int mRightPosition = -1;
    private PlpApi mPlpApi;
    private EmojiShowLeftRecAdapter mLeftAdapter;
    private EmojiShowRightRecAdapter mRightAdapter;

    /**
     * Does nothing until the catalogue has loaded. Otherwise it moves the category highlight to
     * the bean's emojiType, clears the check flag of every item in every category, then checks the
     * bean's emojiID within that category. Example: a bean with type 2 and id 3 highlights
     * category 2, checks its fourth item and fills the grid with category 2.
     */
    private void updateGetTextWithTag(@NonNull EditorContentBean bean) {
        mContentBean = bean;
        if (mList != null) {
            mList.get(mLeftPosition).setType(false);
            mLeftPosition = mContentBean.getEmojiType();
            mList.get(mLeftPosition).setType(true);
            //更新当前选中的主分类
            mLeftAdapter.notifyDataSetChanged();
            //更新次分类
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getItems() != null) {
                    for (int j = 0; j < mList.get(i).getItems().size(); j++) {
                        mList.get(i).getItems().get(j).setCheck(false);
                    }
                }
            }
            // In each branch the bean's emojiID is checked unless it is -1, which means no item is
            // chosen and leaves every item unchecked.
            if (mRightPosition != -1) {
                if (mRightPosition != mContentBean.getEmojiID()) {
                    if (mRightPosition < mList.get(mLeftPosition).getItems().size()) {
                        mList.get(mLeftPosition).getItems().get(mRightPosition).setCheck(false);
                    }
                    if (mContentBean.getEmojiID() != -1) {
                        mList.get(mLeftPosition).getItems().get(mContentBean.getEmojiID()).setCheck(true);
                    }

                } else {
                    if (mContentBean.getEmojiID() != -1) {
                        mList.get(mLeftPosition).getItems().get(mContentBean.getEmojiID()).setCheck(true);
                    }
                }
            } else {
                if (mContentBean.getEmojiID() != -1) {
                    mList.get(mLeftPosition).getItems().get(mContentBean.getEmojiID()).setCheck(true);
                }
            }
            //左侧分类最近使用的emojiID加入
            mHistoryList = (List<ItemsBean>) PreferenceStore.getGenericObject(getContext(), "PREFERENCES_EDITOR_EMOJI_ID_LIST");
            mList.get(0).setItems(mHistoryList);
            mRightAdapter.setList(mList.get(mLeftPosition).getItems());
            mRightAdapter.notifyDataSetChanged();

        }

    }

    public static EditorAddEmojiShowFragment newInstance() {
        EditorAddEmojiShowFragment fragment = new EditorAddEmojiShowFragment();
        return fragment;
    }


    @Override
    public void initData() {
        // The result comes back through onGetPlpLabelEmoji on this fragment as the listener.
        mPlpApi = new PlpApi(mActivity);
        mPlpApi.getPlpEditorEmoticon(EditorAddEmojiShowFragment.this);


    }

    @Override
    public void onGetPlpLabelEmoji(List<EditorAddEmojiShowBean> list) {
        // Any exception is printed and not rethrown, so adapters may be left holding partial data.
        try {
            this.mList = list;
            if (mList != null) {
                // The "-1" icon URI marks the synthetic recent category. Inserting it at index 0
                // shifts every catalogue category up by one; list and mList are the same object.
                EditorAddEmojiShowBean recentUse = new EditorAddEmojiShowBean();//最近使用
                recentUse.setTitle(getResources().getString(R.string.editor_emoji_recent_use));
                recentUse.setIcon_uri("-1");
                list.add(0, recentUse);
                // Guards against a catalogue too short to contain the default category.
                if (mList.size() > mLeftPosition) {
                    mList.get(mLeftPosition).setType(true);
                }
            }
            mLeftAdapter.setList(mList);

            if (mList != null && mList.size() > mLeftPosition) {
                mRightAdapter.setList(mList.get(mLeftPosition).getItems());
            }

            // The stored history fills category 0; flags are cleared and saved back so no stored
            // item begins checked.
            mHistoryList = (List<ItemsBean>) PreferenceStore.getGenericObject(getContext(), "PREFERENCES_EDITOR_EMOJI_ID_LIST");
            if (mList != null && mList.size() > 0) {
                mList.get(0).setItems(mHistoryList);
            }
            if (mHistoryList != null) {
                for (int i = 0; i < mHistoryList.size(); i++) {
                    mHistoryList.get(i).setCheck(false);
                }
                PreferenceStore.putObject(getContext(), "PREFERENCES_EDITOR_EMOJI_ID_LIST", mHistoryList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

        // Re-tapping the current category does nothing. Otherwise the grid scrolls to the top, the
        // highlight moves, and the grid gets the new category's items.
        mLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (mLeftPosition != position) {
                    mRecRight.smoothScrollToPosition(0);
                    mList.get(mLeftPosition).setType(false);
                    mList.get(position).setType(true);
                    mLeftAdapter.notifyDataSetChanged();
                    mLeftPosition = position;
                    mRightAdapter.setList(mList.get(position).getItems());
                    mRightAdapter.notifyDataSetChanged();
                }

            }
        });
        // Handles a grid tap: records the selection in the bean, marks the item, updates the
        // recent list and posts the bean once the image is loaded.
        mRightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // emojiType is the category index including the recent slot, and emojiID is the
                // position inside that category; updateGetTextWithTag reads them back the same
                // way.
                mContentBean.setEmojiContentState(true);
                mContentBean.setEmojiType(mLeftPosition);
                mContentBean.setEmojiID(position);
                mContentBean.setEmojiURI(mList.get(mLeftPosition).getItems().get(position).getIcon_uri());
                // Clearing every category keeps at most one item checked across the whole
                // catalogue.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getItems() != null) {
                        for (int j = 0; j < mList.get(i).getItems().size(); j++) {
                            mList.get(i).getItems().get(j).setCheck(false);
                        }

                    }
                }
                if (mRightPosition != -1) {
                    if (mRightPosition != position) {
                        mList.get(mLeftPosition).getItems().get(position).setCheck(true);
                    } else {
                        mList.get(mLeftPosition).getItems().get(position).setCheck(true);
                    }
                } else {
                    mList.get(mLeftPosition).getItems().get(position).setCheck(true);
                }

                //点中的图片加入最近使用
                ItemsBean addRecentUse = mList.get(mLeftPosition).getItems().get(position);
                // Items are compared by id, so an item already in the history is not added again;
                // new ids go to the end. With no stored history a new list is started.
                if (mHistoryList != null) {
                    boolean isAddState = false;
                    for (int i = 0; i < mHistoryList.size(); i++) {
                        if (mHistoryList.get(i).getId() == addRecentUse.getId()) {
                            isAddState = true;
                        }
                    }
                    if (!isAddState)
                        mHistoryList.add(addRecentUse);
                } else {
                    mHistoryList = new ArrayList<ItemsBean>();
                    mHistoryList.add(addRecentUse);
                }
                // Reattached so category 0 shows the addition, then saved so the history persists.
                mList.get(0).setItems(mHistoryList);
                PreferenceStore.putObject(getContext(), "PREFERENCES_EDITOR_EMOJI_ID_LIST", mHistoryList);


                // The bean is posted only inside the callback, after its bitmap is set.
                BitmapUtil.urlToBitmap(mList.get(mLeftPosition).getItems().get(position).getIcon_uri(),new BitmapUtil.UrlToBitMapListener() {
                    @Override
                    public void onUrlToBitMapReceive(Bitmap mBitmap) {
                        mContentBean.setEmojiBitmap(mBitmap);
                        IEventBus.post("action_set_emoji_content", mContentBean);
                    }
                });


                // Remembers the tapped position; notifyDataSetChanged redraws the check marks.
                mRightPosition = position;
                mRightAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        IEventBus.register(this);
        // Adapters start with no data until the catalogue arrives. They are created here, so
        // initListener needs initView to have run first.
        mRecLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        mLeftAdapter = new EmojiShowLeftRecAdapter(null);
        mRecLeft.setAdapter(mLeftAdapter);

        mRecRight.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRightAdapter = new EmojiShowRightRecAdapter(null);
        mRecRight.setAdapter(mRightAdapter);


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
        // Ignores events while the activity is gone or finishing, events with other codes, and
        // payloads that are not an EditorContentBean.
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
        return R.layout.fragment_editor_add_emoji_show;
    }
}
