/*
 * Shows stored scan records as a two-column grid, filtered by the page type from the fragment
 * arguments, and lets the user open, rename, select and delete them. Loading, renaming and
 * deleting go through the presenter, whose success and failure callbacks update the grid, the
 * empty placeholder and toasts. Mode switches, select-all and delete requests arrive as EventBus
 * MessageEvents keyed by a string and are handled on the main thread. After a rename or delete the
 * fragment posts a sticky "RefreshBitmapData" event, which its own handler turns into a reload.
 * The mode flag and each bean's select status are the state that click handling and event handling
 * both read and change.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.scanidentify.contract.ScanIdentifyManageContract;
import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyBean;
import com.talralio.apartmentsabc.scanidentify.view.adapter.ScanIdentifyAdapter;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnDialogEditListener;
import com.talralio.apartmentsabc.scanidentify.view.wiget.CustomEditNamePopup;
import com.talralio.apartmentsabc.scanidentify.view.wiget.GridDividerItemDecoration;
import com.talralio.apartmentsabc.views.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PopupHelper;
import unnamed.ScanFileHelper;
import unnamed.Logger2;
import unnamed.ScanIdentifyManagePresenter;
import unnamed.ClickUtils;

public class ScanIdentifyFragment extends MyFragment implements ScanIdentifyManageContract.View, View.OnClickListener {

    @BindView(R.id.rv_scan_identify)
    RecyclerView rv_scan_identify;
    @BindView(R.id.fl_scan_identify_empty)
    FrameLayout fl_scan_identify_empty;
    @BindView(R.id.ll_fb_scan_identify)
    LinearLayout ll_fb_scan_identify;
    private ScanIdentifyActivity mActivity;
    private ScanIdentifyManagePresenter scanIdentifyManagePresenter;
    private Unbinder unbinder;
    /**
     * Stays -1 until initData reads the arguments, where a missing key gives 0. A value of 0 shows
     * all records, 1 shows only records of type 1, and any other value shows only records of type
     * 0 (see onGetScanIdentifyDataSuccess).
     */
    private int type = -1; // 全部 OCR 智能
    /**
     * Set from the edit event's code: 0 makes item clicks toggle selection, any other value makes
     * them open or rename the item.
     */
    private int isManage = 1; // 0-选择模式 1-管理模式
    private ScanIdentifyAdapter scanIdentifyAdapter;
    /**
     * The bean being renamed and its name before the edit, kept so that a failed update can
     * restore it.
     */
    private ScanIdentifyBean renameBean;
    private String renameOldName;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_scan_identify;
    }

    @Override
    public void initData() {
        // The cast throws ClassCastException if the host activity is not a ScanIdentifyActivity.
        mActivity = (ScanIdentifyActivity) getActivity();
        if (getArguments() != null) {
            // Without arguments type stays -1, which the filter treats like any value other than 0
            // and 1.
            type = getArguments().getInt("type", 0);
        }

        scanIdentifyManagePresenter = new ScanIdentifyManagePresenter(this);
        // Requests the records; the presenter reports back through the View callbacks further
        // down.
        scanIdentifyManagePresenter.getScanIdentifyData();
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        // onEventCallback is the subscriber method this registration enables.
        IEventBus.register(this);

        ImageView btn_scan_context_add = view.findViewById(R.id.btn_scan_context_add);
        btn_scan_context_add.setOnClickListener(this);

        /**
         * 配置item
         */
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_scan_identify.setLayoutManager(gridLayoutManager);

        // The adapter starts with no data; onGetScanIdentifyDataSuccess fills it with setList.
        scanIdentifyAdapter = new ScanIdentifyAdapter(null);
        rv_scan_identify.setAdapter(scanIdentifyAdapter);

        // Grid spacing of 16 dp, converted to pixels.
        int groupPadding = ScanFileHelper.dpToPx(MyApplication.getAppInstance(), 16.0F);
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(groupPadding, true);
        gridDividerItemDecoration.setEndFromSize(0);
        rv_scan_identify.addItemDecoration(gridDividerItemDecoration);

        scanIdentifyAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int id, Integer integer) {
                // integer is the clicked position in the adapter's current list.
                List<ScanIdentifyBean> list = getScanAdapter(ScanIdentifyFragment.this).getData();
                ScanIdentifyBean scanIdentifyBean = list.get(integer);
                // 选择模式
                if (getManageMode(ScanIdentifyFragment.this) == 0) {
                    // Toggles the status: 0 becomes 1, and any other value becomes 0.
                    if (scanIdentifyBean.getSelectStatus() == 0) {
                        scanIdentifyBean.setSelectStatus(1);
                    } else {
                        scanIdentifyBean.setSelectStatus(0);
                    }

                    getScanAdapter(ScanIdentifyFragment.this).notifyItemChanged(integer);

                    // 查看是否全部选中
                    boolean isAllSelected = true;
                    // A single unselected bean makes the result false. For example, with three
                    // items and two selected the activity is told false, and it is told true once
                    // the third is clicked.
                    for (ScanIdentifyBean bean : list) {
                        if (bean.getSelectStatus() == 0) {
                            isAllSelected = false;
                            break;
                        }
                    }

                    getScanActivity(ScanIdentifyFragment.this).onSetSelected(isAllSelected);
                    return;
                }

                // 编辑名称
                if (id == R.id.iv_scan_identify_item_name || id == R.id.tv_scan_identify_item_name_date) {
                    openEditDialog(ScanIdentifyFragment.this, scanIdentifyBean, false, scanIdentifyBean.getType());
                    return;
                }

                Intent intent;
                // Type 0 records open in ScanResultActivity; every other type opens
                // OCRResultActivity, which also gets the record's language type as "code".
                if (scanIdentifyBean.getType() == 0) {
                    intent = new Intent(getScanActivity(ScanIdentifyFragment.this), ScanResultActivity.class);
                } else {
                    // 跳转到文字识别页面
                    intent = new Intent(getScanActivity(ScanIdentifyFragment.this), OCRResultActivity.class);
                    intent.putExtra("code", scanIdentifyBean.getLanguageType());
                }

                // The record's time is sent under the "bitmapSourceType" key and its image URL
                // under "image_url".
                intent.putExtra("bitmapSourceType", list.get(integer).getTime());
                intent.putExtra("image_url", list.get(integer).getImgUrl());
                jump(intent, false);
            }
        });
    }

    /**
     * Static entry point that forwards to the fragment's showEditDialog; search and type are
     * passed along but not read there.
     */
    public static void openEditDialog(ScanIdentifyFragment scanIdentifyFragment, final ScanIdentifyBean scanIdentifyBean, boolean search, int type) {
        scanIdentifyFragment.showEditDialog(scanIdentifyBean, search, type);
    }

    private void showEditDialog(final ScanIdentifyBean scanIdentifyBean, boolean search, final int type) {
        // A null or empty file name prefills the popup with an empty string.
        CustomEditNamePopup customEditNamePopup = new CustomEditNamePopup(mActivity, !TextUtils.isEmpty(scanIdentifyBean.getFileName()) ? scanIdentifyBean.getFileName() : "", new OnDialogEditListener() {
            @Override
            public boolean onDialogEdit(boolean isConfirm, String text) {
                // 保存
                if (isConfirm) {
                    // Empty input shows a toast and returns false, leaving the bean's name as it
                    // was.
                    if (TextUtils.isEmpty(text)) {
                        showToast("名称不能为空");
                        return false;
                    }

                    // The old name is saved before the bean is changed in place, so that
                    // onUpdateScanIdentifyDataFail can put it back.
                    renameBean = scanIdentifyBean;
                    renameOldName = scanIdentifyBean.getFileName();
                    scanIdentifyBean.setFileName(text);
                    getScanPresenter(ScanIdentifyFragment.this).updateScanIdentifyData(scanIdentifyBean);
                }
                // Both a cancel and an accepted save return true.
                return true;
            }
        });
        // The popup is built to ignore touches outside it and the back key.
        new PopupHelper.PopupBuilder(mActivity).setDestroyOnDismiss(true).setDismissOnTouchOutside(false).setDismissOnBackPressed(false).setCustomView(customEditNamePopup).show();
    }

    @Override
    public void initListener() {

    }

    /**
     * 处理事件
     *
     * @param event
     */
    public void onEvent(MessageEvent event) {
        // 1. 进入编辑模式或退出，设置展示选择框效果
        // 2. 全选与全部取消
        // 3. 刷新数据
        // 4. 删除选中的项

        List<ScanIdentifyBean> list;
        // Dispatches on the event's string value; any other string is ignored. For the edit event,
        // code 0 hides the bottom bar and shows checkboxes, and any other code shows the bar and
        // hides them.
        if ("ScanIdentifyEventEdit".equals(event.getStrValue())) {
            isManage = event.getEventCode();
            list = scanIdentifyAdapter.getData();
            if (isManage == 0) {
                ll_fb_scan_identify.setVisibility(View.GONE);

                for (ScanIdentifyBean bean : list) {
                    bean.setShowSelect(true);
                }
            } else {
                ll_fb_scan_identify.setVisibility(View.VISIBLE);

                for (ScanIdentifyBean bean : list) {
                    bean.setShowSelect(false);
                }
            }

            // 重置选择状态
            for (ScanIdentifyBean bean : list) {
                // Entering or leaving selection mode always starts with nothing selected.
                bean.setSelectStatus(0);
            }

            // The adapter draws checkboxes only in selection mode.
            scanIdentifyAdapter.setShowSelect(isManage == 0);
        } else if ("ScanIdentifyEventSelect".equals(event.getStrValue())) {
            // Code 1 means select all and any other code clears all. The int value names a page:
            // select-all applies only when it equals this fragment's type, while clearing applies
            // on every page. For example, a type 1 fragment ignores code 1 with value 0.
            int statusSelectType = event.getEventCode();
            int pageType = event.getIntValue();
            list = scanIdentifyAdapter.getData();
            if (statusSelectType == 1) {
                if (pageType == type) {
                    for (ScanIdentifyBean bean : list) {
                        bean.setSelectStatus(1);
                    }
                }
            } else {
                for (ScanIdentifyBean bean : list) {
                    bean.setSelectStatus(0);
                }
            }

            scanIdentifyAdapter.setShowSelect(isManage == 0);
        } else if ("RefreshBitmapData".equals(event.getStrValue())) {
            // Reloads the records through the presenter.
            scanIdentifyManagePresenter.getScanIdentifyData();
        } else if ("ScanIdentifyEventDelete".equals(event.getStrValue())) {
            // Deletes only when at least one bean is selected. Each selected bean gets its own
            // presenter call, followed by one sticky refresh.
            if (isCanDelete()) {
                for (ScanIdentifyBean b : scanIdentifyAdapter.getData()) {
                    if (b.getSelectStatus() == 1) {
                        scanIdentifyManagePresenter.deleteScanIdentifyData(b);
                    }
                }
                IEventBus.postSticky(0, "RefreshBitmapData");
            }
        }
    }

    // 是否有选中的项可删除
    public boolean isCanDelete() {
        // Returns true at the first selected bean; an empty list gives false.
        for (ScanIdentifyBean b : scanIdentifyAdapter.getData()) {
            if (b.getSelectStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent messageEvent) {
        Logger2.log("!!!==MessageEvent " + messageEvent.getStrValue());

        // Events that arrive while the activity is missing or destroyed are dropped.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            onEvent(messageEvent);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated quick clicks on the same view id are ignored.
        if (ClickUtils.isFastClick(v.getId())){
            return;
        }
        switch (v.getId()) {
            case R.id.btn_scan_context_add:
                Intent it = new Intent(getActivity(), ScanIdentifyCamActivity.class);
                // The camera page gets this fragment's page type.
                it.putExtra("type", type);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * Static accessors that let the anonymous listeners reach the fragment's private fields.
     */
    public static int getManageMode(ScanIdentifyFragment scanIdentifyFragment) {
        return scanIdentifyFragment.isManage;
    }

    public static ScanIdentifyManagePresenter getScanPresenter(ScanIdentifyFragment scanIdentifyFragment) {
        return scanIdentifyFragment.scanIdentifyManagePresenter;
    }

    public static ScanIdentifyActivity getScanActivity(ScanIdentifyFragment scanIdentifyFragment) {
        return scanIdentifyFragment.mActivity;
    }

    public static ScanIdentifyAdapter getScanAdapter(ScanIdentifyFragment scanIdentifyFragment) {
        return scanIdentifyFragment.scanIdentifyAdapter;
    }

    /**
     * 获取数据成功
     */
    @Override
    public void onGetScanIdentifyDataSuccess(List<ScanIdentifyBean> data) {
        List<ScanIdentifyBean> scanList = new ArrayList<>();
        // Example: records of types [0, 1, 1] give all three for type 0, two for type 1, and one
        // for type -1.
        if (type == 0) {
            // With type 0 the presenter's list itself is handed to the adapter, not a copy.
            scanList = data;
        } else if (type == 1) {
            for (ScanIdentifyBean b : data) {
                if (b.getType() == 1) {
                    scanList.add(b);
                }
            }
        } else {
            for (ScanIdentifyBean b : data) {
                if (b.getType() == 0) {
                    scanList.add(b);
                }
            }
        }

        // An empty result swaps the grid for the placeholder, but the adapter still receives the
        // empty list.
        if (scanList.size() > 0){
            rv_scan_identify.setVisibility(View.VISIBLE);
            fl_scan_identify_empty.setVisibility(View.GONE);
        }else {
            rv_scan_identify.setVisibility(View.GONE);
            fl_scan_identify_empty.setVisibility(View.VISIBLE);
        }
        scanIdentifyAdapter.setList(scanList);
    }

    /**
     * 获取数据失败
     */
    @Override
    public void onGetScanIdentifyDataFail() {
        // The adapter keeps its old data; only the visibility changes.
        rv_scan_identify.setVisibility(View.GONE);
        fl_scan_identify_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the views bound in initView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 更新成功
     */
    @Override
    public void onUpdateScanIdentifyDataSuccess() {
        showToast("修改成功！");
        // The sticky event makes this fragment's own handler reload the list.
        IEventBus.postSticky(0, "RefreshBitmapData");
    }

    /**
     * 修改失败
     */
    @Override
    public void onUpdateScanIdentifyDataFail() {
        showToast("修改失败");
        // Restores the name from before the edit and redraws. A null renameBean means there is
        // nothing to revert.
        if (renameBean != null) {
            renameBean.setFileName(renameOldName);
            renameBean = null;
            scanIdentifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteScanIdentifyDataSuccess() {
        // Each successful delete triggers another reload.
        IEventBus.postSticky(0, "RefreshBitmapData");
    }

    @Override
    public void onDeleteScanIdentifyDataFail() {
        showToast("删除失败");
    }
}
