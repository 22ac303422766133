/*
 * Lets the user pick knowledge points from a three-level tree and hands the picks back to the
 * caller. initView reads the cap and book info from the intent. It then shows a tree passed in by
 * the caller, or fetches one through WikiApi, whose callback feeds the same refreshView.
 * refreshView marks entries cached by an earlier Flutter-flow pick, builds the adapter's node tree
 * and posts a KNOWLEDGEPOINT_MESSAGE event. onEventAysn answers that event by rebuilding the
 * request entries, the joined names and the count label from the tree's select flags. The confirm
 * button returns those results and, when jump_type is set, also caches them in preferences and
 * sends them to Flutter over a MethodChannel.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.R2;
import com.talralio.apartmentsabc.ai.adapter.node.tree.KnowledgePointNodeTreeAdapter;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.ai.EventKnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildren2Bean;
import com.talralio.common.bean.ai.KnowledgePointChildrenBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;
import com.talralio.common.listener.wiki.OnGetAiCourseNodesListener;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.DataUtil;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * @describe 选择知识点页面
 */
public class SelectKnowledgePointsActivity extends BaseActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, OnGetAiCourseNodesListener {

    /**
     * ImmersionBar uses this header as the title bar, so it is laid out below the status bar.
     */
    @BindView(R2.id.headerView)
    HomeHeaderView mHeaderView;

    /**
     * 知识点最大可选数量
     **/
    private int mKnowledgeSize;
    /**
     * 选择的知识点数量
     **/
    private int mPoint = 0;

    /**
     * Shows the count computed by onEventAysn; the confirm button parses this text back into an
     * int to check the cap.
     */
    @BindView(R2.id.tv_knowledge_point_size)
    TextView mTvKnowledgePointSize;//已选中的知识点个数
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerView;//知识点展示的recyclerview

    /**
     * Built with the cap from the intent; onEventAysn and resetKnowledge keep its selected size
     * equal to the count label.
     */
    private KnowledgePointNodeTreeAdapter mKnowledgePointNodeTreeAdapter;
    /**
     * The full tree. It comes from the intent's konwledge_points when present, or is replaced by
     * the API result. It goes back to the caller under the same key, so the caller can reopen the
     * page with its flags intact.
     */
    private ArrayList<KnowledgePointBean> mKowledgePointBeans;

    private Unbinder unbinder;

    /**
     * 选中的知识点信息
     **/
    private ArrayList<RequestKnowledgeBean> mRequestKnowledgeBeans;
    /**
     * Top-level nodes handed to the adapter; cleared and refilled by each refreshView and also
     * carried in the posted event.
     */
    private ArrayList<BaseNode> mListFirst;

    private WikiApi mWikiApi;
    /**
     * Its text book entity supplies the course and text book ids for the fetch and the course id
     * stamped on cached entries.
     */
    public SelectBookInfoCacheBean mSelectBookInfoCacheBean;
    //从缓存中读取的已选知识点
    private ArrayList<RequestKnowledgeBean> mFlutterCacheKowledgePointBeans1;
    /**
     * Set only when no tree came with the intent; when non-empty, it turns on the cache echo in
     * refreshView and the preference and Flutter output on confirm.
     */
    private String jumpType;
    /**
     * Channel named knowledgeRefresh on the application's shared Flutter engine; created at the
     * end of initView and used only on confirm.
     */
    MethodChannel mMethodChannel;
    private ArrayList<RequestKnowledgeBean> mFlutterCacheKowledgePointBeans;
    //选中的知识点名称，以、分隔
    private String mSelectKnowledgeName = "";

    @Override
    public int setLayoutId() {
        return R.layout.activity_select_knowledge_points;
    }

