/*
 * Shows a two-column grid of frame styles fetched through PlpApi, with a blank frame inserted at
 * the front, and keeps one of them highlighted. Clicking a different frame loads its left, middle
 * and right images as bitmaps one after another, then posts the frame under
 * "action_get_setting_frame". When that code arrives through onEventCallback, the matching frame
 * is marked as selected. A frame that arrives before the list is kept in mFrameBean and applied
 * once onGetPlpLabelRim fills mList. mPosition and mSelectedId record the current selection and
 * are shared by the click handler, the update method and the list callback.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.views.imagepicker.util.BitmapUtil;
import com.talralio.apartmentsabc.views.main.fragment.plp.adapter.FrameMaterialRecAdapter;
import com.talralio.common.api.PlpApi;
import com.talralio.common.bean.plp.EditorFrameBean;
import com.talralio.common.listener.plp.OnGetPlpLabelRimListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑器边框fragment
 */
public class EditorFragment extends MyFragment implements OnGetPlpLabelRimListener {

    private Unbinder mUnbinder;

    @BindView(R.id.mTvFrame_finish)
    TextView mTvFrameFinish;
    @BindView(R.id.mRcyList)
    RecyclerView mRcyList;

    /**
     * Null until onGetPlpLabelRim runs; updateGetTextWithTag skips its list work while it is null.
     */
    private List<EditorFrameBean> mList;
    private FrameMaterialRecAdapter mRecAdapter;
    /**
     * Last frame passed to updateGetTextWithTag, kept so onGetPlpLabelRim can reapply it when the
     * list arrives after the event.
     */
    private EditorFrameBean mFrameBean;
    private PlpApi mPlpApi;
    /**
     * Index in mList of the highlighted frame; it starts at 0, which makes onGetPlpLabelRim select
     * the blank frame it inserts there.
     */
    private int mPosition = 0;
    /**
     * Id of the highlighted frame; the click handler only acts while some frame in mList carries
     * this id.
     */
    private int mSelectedId = 0;


    /**
     * 设置布局id
     *
     * @return layout
     */
    @Override
    public int setLayoutId() {
        return R.layout.fragment_frame;
    }


