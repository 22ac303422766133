/*
 * Shows bills as grid or simple rows, loading each bill's image from the upload URL built from its
 * image path. A delete view, visible only in manage mode, opens one shared confirmation dialog;
 * confirming removes the row and saves the remaining list to preferences under "SP_BILL". The edit
 * view starts EditBillActivity with the bill and a "local" flag. The flag is true when the adapter
 * itself is marked local, or when the bill's id matches an entry in the list passed to
 * setLocalBills.
 */
package com.talralio.apartmentsabc.templates.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.bill.EditBillActivity;
import com.talralio.apartmentsabc.views.dialog.MessageDialog;
import com.talralio.apartmentsabc.views.dialog.OnConfirmListener;
import com.talralio.common.bean.system.Bill;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.PreferenceStore;

public class BillListAdapter extends BaseQuickAdapter<Bill, BaseViewHolder> {

    private Context context;
    private boolean isLocal = false;
    private boolean isManage = false;
    private List<Bill> localBills = new ArrayList<>();
    /**
     * Built on the first delete request and then reused; each request installs a new confirm
     * listener, so confirming removes the row that was tapped most recently.
     */
    private MessageDialog dialog;

    @Override
    public void convert(BaseViewHolder helper, final Bill item) {
        ImageUtil.loadUrlImage(MyApplication.getAppInstance(), ApiUrls.getUploadUrl(item.getImg_url()), (ImageView) helper.getView(R.id.img));
        helper.setVisible(R.id.del, isManage);
        helper.getView(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is looked up from the item when the view is tapped, not taken from the
                // bind position, so rows shifted by earlier removals still find their current
                // index.
                showDelDialog(getItemPosition(item));
            }
        });
        helper.getView(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts from the adapter-wide flag, and compares ids only when that flag is
                // false, stopping at the first match. For example, with the adapter not local and
                // localBills holding ids 3 and 7, a bill with id 7 is sent with local true.
                boolean flag = isLocal;
                // setLocalBills accepts null, so the list is checked before it is scanned.
                if (localBills != null && !flag) {
                    for (Bill bill : localBills) {
                        if (bill.getId() == item.getId()) {
                            flag = true;
                            break;
                        }
                    }
                }
                Intent intent = new Intent(context, EditBillActivity.class);
                intent.putExtra("data", item);
                intent.putExtra("local", flag);
                context.startActivity(intent);
            }
        });
    }

    public BillListAdapter(Context context,boolean isGrid, @Nullable List<Bill> data) {
        // The same bind logic serves both layouts, so each layout must provide img, del and edit
        // views.
        super(isGrid ? R.layout.adapter_bill_grid : R.layout.adapter_bill_simple, data);
        this.context = context;
    }

    private void showDelDialog(final int pos) {
        if (dialog == null) {
            dialog = new MessageDialog(context);
            dialog.setContent("确定删除该清单？");
        }
        dialog.setOnConfirmListener(new OnConfirmListener() {
            @Override
            public boolean onConfirm(boolean confirm) {
                if (confirm) {
                    try {
                        // The data list is saved after the removal, so the stored list matches
                        // what remains on screen. An exception from either step is printed and not
                        // rethrown.
                        remove(pos);
                        PreferenceStore.commitObject(getContext(), "SP_BILL", getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

        // A second tap while the dialog is open only swaps the listener and does not show it
        // again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean isManage() {
        return isManage;
    }

    public void setManage(boolean manage) {
        isManage = manage;
        // Rebinds every row so each delete view picks up the new visibility.
        notifyDataSetChanged();
    }

    public void setLocalBills(@Nullable List<Bill> data) {
        localBills = data;
    }
}
