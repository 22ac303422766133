/*
 * Dictionary lookup screen: it takes a query and a dictionary type from the starting Intent, sends
 * them to WebApi and writes the cleaned result into tvTrans. The user can search again, pick
 * another dictionary from DictionarySelectDialog (which replaces type), resize the result text or
 * print it. Printing first passes a readiness check, then either shows a machine-switch popup or
 * captures tvTrans as a bitmap and opens PrintActivity. onActivityResult repeats that
 * switch-or-print choice when request 10001 returns OK.
 */
package com.talralio.apartmentsabc.activity.foreign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.activity.foreign.dialog.DictionarySelectDialog;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.WebApi;
import com.talralio.common.listener.web.OnWebSearchResultListener;

import unnamed.Popups;
import unnamed.PrintBitmapManager;

public class YoudaoDictionaryActivity extends MyActivity implements View.OnClickListener, OnWebSearchResultListener {

    private ImageView ivSearch;
    private EditText etQuery;
    private TextView tvTrans;
    private TextView tvDictSelect;
    /**
     * Dictionary code sent with every search; it starts from the Intent extra and is replaced by
     * the code confirmed in the dictionary dialog.
     */
    private String type;
    /**
     * Assigned in initListener and used by initData and the search button, so it must exist before
     * either of them runs.
     */
    private WebApi api;
    /**
     * Built on first use and then kept, so the wheel position chosen last time is still there when
     * the dialog is reopened.
     */
    private DictionarySelectDialog dictDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_youdao_dict2;
    }

    @Override
    public void initView() {
        ivSearch = findViewById(R.id.iv_search);
        etQuery = findViewById(R.id.et_query);
        tvTrans = findViewById(R.id.tv_trans);
        tvDictSelect = findViewById(R.id.tv_dict_select);
    }

    @Override
    public void initData() {

        // The query extra must be present, because its length is used to put the cursor at the end
        // of the text; the first search starts straight away.
        Intent intent = getIntent();
        String query = intent.getStringExtra("query");
        type = intent.getStringExtra("type");
        String typeName = intent.getStringExtra("type_name");
        etQuery.setText(query);
        etQuery.setSelection(query.length());
        tvDictSelect.setText(typeName);


        showLoading(true);
        // Passing this as the listener routes the answer to onWebSearchResult, which hides the
        // loading indicator shown above.
        api.webSearch(query, type, this);

    }

    @Override
    public void initListener()  {
        api = new WebApi(this);

        ivSearch.setOnClickListener(this);
        tvDictSelect.setOnClickListener(this);
        findViewById(R.id.tv_text_add).setOnClickListener(this);
        findViewById(R.id.tv_text_sub).setOnClickListener(this);
        findViewById(R.id.tv_print).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                String query = etQuery.getText().toString();
                // An empty box does nothing. Otherwise the search uses the current type, which may
                // have changed in the dictionary dialog since the screen opened.
                if (TextUtils.isEmpty(query))
                    return;

                api.webSearch(query, type, this);
                break;
            case R.id.tv_dict_select:
                showDictDialog();
                break;
            case R.id.tv_text_sub:
                setTextSize(false);
                break;
            case R.id.tv_text_add:
                setTextSize(true);
                break;
            case R.id.tv_print:
                // Nothing happens unless checkPrintReady passes. After that, a needed machine
                // switch comes before printing: machine type 3 opens the switch popup with 100,
                // and any other type opens it with 102.
                if (PrintManager2.getInstance().checkPrintReady(this)) {
                    if (PrinterHelper.getInstance().needSwitchMachine(this)) {
                        if (PrinterHelper.getInstance().getMachineType(this) == 3) {
                            int machineType = 100;
                            CustomSwitchMachinePopup customSwitchMachinePopup =
                                    new CustomSwitchMachinePopup(this, machineType);
                            new Popups.PopupBuilder(this)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(customSwitchMachinePopup).show();
                        } else {
                            int machineType = 102;
                            CustomSwitchMachinePopup customSwitchMachinePopup =
                                    new CustomSwitchMachinePopup(this, machineType);
                            new Popups.PopupBuilder(this)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(customSwitchMachinePopup).show();
                        }
                    } else {
                        onDealPrint();
                    }
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same branching as the print button, but printing only goes ahead if the printer
        // reports it is connected. Any other request code or result gets only the superclass
        // handling.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            if (PrinterHelper.getInstance().needSwitchMachine(this)) {
                if (PrinterHelper.getInstance().getMachineType(this) == 3) {
                    int machineType = 100;
                    CustomSwitchMachinePopup customSwitchMachinePopup =
                            new CustomSwitchMachinePopup(this, machineType);
                    new Popups.PopupBuilder(this)
                            .dismissOnTouchOutside(false)
                            .asCustom(customSwitchMachinePopup).show();
                } else {
                    int machineType = 102;
                    CustomSwitchMachinePopup customSwitchMachinePopup =
                            new CustomSwitchMachinePopup(this, machineType);
                    new Popups.PopupBuilder(this)
                            .dismissOnTouchOutside(false)
                            .asCustom(customSwitchMachinePopup).show();
                }
            } else if (PrinterHelper.getInstance().isConnected(this)) {
                onDealPrint();
            }
        }
    }

    private void showDictDialog() {
        if (dictDialog == null) {
            dictDialog = new DictionarySelectDialog(this);
        }
        // The listener is set again on every call, replacing the previous one. On confirm, the
        // chosen code becomes type for later searches and its label is shown, but no new search is
        // started.
        dictDialog.setOnDictSelectListener((index, label, code) -> {
            type = code;
            tvDictSelect.setText(label);
        });
        if (!dictDialog.isShowing()) dictDialog.show();
    }

    private void setTextSize(boolean isIncrease) {
        // getTextSize returns pixels, so the new size is also set in pixels; each tap moves it by
        // one pixel, for example from 42 px to 43 px.
        float currentSize = tvTrans.getTextSize();
        if (isIncrease) {
            currentSize += 1f;
        } else {
            currentSize -= 1f;
        }
        tvTrans.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);
    }

    @Override
    public void onWebSearchResult(String result) {
        // The loading indicator is dismissed for every result, empty or not.
        if (!TextUtils.isEmpty(result)) {
            // drop spaces and tabs, then collapse line breaks
            String tempResult = result.replace(" ", "").replace("\t", "");
            // A result made only of spaces and tabs leaves the previous text in tvTrans unchanged.
            if (!TextUtils.isEmpty(tempResult)) {
                try {
                    // The longest run is replaced first, so a triple CRLF turns into one newline
                    // before the shorter passes can split it; six CRLFs in a row end up as two
                    // newlines.
                    if (tempResult.contains("\r\n\r\n\r\n")) {
                        tempResult = tempResult.replace("\r\n\r\n\r\n", "\n");
                    }
                    if (tempResult.contains("\r\n\r\n")) {
                        tempResult = tempResult.replace("\r\n\r\n", "\n");
                    }
                    if (tempResult.contains("\r\n")) {
                        tempResult = tempResult.replace("\r\n", "\n");
                    }

                    // At most one leading and one trailing line-break character is removed. For
                    // example, "\r\nword\r\n" has already become "\nword\n" and ends up as "word".
                    if (tempResult.startsWith("\r")) {
                        tempResult = tempResult.substring(1, tempResult.length());
                    }
                    if (tempResult.startsWith("\n")) {
                        tempResult = tempResult.substring(1, tempResult.length());
                    }
                    if (tempResult.endsWith("\n")) {
                        tempResult = tempResult.substring(0, tempResult.length() - 1);
                    }
                    if (tempResult.endsWith("\r")) {
                        tempResult = tempResult.substring(0, tempResult.length() - 1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The text is shown even if a step above threw, using whatever tempResult held at
                // that point.
                result = tempResult;
                tvTrans.setText(result);
            }
        }
        disLoading();
    }

    private void onDealPrint() {
        // Prints exactly what tvTrans shows on screen; if the capture returns null, nothing
        // happens.
        Bitmap bitmap = ImageUtils.captureView(tvTrans);
        if (bitmap != null) {
            // PrintBitmapManager gets a mutable copy as the original and the captured bitmap
            // itself as the edit bitmap, so changes to one do not alter the other.
            PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
            PrintBitmapManager.getInstance().setEditBitmap(bitmap, true);
            Intent toPrintActivity = new Intent(this, PrintActivity.class);
            toPrintActivity.putExtra("threshold_type", 4);
            toPrintActivity.putExtra("flyod_type", 1);
            toPrintActivity.putExtra("editModel", 31);
            startActivity(toPrintActivity);
        }
    }
}
