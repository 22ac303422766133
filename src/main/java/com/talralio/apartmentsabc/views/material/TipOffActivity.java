/*
 * Lets the user pick a violation type and write a note, then sends the report and closes the
 * screen. initView builds the two-column grid and its adapter, initData reads wc_id from the
 * launching intent, and initListener creates the MaterialApi, wires the submit button and the note
 * counter, and starts loading violation types, which arrive in onGetViolateType. Because
 * initListener and onGetViolateType use views and mAdapter built in initView, initView must run
 * before them. The chosen type is read from the adapter only at submit time.
 */
package com.talralio.apartmentsabc.views.material;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.material.adapter.TipOffListAdapter;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.ViolateType;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.material.OnGetViolateTypeListener;

import java.util.ArrayList;
import java.util.List;

public class TipOffActivity extends MyActivity implements OnGetViolateTypeListener {

    private TextView tvTextNum, tvTipOff;
    private EditText etNote;

    private MaterialApi api;

    private TipOffListAdapter mAdapter;

    /**
     * Target id sent with the report; it is 0 when the intent carries no "wc_id" extra.
     */
    private int wc_id;

    @Override
    public void initData() {
        wc_id = getIntent().getIntExtra("wc_id", 0);
    }

    @Override
    public void initListener() {
        api = new MaterialApi(this);
        tvTipOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty note sends nothing and keeps the screen open, even when the button is
                // clickable.
                String note = etNote.getText().toString();
                if (!TextUtils.isEmpty(note)) {
                    // The loading indicator is dismissed in the callback, and the boolean result
                    // is not checked, so the screen finishes after any reply.
                    showLoading(true);
                    // getVc_id is read here at tap time, so the grid choice made before tapping is
                    // the one sent.
                    api.replyComment(wc_id, mAdapter.getVc_id(), note, new OnResultListsner() {
                        @Override
                        public void onResult(boolean result) {
                            disLoading();
                            finish();
                        }
                    });
                }
            }
        });
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String txt = editable.toString();
                // Shows the current length over 100, e.g. typing "hello" gives "5/100".
                tvTextNum.setText(String.format("%s/100", txt.length()));
                // The button follows the text: it is not clickable and has one background while
                // the note is empty, and becomes clickable with another background once one
                // character is typed.
                if (TextUtils.isEmpty(txt)) {
                    tvTipOff.setClickable(false);
                    tvTipOff.setBackgroundResource(R.drawable.bg_r5_b6);
                } else {
                    tvTipOff.setClickable(true);
                    tvTipOff.setBackgroundResource(R.drawable.bg_r5_blue);
                }
            }
        });
        // The loading shown here is dismissed in onGetViolateType.
        showLoading(true);
        api.getViolateType(this);
    }

    @Override
    public void initView() {
        tvTextNum = findViewById(R.id.tvTextNum);
        etNote = findViewById(R.id.etNote);
        tvTipOff = findViewById(R.id.tvTipOff);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new TipOffListAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_material_tip_off;

    }

    @Override
    public void onGetViolateType(List<ViolateType> result) {
        disLoading();
        // A null result leaves the grid empty.
        if (result != null) {
            // When the server returns an empty list, seven local types are added to that same list
            // so the grid still offers choices. Only their titles are set here.
            if (result.size() == 0) {
                ViolateType type = new ViolateType();
                type.setTitle("广告欺诈");
                result.add(type);

                type = new ViolateType();
                type.setTitle("摄政话题");
                result.add(type);

                type = new ViolateType();
                type.setTitle("标题夸张");
                result.add(type);

                type = new ViolateType();
                type.setTitle("惊悚恐怖");
                result.add(type);

                type = new ViolateType();
                type.setTitle("低俗色情");
                result.add(type);

                type = new ViolateType();
                type.setTitle("举报原因");
                result.add(type);

                type = new ViolateType();
                type.setTitle("其他");
                result.add(type);
            }
            // Replaces the adapter contents with the list, whether it came from the server or from
            // the local fallback.
            mAdapter.setList(result);
        }
    }
}
