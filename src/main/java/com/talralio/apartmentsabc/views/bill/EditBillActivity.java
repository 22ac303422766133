package com.talralio.apartmentsabc.views.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.v2.draft.BillDraftInfo;
import com.talralio.common.bean.system.Bill;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import unnamed.DraftStore;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.TempFileUtils;

/**
 * Edits one bill: the lines typed in are drawn one per row over the bill's middle picture
 * (BillContentAdapter), and the rows are printed or saved as a bill draft (type 3). Extras:
 * "data" (the Bill) and "local" (already among the user's bills), or "draft_info" (a bill draft).
 * A bill the user prints or saves joins the user's bills ("SP_BILL", then EDIT_BILL).
 */
public class EditBillActivity extends BaseActivity implements View.OnClickListener {
    private Bill bill;
    private boolean local;
    private StickerDraft mDraft;
    private BillContentAdapter adapter;
    private RecyclerView rvContent;
    private EditText etContent;

    /** The user's bills, stored as a JSON array under "SP_BILL"; empty when there are none. */
    public static List<Bill> localBills(Context context) {
        Bill[] bills = PreferenceStore.getObject(context, "SP_BILL", Bill[].class);
        return bills == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(bills));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_bill;
    }

    @Override
    public void initView() {
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        etContent = findViewById(R.id.et_content);
    }

    @Override
    public void initListener() {
        for (int id : new int[]{R.id.iv_back, R.id.tv_add, R.id.tv_save, R.id.tv_print}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        List<String> items = new ArrayList<>();
        mDraft = (StickerDraft) getIntent().getSerializableExtra("draft_info");
        if (mDraft != null && mDraft.getBillDraftInfo() != null) {
            bill = mDraft.getBillDraftInfo().getBill();
            items.addAll(mDraft.getBillDraftInfo().getItems());
            local = true;
        } else {
            bill = (Bill) getIntent().getSerializableExtra("data");
            local = getIntent().getBooleanExtra("local", false);
        }
        if (bill == null) {
            finish();
            return;
        }
        adapter = new BillContentAdapter(null, bill, items);
        rvContent.setAdapter(adapter);
        // A tapped line goes back into the field to be edited and added again.
        adapter.setOnItemClickListener((a, view, position) -> {
            etContent.setText(adapter.getData().get(position));
            adapter.removeAt(position);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_add) {
            String text = etContent.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                adapter.addData(text);
                etContent.setText("");
            }
        } else if (adapter.getData().isEmpty()) {
            showToast(getString(R.string.empty_content));
        } else if (id == R.id.tv_save) {
            saveDraft();
        } else if (id == R.id.tv_print) {
            print();
        }
    }

    /** The rows as they are drawn, down to the last line. */
    private Bitmap composeBill() {
        int width = rvContent.getWidth();
        List<View> rows = new ArrayList<>();
        int height = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A laid-out row is drawn as shown; a row off screen is bound apart for the picture.
            RecyclerView.ViewHolder shown = rvContent.findViewHolderForAdapterPosition(i);
            View row = shown != null ? shown.itemView : rowView(adapter, rvContent, i);
            if (shown == null) {
                row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            }
            rows.add(row);
            height += row.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View row : rows) {
            row.draw(canvas);
            canvas.translate(0, row.getHeight());
        }
        return bitmap;
    }

    private static <VH extends RecyclerView.ViewHolder> View rowView(RecyclerView.Adapter<VH> a, RecyclerView parent, int position) {
        VH holder = a.createViewHolder(parent, a.getItemViewType(position));
        a.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private void keepBill() {
        if (!local) {
            List<Bill> bills = localBills(this);
            bills.add(0, bill);
            PreferenceStore.commitObject(this, "SP_BILL", bills);
            local = true;
            EventBus.getDefault().post(new EventBusEntity("EDIT_BILL"));
        }
    }

    /** The same hand-over as printing a saved bill draft: mirrored, threshold type 4, flyod type 1. */
    private void print() {
        Bitmap bitmap = composeBill();
        keepBill();
        PrintBitmapManager.getInstance().setPrintBitmap(bitmap.copy(bitmap.getConfig(), true), false);
        PrintBitmapManager.getInstance().setBitmap(bitmap, true);
        Intent intent = new Intent(this, PrintActivity.class);
        intent.putExtra("threshold_type", 4);
        intent.putExtra("flyod_type", 1);
        startActivity(intent);
    }

    /** Re-saving an opened draft replaces it; the picture is stored under the draft's time. */
    private void saveDraft() {
        long time = System.currentTimeMillis();
        ImageUtils.saveBitmapToFile(composeBill(), TempFileUtils.createPngFileByLong(time), Bitmap.CompressFormat.PNG, true);
        keepBill();
        BillDraftInfo info = new BillDraftInfo();
        info.setBill(bill);
        info.setItems(new ArrayList<>(adapter.getData()));
        StickerDraft draft = new StickerDraft();
        draft.setDraftType(3);
        draft.setName(adapter.getData().get(0));
        draft.setTime(time);
        draft.setUuid(mDraft != null ? mDraft.getUuid() : UUID.randomUUID().toString());
        draft.setBillDraftInfo(info);
        DraftStore.replaceDraft(mDraft != null ? mDraft.getTime() : 0, draft);
        mDraft = draft;
        showPipcTosat(R.drawable.icon_save_gantanhao, "");
        EventBus.getDefault().postSticky(new EventBusEntity("EVENT_DRAFT_CHANGE", null));
    }
}