    @Override
    public void initView() {
        // Binding must happen before any bound view field is used below.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.colorWhite)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Registered before refreshView can post its event further down; unregistered in
        // onDestroy.
        IEventBus.register(this);

        mRequestKnowledgeBeans = new ArrayList<>();
        mListFirst = new ArrayList<>();
        mKowledgePointBeans = new ArrayList<>();

        mWikiApi = new WikiApi(this);

        Bundle bundle = getIntent().getExtras();
        // A missing cap reads as 0, which the confirm check treats as no limit.
        mKnowledgeSize = bundle.getInt("konwledge_point_size", 0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mKnowledgePointNodeTreeAdapter = new KnowledgePointNodeTreeAdapter(false, mKnowledgeSize);
        mRecyclerView.setAdapter(mKnowledgePointNodeTreeAdapter);
        mSelectBookInfoCacheBean = (SelectBookInfoCacheBean) getIntent().getSerializableExtra("select_book_info");

        //选中的知识点进行回显
        ArrayList<KnowledgePointBean> tempObj = getIntent().getParcelableArrayListExtra("konwledge_points");
        // A non-empty tree from the caller wins and skips both the cache and the network fetch.
        if (null != tempObj && tempObj.size() > 0) {
            mKowledgePointBeans.addAll(tempObj);

        } else {
            jumpType = bundle.getString("jump_type");
            if (!TextUtils.isEmpty(jumpType)) {
                //缓存知识点数据
                String cacheKowledgeStr = PreferenceStore.getStringWithDefault(this, SPKey.CACHE_KNOWLEDGE_INFO.getKey(), "");
                // The cache is the JSON list that the confirm button writes in the Flutter flow,
                // so it reads back as RequestKnowledgeBean entries whose node ids refreshView
                // matches.
                if (!TextUtils.isEmpty(cacheKowledgeStr)) {
                    mFlutterCacheKowledgePointBeans1 = new Gson().fromJson(cacheKowledgeStr, new TypeToken<List<RequestKnowledgeBean>>() {
                    }.getType());
                }
            }
        }
        // Both sources end in refreshView; cached picks can only mark a fetched tree, because the
        // cache is read only when no tree was passed in.
        if (null != mKowledgePointBeans && mKowledgePointBeans.size() > 0) {
            refreshView(mKowledgePointBeans);

        } else {
            // The fetched tree arrives in onGetAiCourseNodesCallback, which calls refreshView.
            mWikiApi.getAiCourseNodes(mSelectBookInfoCacheBean.getOnGetTextBookEntity().getCourseId(),
                    mSelectBookInfoCacheBean.getOnGetTextBookEntity().getTextBookId(),
                    this);
        }
        //与flutter通信的通道
        mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "knowledgeRefresh");
    }

