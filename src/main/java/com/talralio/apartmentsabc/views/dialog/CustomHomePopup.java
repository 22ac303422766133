/*
 * Bottom popup for choosing a template: it loads template categories, then pages templates of the
 * current category into a pull-to-refresh list. onCreate binds the views, sets up the adapter and
 * its item clicks, registers the popup as its own refresh and load-more listener, and requests the
 * categories. The category callback finds the entry whose id equals mType, shows its title and
 * triggers autoRefresh. That refresh resets mPageNum to 0 and asks PlpApi for the first page. Each
 * list callback replaces or appends rows and advances the page, and picking a category in the type
 * popup changes mType and refreshes again.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.activity.plp.PlpEditorActivity;
import com.talralio.apartmentsabc.activity.plp.PlpPrintActivity;
import com.talralio.apartmentsabc.activity.plp.PlpTemplateDetailsActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.main.fragment.plp.adapter.HomePopupRecAdapter;
import com.talralio.common.api.PlpApi;
import com.talralio.common.bean.plp.TemplateCategoryBean;
import com.talralio.common.bean.plp.TemplateListBean;
import com.talralio.common.listener.plp.OnGetPlpTemplateCategoryListener;
import com.talralio.common.listener.plp.OnGetPlpTemplateListListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiUrls;
import unnamed.PermissionRequester;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ViewUtils;

/**
 * 首页切换模板
 */