    @Override
    public void initData() {
        // Two columns; the adapter starts with no data and is filled by addData in
        // onGetPlpLabelRim.
        mRcyList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecAdapter = new FrameMaterialRecAdapter(null);
        mRcyList.setAdapter(mRecAdapter);
        mRecAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseAdapter, @NonNull View view, int position) {
                EditorFrameBean mSelectedBean = null;
                int newPosition = 0;
                // The loop only checks that a frame with mSelectedId exists; when one does,
                // newPosition takes the clicked position, not the index of the match. If none
                // matches, mSelectedBean stays null and the click is ignored.
                for (int index = 0; index < mList.size(); index++) {
                    EditorFrameBean bean = mList.get(index);
                    if (bean.getId() == mSelectedId) {
                        mSelectedBean = bean;
                        newPosition = position;
                        break;
                    }
                }
                // Clicking the highlighted position again does nothing. Example: with mPosition 0,
                // a click on 3 gives oldPosition 0 and mPosition 3, and item 0 is deselected while
                // item 3 is selected.
                if (mSelectedBean != null && mPosition != newPosition) {
                    final int oldPosition = mPosition;
                    mPosition = newPosition;
                    final EditorFrameBean tmpBean = mList.get(position);
                    // A frame with the same id as the current selection is not reloaded.
                    if (mSelectedId != tmpBean.getId()) {
                        mList.get(oldPosition).setSelect(false);
                        mList.get(position).setSelect(true);
                        mRecAdapter.notifyDataSetChanged();
                        // The three images are fetched in a chain, each load started from the
                        // previous one's callback, so the event at the end carries all three
                        // bitmaps.
                        BitmapUtil.loadUrlBitmap(mList.get(position).getLeft_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                            @Override
                            public void onUrlToBitMapReceive(Bitmap bitmap) {
                                mList.get(position).setBitmap_left_img_uri(bitmap);
                                BitmapUtil.loadUrlBitmap(mList.get(position).getMiddle_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                                    @Override
                                    public void onUrlToBitMapReceive(Bitmap bitmap) {
                                        mList.get(position).setBitmap_middle_img_uri(bitmap);
                                        BitmapUtil.loadUrlBitmap(mList.get(position).getRight_img_uri(), new BitmapUtil.UrlToBitMapListener() {
                                            @Override
                                            public void onUrlToBitMapReceive(Bitmap bitmap) {
                                                mList.get(position).setBitmap_right_img_uri(bitmap);
                                                // Posts under the same code that onEventCallback
                                                // listens for, so the chosen frame can come back
                                                // into updateGetTextWithTag.
                                                IEventBus.post("action_get_setting_frame", mList.get(position));
                                            }
                                        });
                                    }
                                });
                            }
                        });
                        // Set as soon as the loads start, before any bitmap arrives, so the next
                        // click is compared against the new id.
                        mSelectedId = tmpBean.getId();
                    }
                }
            }
        });
        mPlpApi = new PlpApi(mActivity);
        // Results come back through onGetPlpLabelRim, which this fragment implements.
        mPlpApi.getLabelRim(this);
    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.mTvFrame_finish})
    public void OnClickViewed(View view) {
        switch (view.getId()) {
            case R.id.mTvFrame_finish:
                // Signals that the frame step is finished; no frame is sent here, because each
                // click has already posted its choice.
                IEventBus.post("action_fuction_id", "EDITOR_SETTING_FRAME_FINISH");
                break;
        }

    }


    public static EditorFragment newInstance() {
        EditorFragment fragment = new EditorFragment();
        return fragment;
    }


    /**
     * Marks the frame with the matching id as selected and clears all others. Id 0 selects index 0
     * and resets mPosition to 0. If the list has not arrived yet, only mFrameBean is stored.
     */
    private void updateGetTextWithTag(EditorFrameBean EditorFrameBean) {
        mFrameBean = EditorFrameBean;
        if (mList != null) {
            int id = EditorFrameBean.getId();
            EditorFrameBean mSelectedBean = null;
            // Id 0 maps to the first entry, which is the blank frame that onGetPlpLabelRim puts at
            // index 0.
            if (id == 0) {
                for (int index = 0; index < mList.size(); index++) {
                    mSelectedBean = mList.get(index);
                    if (index == 0) {
                        mPosition = 0;
                        mSelectedId = id;
                        mSelectedBean.setSelect(true);
                    } else {
                        mSelectedBean.setSelect(false);
                    }
                }
            } else {
                // For any other id, each matching entry is selected and the rest are cleared; with
                // duplicate ids the last match sets mPosition. If none matches, every entry ends
                // up unselected while mPosition and mSelectedId keep their old values.
                for (int index = 0; index < mList.size(); index++) {
                    mSelectedBean = mList.get(index);
                    if (mSelectedBean.getId() == id) {
                        mPosition = index;
                        mSelectedId = mSelectedBean.getId();
                        mSelectedBean.setSelect(true);
                    } else {
                        mSelectedBean.setSelect(false);
                    }
                }
            }
            mRecAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void initView(View root) {
        // Binds the annotated views and registers for bus events; onDestroy reverses both.
        mUnbinder = ButterKnife.bind(this, root);
        IEventBus.register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null if initView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        IEventBus.unRegister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent messageEvent) {
        // Events are dropped while the host activity is missing, finishing or destroyed;
        // ThreadMode.MAIN delivers them on the main thread, where the adapter can be touched.
        if (mActivity != null) {
            if (mActivity.isDestroyed() || mActivity.isFinishing()) {
                return;
            }
            if ("action_get_setting_frame".equals(messageEvent.getEventCodeStr())) {
                Object object = messageEvent.getMessage();
                if (object instanceof EditorFrameBean) {
                    updateGetTextWithTag((EditorFrameBean) object);
                }
            }
        }
    }


    @Override
    public void onGetPlpLabelRim(List<EditorFrameBean> list) {
        // A null result still yields a one-entry list holding just the blank frame.
        if (list == null) {
            list = new ArrayList<>();
        }
        // 在列表首位加入一个空边框
        EditorFrameBean bean_empty = new EditorFrameBean();
        bean_empty.setThumb_uri("http://assets.example/resource/file/2.png");
        bean_empty.setLeft_img_uri("http://assets.example/resource/file/2.png");
        bean_empty.setMiddle_img_uri("http://assets.example/resource/file/2.png");
        bean_empty.setRight_img_uri("http://assets.example/resource/file/2.png");
        bean_empty.setLeft_width(0);
        bean_empty.setRight_width(0);
        bean_empty.setMiddle_width(0);
        bean_empty.setBottom_margin(0);
        bean_empty.setTop_margin(0);
        // Inserting at index 0 shifts every fetched frame one place, so index 0 is always the
        // blank frame.
        list.add(0, bean_empty);
        // mPosition is 0 unless a click has already moved it, so by default the blank frame is
        // selected.
        list.get(mPosition).setSelect(true);
        mList = list;
        mRecAdapter.addData(list);
        // Applies a frame that arrived through the bus before the list did.
        if (mFrameBean != null) {
            updateGetTextWithTag(mFrameBean);
        }
    }
}
