/*
 * Shows bills in a three-column grid, switching between the list fetched from the server and the
 * user's own bills read through EditBillActivity.localBills. mine records which list is shown and
 * is passed to the editor as "local"; manage mode, allowed only for the user's list, lets a row be
 * removed and the rest written back. EDIT_BILL events refresh the user's list while it is on
 * screen.
 */
package com.talralio.apartmentsabc.views.bill;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.v2.activity.BillDraftActivity;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.Bill;
import com.talralio.common.listener.system.OnGetBillsListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;

/**
 * The bill keeper: bill templates from the server (get_bills) and the user's own bills, the ones
 * already edited (kept under "SP_BILL"). A bill opens EditBillActivity with "data" and "local";
 * in manage mode the user's bills can be removed. Drafts opens the bill drafts.
 */
public class BillActivity extends BaseActivity implements View.OnClickListener {
    private BillAdapter adapter;
    /**
     * Kept so switching back to All needs no new request; empty until the server replies.
     */
    private List<Bill> cloudBills = new ArrayList<>();
    private boolean mine;

    @Override
    public int setLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    public void initView() {
        RecyclerView rvBill = findViewById(R.id.rv_bill);
        rvBill.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BillAdapter(new ArrayList<>());
        rvBill.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        for (int id : new int[]{R.id.iv_back, R.id.tv_all, R.id.tv_mine, R.id.tv_manage, R.id.tv_draft}) {
            findViewById(id).setOnClickListener(this);
        }
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, EditBillActivity.class);
            intent.putExtra("data", adapter.getData().get(position));
            intent.putExtra("local", mine);
            startActivity(intent);
        });
        // A child tap removes the bill and saves the remaining list as the user's bills; manage
        // mode is only turned on for that list.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            adapter.removeAt(position);
            PreferenceStore.commitObject(this, "SP_BILL", new ArrayList<>(adapter.getData()));
        });
    }

    @Override
    public void initData() {
        // Registration is undone in onDestroy.
        IEventBus.register(this);
        new ServerApi(this).getBills(new OnGetBillsListener() {
            @Override
            public void onGetBills(List<Bill> bills) {
                // A null reply becomes an empty list; if the user switched to Mine before it
                // arrived, the shown list is left alone.
                cloudBills = bills == null ? new ArrayList<>() : bills;
                if (!mine) {
                    adapter.setList(cloudBills);
                }
            }
        });
    }

    private void showMine(boolean showMine) {
        mine = showMine;
        adapter.setList(mine ? EditBillActivity.localBills(this) : cloudBills);
        // Any switch of list leaves manage mode.
        adapter.setManage(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_all || id == R.id.tv_mine) {
            // All and Mine share one handler; the id decides which list is shown.
            showMine(id == R.id.tv_mine);
        } else if (id == R.id.tv_manage) {
            // Only the user's own bills can be removed.
            adapter.setManage(mine && !adapter.isManage());
        } else if (id == R.id.tv_draft) {
            startActivity(new Intent(this, BillDraftActivity.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // A bill that joins the user's bills is shown at once only when that list is on screen.
        if ("EDIT_BILL".equals(event.getId()) && mine) {
            showMine(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }
}