public class CustomHomePopup extends BottomPopupView implements OnGetPlpTemplateListListener, OnGetPlpTemplateCategoryListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Category id whose templates are requested. It comes from the constructor and is replaced
     * when another category is chosen.
     */
    private int mType;
    /**
     * Passed to the type popup so it can mark the current choice. It stays 0 when no category id
     * matches mType.
     */
    private int mTypePosition;//当前选择的模板类型的position
    /**
     * Page number for the next request. It is 0 after a refresh and is incremented after each page
     * is delivered.
     */
    private int mPageNum;
    private PlpApi mPlpApi;
    private HomePopupRecAdapter mRecAdapter;
    private List<TemplateCategoryBean> mCategoryList;
    /**
     * Set in onCreate and released in dismiss.
     */
    private Unbinder bind;

    @BindView(2131367970)
    TextView mTvCancel;
    @BindView(2131368455)
    TextView mTvSwitchContext;
    @BindView(2131363863)
    ImageView mIvSwitchMode;//切换文件展示样式
    @BindView(2131365654)
    SmartRefreshLayout mRefreshLayout;
    @BindView(2131365627)
    RecyclerView mRcyList;//文件展示列表

    public CustomHomePopup(@NonNull Context context, int type) {
        super(context);
        mType = type;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The try also absorbs the IllegalStateException that the binding throws on a second
        // unbind, for example when dismiss runs twice.
        try {
            if (bind != null) {
                bind.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getImplLayoutId() {
        return 2131559079;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        bind = ButterKnife.bind(this);
        mPlpApi = new PlpApi(getContext());
        mRcyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data, and rows arrive only through onGetPlpTemplateList.
        mRecAdapter = new HomePopupRecAdapter(null);
        mRecAdapter.setRecyclerView(mRcyList);
        mRcyList.setAdapter(mRecAdapter);
        View emptyView = LayoutInflater.from(getContext()).inflate(2131559233, null);
        mRecAdapter.setEmptyView(emptyView);
        mRecAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<TemplateListBean>() {
            @Override
            public void onCustomItemClick(int position, final TemplateListBean data) {
                // The switch compares the position argument against fixed ids. The first two ids
                // open template details, and the third opens editing.
                switch (position) {
                    case 2131362674:
                    case 2131364425:
                        //模板详情
                        PlpTemplateDetailsActivity.launch(getContext(), data.getId());
                        break;
                    case 2131366798:
                        //进来模板编辑
                        String user_id = data.getUser_id();
                        // A user_id that is neither empty nor "0" yields 2 and opens the editor
                        // with the label id. A null, empty or "0" id yields 1 and takes the print
                        // path. Example: "15" opens the editor, while "0" prints.
                        int openid = !TextUtils.isEmpty(user_id) && !"0".equals(user_id) ? 2 : 1;
                        if (openid == 2) {
                            PlpEditorActivity.launch(getContext(), 0, data.getLabel_id());
                        } else {

                            // The print path runs only after PermissionRequester reports that
                            // access was granted. When it is denied, nothing happens.
                            PermissionRequester.getInstance().request(getContext(), 2, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean granted) {
                                    if (granted) {
                                        // The stored print entity is first cleared, then
                                        // overwritten, so the key ends up holding the tapped
                                        // template.
                                        PreferenceStore.putObject(getContext(), SPKey.KEY_NAME_PLP_PRINT_ENTITY.getKey(), null);
                                        PreferenceStore.putObject(getContext(), SPKey.KEY_NAME_PLP_PRINT_ENTITY.getKey(), data);
                                        String print_image = data.getPrint_image();
                                        // The image is fetched from the upload URL built from
                                        // print_image. Only once the bitmap arrives is it saved as
                                        // JPEG to a fresh temp file, after which the print screen
                                        // opens with -1.
                                        ImageUtil.fetchUrlBitmap(getContext(), ApiUrls.getUploadUrl(print_image), new OnGetBitmapListener() {
                                                    @Override
                                                    public void onGetBitmap(Bitmap bitmap) {
                                                        ImageUtils.saveBitmapToFile(bitmap, TempFileUtils.createPlpTempFile(), Bitmap.CompressFormat.JPEG, true);
                                                        PlpPrintActivity.launch(getContext(), -1L);
                                                    }
                                                }
                                        );
                                    }
                                }
                            });
                        }
                        break;
                }
            }
        });
        // Both callbacks come back to this popup and end in onGetPlpTemplateList.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        // No template list is requested here, because the first list load starts from the category
        // callback's autoRefresh.
        mPlpApi.getPlpTemplateCategory(2, this);//获取模板类型
    }

    @Override
    public void onGetPlpTemplateCategory(List<TemplateCategoryBean> result) {
        mCategoryList = result;
        // With a null result, autoRefresh never runs, and the list stays empty.
        if (mCategoryList != null) {
            for (int i = 0; i < mCategoryList.size(); i++) {
                TemplateCategoryBean bean = mCategoryList.get(i);
                // The first match wins. If nothing matches, mTypePosition keeps its old value and
                // the label keeps its text, but the refresh still uses mType.
                if (bean.getId() == mType) {
                    mTypePosition = i;
                    // Null checks here and below cover a callback that arrives after dismiss has
                    // unbound the views.
                    if (mTvSwitchContext != null) {
                        mTvSwitchContext.setText(bean.getTitle());
                    }
                    break;
                }
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onGetPlpTemplateList(List<TemplateListBean> result) {
        // Pages that arrive after the popup is dismissed are dropped.
        if (isDismiss()) return;
        try {
            // Page 0 replaces the rows, and later pages append to them.
            if (mPageNum == 0) {
                mRecAdapter.setList(result);
            } else {
                mRecAdapter.addData(result);
            }
            mRefreshLayout.finishRefresh();
            // A page shorter than 20 rows ends loading more. Example: 20 rows leave load-more open
            // and advance mPageNum to 1, while 7 rows mark the list as having no more data. A null
            // result fails no later than size() and lands in the catch.
            if (result.size() < 20) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            // The page number is incremented only on success, so a failed page is requested again
            // with the same number.
            mPageNum++;
        } catch (Exception e) {
            e.printStackTrace();
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests mPageNum, which already points one past the last delivered page.
        mPlpApi.getPlpTemplateList(mType, mPageNum, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page is reset before the request so its callback takes the replace branch. The old
        // rows are cleared so a previous category's templates do not linger while the request is
        // pending.
        mPageNum = 0;
        mRecAdapter.setList(null);
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mPlpApi.getPlpTemplateList(mType, mPageNum, this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({2131367970, 2131368455, 2131363863})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131367970:
                // Cancel posts its event with an empty payload before closing.
                EventBus.getDefault().post(new EventBusEntity("EDITOR_ADD_BARCODE_CANCEL", ""));
                dismiss();
                break;
            case 2131368455:
                // The corner radius is taken from the dimension and cast toward zero in pixels.
                // The label gets one background while the type popup is open and is set back in
                // that popup's dismiss callback.
                float v = getResources().getDimension(R.dimen._4dp);
                ViewUtils.setCornerBackground(getContext(), (int) v, 2131692662, mTvSwitchContext);
                CustomHomeTypePopup homeTypePopup = new CustomHomeTypePopup(getContext(), mTypePosition, mCategoryList, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // A position of -1 means nothing was chosen. Otherwise the list scrolls to
                        // the top, the position and category id are stored, the title is shown,
                        // and autoRefresh reloads from page 0.
                        if (position == -1) return;
                        mRcyList.smoothScrollToPosition(0);
                        setTypePosition(CustomHomePopup.this, position);
                        setType(CustomHomePopup.this, ((TemplateCategoryBean) getCategoryList(CustomHomePopup.this).get(position)).getId());
                        String title = ((TemplateCategoryBean) getCategoryList(CustomHomePopup.this).get(position)).getTitle();
                        mTvSwitchContext.setText(title);
                        mRefreshLayout.autoRefresh();

                    }
                });
                new PopupFactory.PopupBuilder(getContext())
                        .setPopupCallback(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                ViewUtils.setCornerBackground(getContext(), (int) v, 2131692661, mTvSwitchContext);
                            }
                        })
                        .asCustom(homeTypePopup)
                        .show();

                break;
            case 2131363863:
                // Flips the adapter between detail and compact rows and swaps the icon to match
                // the new mode.
                boolean showDetails = !mRecAdapter.isShowDetails();
                mRecAdapter.setShowDetails(showDetails);
                mIvSwitchMode.setImageResource(showDetails ? 2131692659 : 2131692660);
                break;
        }
    }

    /**
     * Static accessors that the anonymous select listener uses to read the category list and to
     * update mType and mTypePosition.
     */
    public static List getCategoryList(CustomHomePopup popup) {
        return popup.mCategoryList;
    }

    public static void setType(CustomHomePopup popup, int mType) {
        popup.mType = mType;
    }

    public static void setTypePosition(CustomHomePopup popup, int mTypePosition) {
        popup.mTypePosition = mTypePosition;
    }

}
