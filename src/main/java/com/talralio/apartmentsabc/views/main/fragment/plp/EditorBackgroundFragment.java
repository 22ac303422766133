/*
 * Shows a list of editor background papers, keeps one of them selected and posts selection changes
 * on the app event bus. initView binds the views and registers for events, initListener adds the
 * tap handler, and initData requests the list. The list arrives in onGetPlpLabelPaper, which
 * stores it and selects the first item when nothing is selected yet. mSelectedId and the select
 * flags on the beans form the shared selection state, changed by taps and by
 * "action_get_setting_bg" and "action_get_label_detail" events. The back arrow opens a paper
 * purchase page and the finish text posts a finish code.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.views.main.fragment.plp.adapter.BgMaterialRecAdapter;
import com.talralio.common.api.PlpApi;
import com.talralio.common.bean.EditorBGBean;
import com.talralio.common.bean.plp.GetPlpBasicEntity;
import com.talralio.common.listener.plp.OnGetPlpBasicListener;
import com.talralio.common.listener.plp.OnGetPlpLabelPaperListener;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;

public class EditorBackgroundFragment extends MyFragment
        implements OnGetPlpLabelPaperListener{

    @BindView(R.id.rcy_list)
    RecyclerView mRcyList;

    @BindView(R.id.tv_background_finish)
    TextView mTvBackgroundFinish;

    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy.
     */
    private Unbinder mUnbinder;

    private BgMaterialRecAdapter mRecAdapter;
    /**
     * Null until onGetPlpLabelPaper runs. Taps and events change select flags on its beans and
     * then call notifyDataSetChanged.
     */
    private List<EditorBGBean> mList;

    private EditorBGBean mBgBean;
    /**
     * Id of the selected background. 0 means none is chosen yet, and both onGetPlpLabelPaper and
     * updateEditEmojiWithTag then fall back to the first item.
     */
    private int mSelectedId = 0;

    public static EditorBackgroundFragment newInstance() {
        EditorBackgroundFragment fragment = new EditorBackgroundFragment();
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_editor_background;
    }


    @OnClick({R.id.iv_back, R.id.tv_background_finish})
    public void OnClickViewed(View view){
        switch (view.getId()){
            case R.id.iv_back:
                /**
                 * 打开纸张购买链接，本地没有基础数据时先从服务器获取
                 */
                GetPlpBasicEntity mPlpBasic = PreferenceStore.getObjectAs(mActivity, SPKey.KEY_NAME_PLP_BASIC.getKey(), GetPlpBasicEntity.class);
                if(mPlpBasic == null){
                    //初始化数据
                    new PlpApi(mActivity).getBasic(new OnGetPlpBasicListener() {
                        @Override
                        public void nGetPlpBasicCallback() {
                            // Storage is read again after the request, and if the data is still
                            // absent the user gets a toast instead of the shop page.
                            GetPlpBasicEntity mmPlpBasic = PreferenceStore.getObjectAs(mActivity, SPKey.KEY_NAME_PLP_BASIC.getKey(), GetPlpBasicEntity.class);
                            if(mmPlpBasic == null){
                                showToast("暂无相关购买链接");
                            }else{
                                YouZanShopActivity.newInstance(mActivity, mmPlpBasic.getPaper_app_buy_uri(),"");
                            }
                        }
                    });
                }else{
                    YouZanShopActivity.newInstance(mActivity, mPlpBasic.getPaper_app_buy_uri(),"");
                }
                break;
            case R.id.tv_background_finish://完成
                // Only posts a code; onEventCallback in this fragment does not handle it.
                IEventBus.post("action_fuction_id", "EDITOR_SETTING_BACKGROUND_FINISH");
                break;
        }
    }

    @Override
    public void initView(View mView) {
        mUnbinder = ButterKnife.bind(this, mView);
        // Paired with unRegister in onDestroy.
        IEventBus.register(this);

        mRcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; items appear once onGetPlpLabelPaper calls setList.
        mRecAdapter = new BgMaterialRecAdapter(null);
        mRcyList.setAdapter(mRecAdapter);

    }

    @Override
    public void initListener() {

        /**
         * 点击列表事件监听
         * 切换选中的背景并通知更新
         */
        mRecAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Finds the bean marked by mSelectedId. If none matches, for example because
                // mSelectedId is still 0, the tap does nothing.
                EditorBGBean bg_id = null;
                for(int i=0;i<mList.size();i++){
                    EditorBGBean test = mList.get(i);
                    if(test.getId() == mSelectedId){
                        bg_id = test;
                        break;
                    }
                }
                if(bg_id != null){
                    EditorBGBean mResult = mList.get(position);
                    /**
                     * 排除再次点击已选中的项
                     */
                    if(mSelectedId != mResult.getId()){
                        // Only the old and new beans change. Example: the selected id is 5 and the
                        // user taps the item with id 8, so bean 5 is cleared, bean 8 is set and
                        // mSelectedId becomes 8.
                        bg_id.setSelect(false);
                        mResult.setSelect(true);
                        mRecAdapter.notifyDataSetChanged();//更新列表状态
                        // This code is also one that onEventCallback handles.
                        IEventBus.post("action_get_setting_bg",mResult);//通知更新背景
                        /**
                         * 记录当前选中的背景 id
                         */
                        mSelectedId = mResult.getId();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        new PlpApi(mActivity).getPlpEditorPaper(this);//获取背景列表数据
    }

    /**
     *获取背景列表成功回调，未有选中项时默认选中第一个
     */
    @Override
    public void onGetPlpLabelPaper(List<EditorBGBean> mList) {
        this.mList = mList;
        mRecAdapter.setList(mList);
        /**
         * 初始化默认选中背景
         */
        if(this.mList != null && mList.size()>0){
            // The loop breaks on the first item when mSelectedId is 0, so it only ever picks the
            // first bean. A nonzero id set by an earlier event leaves the selection untouched.
            Iterator<EditorBGBean> iterator = mList.iterator();
            while(iterator.hasNext()){
                EditorBGBean next = iterator.next();
                if(mSelectedId == 0){
                    mSelectedId = next.getId();
                    mRecAdapter.setItemSelect(mSelectedId);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(mUnbinder != null){
            mUnbinder.unbind();
        }
        // Unregisters after unbinding, so events stop arriving once the views are cleared.
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent messageEvent) {
        // Events that arrive while the activity is finishing or destroyed are ignored.
        if(mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()){
            return;
        }
        String mCode = messageEvent.getEventCodeStr();
        if("action_get_label_detail".equals(mCode)){
            Object msg = messageEvent.getMessage();
            if(msg instanceof EditorBGBean){
                updateLabelDetailWithTag((EditorBGBean)msg);
            }
        }else if("action_get_setting_bg".equals(mCode)){
            Object msg = messageEvent.getMessage();
            if(msg instanceof EditorBGBean){
                updateEditEmojiWithTag((EditorBGBean)msg);
            }
        }
    }

    /**
     *根据背景 id 设置选中
     */
    private void updateEditEmojiWithTag(EditorBGBean bgBean){
        // The bean is recorded and the adapter is refreshed even when mList is still null.
        this.mBgBean = bgBean;
        if(mList != null){
            int mIosId = bgBean.getId();
            /**
             * id 为 0 时选中第一个
             */
            if(mIosId == 0){
                // Example: with list ids 3, 7 and 9, an id of 0 selects bean 3 and sets
                // mSelectedId to 3. An id of 7 selects only bean 7. An id that is not in the list
                // clears every flag and leaves mSelectedId unchanged.
                for(int i=0;i<mList.size();i++){
                    EditorBGBean next = mList.get(i);
                    if(i == 0){
                        this.mSelectedId = next.getId();
                        next.setSelect(true);//第一个选中
                    }else{
                        next.setSelect(false);
                    }
                }
            }else{
                for(int i=0;i<mList.size();i++){
                    EditorBGBean next = mList.get(i);
                    if(next.getId() == mIosId){
                        this.mSelectedId = mIosId;
                        next.setSelect(true);//匹配项选中
                    }else{
                        next.setSelect(false);
                    }
                }
            }
        }
        mRecAdapter.notifyDataSetChanged();
    }

    /**
     * Matches by id and re-posts the list's own bean as "action_get_setting_bg", which
     * onEventCallback routes to updateEditEmojiWithTag. The loop does not break, so every bean
     * with that id is posted, and nothing is posted when no id matches.
     */
    private void updateLabelDetailWithTag(EditorBGBean bgBean){
        if(mList == null){
            return;
        }
        for(int i=0;i<mList.size();i++) {
            EditorBGBean next = mList.get(i);
            if(bgBean.getId() == next.getId()){
                this.mBgBean = next;
                IEventBus.post("action_get_setting_bg",next);//通知更新背景
            }
        }
    }
}
