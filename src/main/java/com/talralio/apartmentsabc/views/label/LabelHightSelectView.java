/*
 * A label-settings bar with a delete icon, a split option, a paper hint and the current label
 * height, forwarding taps to an OnLabelHightSelectViewListener. initView builds the preset heights
 * plus a final custom entry and picks the initial one from the stored "labelSize" preference.
 * Tapping the size text opens a popup list. A preset is reported straight to the listener. The
 * custom entry instead asks the printer for the loaded label's height, through requestLabelCheck
 * or getLabelHeight, and reports the mapped height through the same callback.
 */
package com.talralio.apartmentsabc.views.label;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.framework.util.PopupHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.LabelSize;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.LabelSizeAdapter;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.sdk.OnGetHeightListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

public class LabelHightSelectView extends LinearLayout implements View.OnClickListener {

    public ImageView deleteIcon;
    public TextView splitText;
    public TextView sizeText;
    public LabelSize labelSize;
    public PopupWindow sizePopup;
    public List<LabelSize> sizes;
    public OnLabelHightSelectViewListener listener;

    /**
     * Set when the custom entry asks an SDK connection for a label check; while connected through
     * the SDK, getLabelHeight returns early unless this is set, and it clears the flag before
     * fetching.
     */
    public boolean heightRequested;

    public LabelHightSelectView(Context context) {
        super(context);
        initView(context);
    }

    public LabelHightSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LabelHightSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void showBuyPaperHint(TextView buyPrintPaperText) {
        buyPrintPaperText.setText(Html.fromHtml("请确认打印机装入<u>标签贴纸</u>"));
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.label_select_size_view, this);
        deleteIcon = (ImageView) findViewById(R.id.ivLabelDelete);
        splitText = (TextView) findViewById(R.id.tvSplit);
        sizeText = (TextView) findViewById(R.id.tvSize);
        deleteIcon.setOnClickListener(this);
        splitText.setOnClickListener(this);
        sizeText.setOnClickListener(this);

        TextView buyPrintPaperText = (TextView) findViewById(R.id.tvBuyPrintPaper);
        showBuyPaperHint(buyPrintPaperText);
        buyPrintPaperText.setOnClickListener(this);