    /**
     * 刷新自定义树形结构
     */
    private void refreshView(List<KnowledgePointBean> list) {

        //处理flutter->native的数据回显
        if (!TextUtils.isEmpty(jumpType)) {
            // The echo runs only in the Flutter flow and only when the cache held entries; with a
            // caller-supplied tree, jumpType stays null and this block is skipped.
            if (null != mFlutterCacheKowledgePointBeans1 && mFlutterCacheKowledgePointBeans1.size() > 0) {
                if (null != mFlutterCacheKowledgePointBeans1 && mFlutterCacheKowledgePointBeans1.size() > 0) {
                    if (null != list && list.size() > 0) {
                        // Each cached node id is searched level by level. A top-level match ends
                        // the scan of the whole list. A second-level match ends only the scan of
                        // that top node's children. A third-level match ends only that child's
                        // grandchildren.
                        for (int j = 0; j < mFlutterCacheKowledgePointBeans1.size(); j++) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId() == mFlutterCacheKowledgePointBeans1.get(j).getNode_id()) {
                                    list.get(i).setSelect(true);
                                    break;
                                }

                                for (int k = 0; k < list.get(i).getSubNodes().size(); k++) {
                                    if (list.get(i).getSubNodes().get(k).getId() == mFlutterCacheKowledgePointBeans1.get(j).getNode_id()) {
                                        list.get(i).getSubNodes().get(k).setSelect(true);
                                        break;
                                    }
                                    for (int l = 0; l < list.get(i).getSubNodes().get(k).getSubNodes().size(); l++) {
                                        // Third-level nodes are matched against the cached entry's
                                        // node id, like the two upper levels.
                                        if (list.get(i).getSubNodes().get(k).getSubNodes().get(l).getId() == mFlutterCacheKowledgePointBeans1.get(j).getNode_id()) {
                                            list.get(i).getSubNodes().get(k).getSubNodes().get(l).setSelect(true);
                                            break;
                                        }
                                    }
                                }
                            }
                            // Still inside the per-entry loop, parent flags are derived from
                            // children. An unmarked top node becomes marked only if every
                            // second-level child is marked at that point. A marked child with
                            // grandchildren keeps its mark only when all of them are marked.
                            // Example: a marked child with A marked and B unmarked is set back to
                            // unmarked.
                            for (int i = 0; i < list.size(); i++) {
                                if (!list.get(i).isSelect()) {
                                    if (list.get(i).getSubNodes().size() > 0) {
                                        boolean time = true;
                                        for (int k = 0; k < list.get(i).getSubNodes().size(); k++) {
                                            if (list.get(i).getSubNodes().get(k).isSelect()) {
                                                boolean time2 = true;
                                                if (list.get(i).getSubNodes().get(k).getSubNodes().size() > 0) {
                                                    for (int l = 0; l < list.get(i).getSubNodes().get(k).getSubNodes().size(); l++) {
                                                        if (!list.get(i).getSubNodes().get(k).getSubNodes().get(l).isSelect()) {
                                                            time2 = false;
                                                            break;
                                                        }
                                                    }
                                                    list.get(i).getSubNodes().get(k).setSelect(time2);
                                                }
                                            } else {
                                                time = false;
                                                break;
                                            }
                                        }
                                        list.get(i).setSelect(time);
                                    }
                                }
                            }
                        }

                    }
                }

            }
        }

        // Builds the adapter tree: grandchildren become each child's child nodes, and children
        // become each top node's child nodes. Each top node's getSubNodes() is read without a null
        // check, while a child's grandchild list may be null.
        mListFirst.clear();
        for (int i = 0; i < list.size(); i++) {
            List<BaseNode> childNodes = new ArrayList<>();
            boolean selected = false;
            for (int j = 0; j < list.get(i).getSubNodes().size(); j++) {
                List<BaseNode> grandchildNodes = new ArrayList<>();
                if (list.get(i).getSubNodes().get(j).getSubNodes() != null) {
                    for (int k = 0; k < list.get(i).getSubNodes().get(j).getSubNodes().size(); k++)
                        grandchildNodes.add(list.get(i).getSubNodes().get(j).getSubNodes().get(k));
                    list.get(i).getSubNodes().get(j).setChildNode(grandchildNodes);
                }
                // A marked child is opened and also opens its top node below, so echoed picks are
                // visible without tapping.
                if (list.get(i).getSubNodes().get(j).isSelect()) {
                    list.get(i).getSubNodes().get(j).setExpanded(true);
                    selected = true;
                }
                childNodes.add(list.get(i).getSubNodes().get(j));
            }
            list.get(i).setChildNode(childNodes);

            if (list.get(i).isSelect() || selected) {
                list.get(i).setExpanded(true);
            }
            mListFirst.add(list.get(i));

        }

        mKnowledgePointNodeTreeAdapter.setList(mListFirst);
        mKnowledgePointNodeTreeAdapter.notifyDataSetChanged();

        //通知重新统计选中的知识点
        EventKnowledgePointBean mKnowledgePointBean = new EventKnowledgePointBean();
        // The event carries the top-level nodes so onEventAysn can recount the flags set above.
        // With ThreadMode.MAIN, a registered subscriber reached by a main-thread post is called
        // before post returns.
        mKnowledgePointBean.setBaseNodes(mListFirst);
        Bundle bundle = new Bundle();
        bundle.putSerializable("message", mKnowledgePointBean);
        EventAyncObject eventAyncObject = new EventAyncObject("KNOWLEDGEPOINT_MESSAGE", bundle);
        EventBus.getDefault().post(eventAyncObject);

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R2.id.knowledge_first_view, R2.id.knowledge_second_view})
    public void onClickListener(View view) {
        // Repeated taps on the same view inside the utility's window are dropped, on top of
        // ButterKnife's own debouncing.
        if (ClickUtils.isFastClick(view.getId()))
            return;
        // The first view clears every pick; the second confirms and closes the page.
        if (view.getId() == R.id.knowledge_first_view) {
            resetKnowledge();

        } else if (view.getId() == R.id.knowledge_second_view) {
            // The count comes from the label set by onEventAysn. Example: with a cap of 5 and a
            // label of 6, the limit toast shows and nothing is returned; a cap of 0 skips this
            // check.
            String mKnowledgeSizeStr = mTvKnowledgePointSize.getText().toString().trim();
            if (mKnowledgeSize > 0 && Integer.valueOf(mKnowledgeSizeStr) > mKnowledgeSize) {
                ToastUtils.show("最多选择" + mKnowledgeSize + "个知识点");
                return;
            }
            // An empty pick is refused, so a confirmed result always holds at least one entry.
            if (mRequestKnowledgeBeans == null || mRequestKnowledgeBeans.size() == 0) {
                ToastUtils.show("请选择知识点");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("select_konwledge_point_list", mRequestKnowledgeBeans);
            bundle.putString("konwledge_size", mKnowledgeSizeStr);
            bundle.putParcelableArrayList("konwledge_points", mKowledgePointBeans);
            // Flutter flow only: each entry is stamped with the book's course id before being
            // written, so the JSON that initView reads back later carries it.
            if (!TextUtils.isEmpty(jumpType)) {
                mFlutterCacheKowledgePointBeans = mRequestKnowledgeBeans;
                for (int i = 0; i < mRequestKnowledgeBeans.size(); i++) {
                    mRequestKnowledgeBeans.get(i).setCourse_id(mSelectBookInfoCacheBean.getOnGetTextBookEntity().getCourseId());

                }
                PreferenceStore.putString2(this, SPKey.CACHE_KNOWLEDGE_INFO.getKey(), new Gson().toJson(mRequestKnowledgeBeans));
                PreferenceStore.putString2(this, SPKey.CACHE_KNOWLEDGE_NAME_INFO.getKey(), mSelectKnowledgeName);
                // The stored size is the adapter's selected size, which onEventAysn keeps equal to
                // the label count; a null adapter stores 0.
                PreferenceStore.putInt(this, SPKey.CACHE_KNOWLEDGE_SIZE.getKey(), mKnowledgePointNodeTreeAdapter != null ? mKnowledgePointNodeTreeAdapter.getmSelectedSize() : 0);
                //把选中的知识点传给flutter
                Map<String, Object> map = new HashMap<String, Object>();
                // Flutter receives, through its knowledgeData method, the joined names, the
                // entries as JSON and the size.
                map.put("knowledge", mSelectKnowledgeName);
                map.put("knowledgeId", new Gson().toJson(mRequestKnowledgeBeans));
                map.put("knowledgeSize", mKnowledgePointNodeTreeAdapter != null ? mKnowledgePointNodeTreeAdapter.getmSelectedSize() : 0);
                mMethodChannel.invokeMethod("knowledgeData", map);
                //设置回调值
                intent.putExtra("native_page_url", jumpType);
                // The same map is also returned as a Serializable extra (HashMap implements it),
                // next to jump_type echoed under native_page_url.
                intent.putExtra("ActivityResult", (Serializable) map);

            }
            // The bundle extras are added in both flows, after any Flutter-flow extras.
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 重置
     */
    private void resetKnowledge() {
        //设置重置
        for (int x = 0; x < mKnowledgePointNodeTreeAdapter.getData().size(); x++) {
            // The adapter's flat data may hold any of the three node types; each one is unmarked
            // through its own type.
            if (mKnowledgePointNodeTreeAdapter.getData().get(x) instanceof KnowledgePointBean) {
                KnowledgePointBean knowledgePointBean = (KnowledgePointBean) mKnowledgePointNodeTreeAdapter.getData().get(x);
                knowledgePointBean.setSelect(false);
                // Sub-nodes are also cleared through their top-level bean, which reaches
                // second- and third-level nodes that are not in the adapter's flat data.
                for (KnowledgePointChildrenBean knowledgePointChildrenBean : knowledgePointBean.getSubNodes()) {
                    knowledgePointChildrenBean.setSelect(false);
                    if (knowledgePointChildrenBean.getSubNodes() != null) {
                        for (int l = 0; l < knowledgePointChildrenBean.getSubNodes().size(); l++) {
                            knowledgePointChildrenBean.getSubNodes().get(l).setSelect(false);
                        }
                    }
                }
            } else if (mKnowledgePointNodeTreeAdapter.getData().get(x) instanceof KnowledgePointChildrenBean) {
                KnowledgePointChildrenBean knowledgePointChildrenBean = (KnowledgePointChildrenBean) mKnowledgePointNodeTreeAdapter.getData().get(x);
                knowledgePointChildrenBean.setSelect(false);
            } else if (mKnowledgePointNodeTreeAdapter.getData().get(x) instanceof KnowledgePointChildren2Bean) {
                KnowledgePointChildren2Bean knowledgePointChildren2Bean = (KnowledgePointChildren2Bean) mKnowledgePointNodeTreeAdapter.getData().get(x);
                knowledgePointChildren2Bean.setSelect(false);
            }
        }
        //数据重置为空数组
        if (null != mRequestKnowledgeBeans && mRequestKnowledgeBeans.size() > 0) {
            mRequestKnowledgeBeans.clear();
        }

        // No event is posted here, so the label and the adapter's selected size are set to 0
        // directly instead of through onEventAysn.
        mPoint = 0;
        mTvKnowledgePointSize.setText("" + mPoint);
        mKnowledgePointNodeTreeAdapter.setmSelectedSize(mPoint);
        mKnowledgePointNodeTreeAdapter.notifyDataSetChanged();
    }

    /**
     * Recounts the selection from the event's tree. It clears the names and entries, then walks
     * each top node's children. mPoint serves as scratch that must start and end at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAysn(EventAyncObject eventAyncObject) {
        switch (eventAyncObject.what) {
            case "KNOWLEDGEPOINT_MESSAGE":
                // Names and entries are rebuilt on each event, so repeated events do not pile up
                // duplicates.
                mSelectKnowledgeName = "";
                mRequestKnowledgeBeans.clear();
                mKnowledgePointNodeTreeAdapter.getData();
                EventKnowledgePointBean mEventKnowledgePointBean = (EventKnowledgePointBean) eventAyncObject.getmBundle().getSerializable("message");
                for (int inde = 0; inde < mEventKnowledgePointBean.getBaseNodes().size(); inde++) {
                    if (mEventKnowledgePointBean.getBaseNodes().get(inde) instanceof KnowledgePointBean) {
                        KnowledgePointBean knowledgePointBean = (KnowledgePointBean) mEventKnowledgePointBean.getBaseNodes().get(inde);

                        if (knowledgePointBean.getChildNode() != null && knowledgePointBean.getChildNode().size() > 0) {
                            for (int index = 0; index < knowledgePointBean.getChildNode().size(); index++) {
                                //子级是选中的问题
                                KnowledgePointChildrenBean mKnowledgePointChildrenBean = (KnowledgePointChildrenBean) knowledgePointBean.getChildNode().get(index);
                                if (mKnowledgePointChildrenBean.isSelect()) {
                                    //此级目录是否有子节点
                                    if (mKnowledgePointChildrenBean.getChildNode() != null && mKnowledgePointChildrenBean.getChildNode().size() != 0) {
                                        // A marked child with grandchildren counts every
                                        // grandchild. Example: three grandchildren add 3 to the
                                        // count, three entries and three grandchild names.
                                        mPoint = mPoint + mKnowledgePointChildrenBean.getChildNode().size();
                                        for (int next = 0; next < mKnowledgePointChildrenBean.getChildNode().size(); next++) {
                                            if (mKnowledgePointChildrenBean.getChildNode().get(next) instanceof KnowledgePointChildren2Bean) {
                                                KnowledgePointChildren2Bean mKnowledgePointChildren2Bean1 = (KnowledgePointChildren2Bean) mKnowledgePointChildrenBean.getChildNode().get(next);
                                                RequestKnowledgeBean mRequestKnowledgeBean = new RequestKnowledgeBean(mKnowledgePointChildrenBean.getCourseId(), mKnowledgePointChildrenBean.getId());
                                                mRequestKnowledgeBeans.add(mRequestKnowledgeBean);
                                                setSelectedKnowledge(mKnowledgePointChildren2Bean1.getName());
                                            }
                                        }
                                    } else {
                                        //子级是选中的，但是没有自己的子级，这时候就直接将自己放入添加
                                        RequestKnowledgeBean mRequestKnowledgeBean = new RequestKnowledgeBean(mKnowledgePointChildrenBean.getCourseId(), mKnowledgePointChildrenBean.getId());
                                        mRequestKnowledgeBeans.add(mRequestKnowledgeBean);
                                        setSelectedKnowledge(mKnowledgePointChildrenBean.getName());
                                        mPoint = mPoint + 1;
                                    }
                                } else {
                                    //子级是未选中的,判断此级目录是否有跟多的子级

                                    if (mKnowledgePointChildrenBean.getChildNode() != null && mKnowledgePointChildrenBean.getChildNode().size() > 0) {
                                        // An unmarked child still contributes each marked
                                        // grandchild, one count, one entry and one name apiece.
                                        for (int next = 0; next < mKnowledgePointChildrenBean.getChildNode().size(); next++) {
                                            KnowledgePointChildren2Bean mKnowledgePointChildren2Bean1 = (KnowledgePointChildren2Bean) mKnowledgePointChildrenBean.getChildNode().get(next);
                                            if (mKnowledgePointChildren2Bean1.isSelect()) {
                                                RequestKnowledgeBean mRequestKnowledgeBean = new RequestKnowledgeBean(mKnowledgePointChildrenBean.getCourseId(), mKnowledgePointChildrenBean.getId());
                                                mRequestKnowledgeBeans.add(mRequestKnowledgeBean);
                                                setSelectedKnowledge(mKnowledgePointChildren2Bean1.getName());
                                                mPoint = mPoint + 1;
                                            }
                                        }
                                    }
                                }
                            }

                        } else {
                            //第一级没有子级时，按自身是否选中处理
                            if (knowledgePointBean.isSelect()) {
                                RequestKnowledgeBean mRequestKnowledgeBean = new RequestKnowledgeBean(knowledgePointBean.getCourseId(), knowledgePointBean.getId());
                                mRequestKnowledgeBeans.add(mRequestKnowledgeBean);
                                setSelectedKnowledge(knowledgePointBean.getName());
                                mPoint = mPoint + 1;
                            }
                        }
                    }
                }

                // Label and adapter size are updated together; any exception here is only printed.
                try {
                    mTvKnowledgePointSize.setText("" + mPoint);
                    mKnowledgePointNodeTreeAdapter.setmSelectedSize(mPoint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reset so the next event starts counting from zero.
                mPoint = 0;
                break;
            default:
                break;


        }
    }

    /**
     * Joins names with 、: an empty string plus A gives A, then A plus B gives A、B.
     */
    private void setSelectedKnowledge(String name) {
        mSelectKnowledgeName = TextUtils.isEmpty(mSelectKnowledgeName) ? mSelectKnowledgeName : mSelectKnowledgeName + "、";
        mSelectKnowledgeName += name;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is null only if initView never ran.
        if (null != unbinder)
            unbinder.unbind();
        // Matches the register call in initView.
        IEventBus.unRegister(this);
    }

    @Override
    public void onGetAiCourseNodesCallback(List<KnowledgePointBean> list) {
        // The converted list becomes the tree that is returned to the caller on confirm.
        mKowledgePointBeans = DataUtil.toKnowledgePointList(list);
        refreshView(mKowledgePointBeans);
    }
}