        // The string array must hold at least seven entries, in the same order as the heights
        // below.
        String[] sizeTexts = getResources().getStringArray(R.array.label_sizes);
        sizes = new ArrayList<>();
        // Preset heights match the 1.5 cm to 5 cm bands used in getLabelHeight, so the numbers are
        // millimetres.
        sizes.add(new LabelSize(15, sizeTexts[0]));
        sizes.add(new LabelSize(20, sizeTexts[1]));
        sizes.add(new LabelSize(25, sizeTexts[2]));
        sizes.add(new LabelSize(30, sizeTexts[3]));
        sizes.add(new LabelSize(40, sizeTexts[4]));
        sizes.add(new LabelSize(50, sizeTexts[5]));
        // Size 0 marks the custom entry; getLabelHeight and the popup both find it as the last
        // element, so it has to stay last.
        sizes.add(new LabelSize(0, sizeTexts[6]));
        // A stored 0, or any value not among the presets such as 35, selects the custom entry.
        int savePrintSize = PreferenceStore.getInt(getContext(), "labelSize", 15);//0自定义，保存自定义标签高度值
        switch (savePrintSize) {
            case 15:
                labelSize = sizes.get(0);
                break;
            case 20:
                labelSize = sizes.get(1);
                break;
            case 25:
                labelSize = sizes.get(2);
                break;
            case 30:
                labelSize = sizes.get(3);
                break;
            case 40:
                labelSize = sizes.get(4);
                break;
            case 50:
                labelSize = sizes.get(5);
                break;
            case 0:
            default:
                labelSize = sizes.get(6);
                break;
        }
    }

    public void getLabelHeight() {
        // Over an SDK connection a fetch goes ahead only after the custom entry set
        // heightRequested; any other state fetches on every call.
        if (PrintManager2.getInstance().isSdkConnection()) {
            if (!heightRequested) {
                return;
            }
        }
        heightRequested = false;
        // The fetch is started from a separate thread, not from the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Removes the "-bbg" marker and then every dot, so "2.1.0-bbg" becomes "210"; the
                // parsed number is only logged.
                String version = AppHelper.getVersionName(getContext());
                if (!TextUtils.isEmpty(version) && version.contains("-bbg")) {
                    version = version.replace("-bbg", "");
                }
                String versionResult = version.replaceAll("\\.", "");
                int versionValue = Integer.parseInt(versionResult);
                Logger2.d("parseInt = " + versionValue);
                // The 2 passed here is the same argument that the popup passes to
                // requestLabelCheck.
                PrintManager2.getInstance().fetchLabelHeight(2, new OnGetHeightListener() {
                    @Override
                    public void ongetLabelFail() {
                        Logger2.log("ongetLabelFail");
                    }

                    @Override
                    public void ongetLabelSuccess(int i) {
                        // Maps the raw reading onto a height band, e.g. 27 gives 25 and 33 gives
                        // 30; readings below 10 or from 85 up fall to 90.
                        int height = 0;
                        if (i >= 10 && i < 18) {//1.5cm
                            height = 15;
                        } else if (i >= 18 && i < 23) {//2cm
                            height = 20;
                        } else if (i >= 23 && i < 28) {//2.5cm
                            height = 25;
                        } else if (i >= 28 && i < 35) {//3cm
                            height = 30;
                        } else if (i >= 35 && i < 45) {//4cm
                            height = 40;
                        } else if (i >= 45 && i < 55) {//5cm
                            height = 50;
                        } else if (i >= 55 && i < 65) {//6cm
                            height = 60;
                        } else if (i >= 65 && i < 75) {//7cm
                            height = 70;
                        } else if (i >= 75 && i < 85) {//8cm
                            height = 80;
                        } else {//9cm
                            height = 90;
                        }
                        Logger2.log("ongetLabelSuccess：i = " + i + ", height = " + height);
                        // Overwrites the custom entry's size in place, so the shared sizes list
                        // now carries the fetched height and the listener receives that same
                        // object.
                        sizes.get(sizes.size() - 1).setSize(height);
                        if (listener != null) {
                            listener.onHeightSelect(sizes.get(sizes.size() - 1));
                        }
                    }
                });
            }
        }).start();
    }

    public LabelSize getLabelSize() {
        return labelSize;
    }

    public List<LabelSize> getSizes() {
        return sizes;
    }

    /**
     * Builds a new popup and adapter on every tap; sizePopup holds only the latest one, which the
     * item click dismisses.
     */
    public final void showSizePopup() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.label_size_popup, null);
        // The context is cast to Activity, so this view must sit inside an Activity.
        sizePopup = PopupHelper.getInstance().showPopup((Activity) getContext(), view, sizeText, true);
        RecyclerView sizeList = (RecyclerView) view.findViewById(R.id.rvSize);
        sizeList.setLayoutManager(new LinearLayoutManager(getContext()));
        sizeList.setNestedScrollingEnabled(false);
        sizeList.setItemAnimator(new DefaultItemAnimator());
        LabelSizeAdapter adapter = new LabelSizeAdapter(sizes);
        sizeList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                sizePopup.dismiss();
                // Presets go straight to the listener; neither labelSize nor sizeText is changed
                // here for them.
                if (position != sizes.size() - 1) {
                    if (listener != null) {
                        listener.onHeightSelect(sizes.get(position));
                    }
                } else {
                    //自定义标签高度
                    sizeText.setText(sizes.get(sizes.size() - 1).getName());
                    //未连接时先打开蓝牙或进入设备页
                    if (!PrintManager2.getInstance().isConnected()) {
                        // The custom choice is stored as 0 only when no printer is connected. The
                        // user is then sent to enable Bluetooth or, if it is already on or absent,
                        // to the device page. No height is fetched in this case.
                        PreferenceStore.putInt(getContext(), "labelSize", 0);//0自定义，保存自定义标签高度值
                        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                            // Only a confirmed result opens the system prompt to turn Bluetooth
                            // on; a refusal does nothing.
                            PermissionRequester.getInstance().request(getContext(), 9, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean isConform) {
                                    if (isConform) {
                                        Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getContext().startActivity(mIntent);
                                    }
                                }
                            }, PermissionConstants.BLUETOOTH_PERMISSIONS);
                        } else {
                            DeviceAll6Activity.launch(getContext(), false, true);
                        }
                        return;
                    }
                    // For an SDK connection the flag lets a later getLabelHeight call past its
                    // early return; other connections fetch at once.
                    if (PrintManager2.getInstance().isSdkConnection()) {
                        heightRequested = true;
                        PrintManager2.getInstance().requestLabelCheck(2);
                    } else {
                        getLabelHeight();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps other than the size text are forwarded only when a listener is set.
        switch (v.getId()) {
            case R.id.ivLabelDelete:
                if (listener != null) {
                    listener.onLabelDelete();
                }
                break;
            case R.id.tvSplit:
                if (listener != null) {
                    listener.onLabelSplit();
                }
                break;
            case R.id.tvBuyPrintPaper:
                if (listener != null) {
                    listener.onBuyPrintPaperClick();
                }
                break;
            case R.id.tvSize:
                showSizePopup();
                break;
        }
    }

    public void setOnLabelHightSelectViewListener(OnLabelHightSelectViewListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the shown text; labelSize keeps its value.
     */
    public void setSize(String size) {
        sizeText.setText(size);
    }

    public interface OnLabelHightSelectViewListener {
        void onHeightSelect(LabelSize labelSize);

        void onLabelDelete();

        void onLabelSplit();

        void onBuyPrintPaperClick();
    }
}
