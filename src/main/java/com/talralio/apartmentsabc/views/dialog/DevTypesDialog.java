/*
 * Bottom-sheet picker that loads a machine list from the server, shows each machine's series on a
 * wheel, and reports the chosen series and machine number. initView starts with an empty wheel.
 * The server callback then rebuilds two parallel lists, seriesList and machineNoList, fills the
 * wheel with the series, and preselects the first entry whose series equals initialSeries.
 * Scrolling the wheel keeps selectedSeries and selectedMachineNo in step by index. The confirm
 * button passes that pair to onGetDevTypeListener and then closes the dialog.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.MachineBean;
import com.talralio.common.listener.system.OnGetMachineListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayWheelAdapter;
import unnamed.BaseDialog;

public class DevTypesDialog extends BaseDialog implements View.OnClickListener {
    public WheelView wheelView;
    public TextView tvCancel;
    public TextView tvConfirm;
    /**
     * Parallel to machineNoList: index i of each list describes the same machine, because both are
     * filled in one loop.
     */
    public List<String> seriesList;
    public String selectedSeries;
    public List<String> machineNoList;
    public String selectedMachineNo;
    public String initialSeries;
    public OnGetDevTypeListener onGetDevTypeListener;

    /**
     * initialSeries is compared with equals() once the machine list arrives, so a null value
     * throws there.
     */
    public DevTypesDialog(@NonNull Context context, String initialSeries) {
        super(context);
        this.initialSeries = initialSeries;
    }

    @Override
    public void initView() {
        tvCancel = findViewById(2131367970);
        tvCancel.setOnClickListener(this);
        tvConfirm = findViewById(2131368454);
        tvConfirm.setOnClickListener(this);
        wheelView = findViewById(R.id.wheel_view);
        wheelView.setTextSize(16);
        wheelView.setCyclic(false);
        wheelView.setItemsVisibleCount(5);
        wheelView.setTextColorCenter(getContext().getResources().getColor(2131099763));
        wheelView.setLineSpacingMultiplier(3);
        seriesList = new ArrayList<>();
        // An empty adapter is set first so the wheel has something to draw until the server
        // answers.
        wheelView.setAdapter(new ArrayWheelAdapter(seriesList));
        new ServerApi(getContext())
                .getMachineList("2", "0", new OnGetMachineListener() {
                    @Override
                    public void onGetMachine(List<MachineBean> machineBeanList) {
                        // On a null or empty result nothing below runs: the wheel stays empty, no
                        // scroll listener is attached, and confirm reports null for both values.
                        if (machineBeanList != null && machineBeanList.size() > 0) {
                            seriesList = new ArrayList();
                            machineNoList = new ArrayList();
                            // 把所有series和机器编号装进list
                            for (int i = 0; i < machineBeanList.size(); i++) {
                                seriesList.add(machineBeanList.get(i).getSeries());
                                machineNoList.add((machineBeanList.get(i).getMachine_no()));
                            }
                            // A new adapter is needed because seriesList now points at a fresh
                            // list, not the one held by the first adapter.
                            wheelView.setAdapter(new ArrayWheelAdapter(seriesList));
                            wheelView.setCurrentItem(0);
                            selectedSeries = seriesList.get(0);
                            selectedMachineNo = machineNoList.get(0);
                            // Example: machines (A, 001), (B, 002), (B, 003) give seriesList [A,
                            // B, B] and machineNoList [001, 002, 003]. With initialSeries "B" this
                            // loop moves the wheel to item 1 and selects B and 002.
                            for (int i = 0; i < machineBeanList.size(); i++) {
                                MachineBean m = machineBeanList.get(i);
                                // initialSeries must not be null here. Only the first machine with
                                // a matching series is preselected. If none match, the first
                                // machine stays selected.
                                if (initialSeries.equals(m.getSeries())) {
                                    wheelView.setCurrentItem(i);
                                    selectedSeries = m.getSeries();
                                    selectedMachineNo = m.getMachine_no();
                                    break;
                                }
                            }
                            // Attached only after both lists are filled, so any index the wheel
                            // reports is valid for both lists.
                            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int i) {
                                    selectedSeries = seriesList.get(i);
                                    selectedMachineNo = machineNoList.get(i);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return 2131559087;
    }

    @Override
    public boolean showAtBottom() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Cancel closes without a callback. Confirm reports the current pair if a listener is set
        // and closes either way.
        switch (v.getId()) {
            case 2131367970:
                dismiss();
                break;
            case 2131368454:
                if (onGetDevTypeListener != null) {
                    onGetDevTypeListener.onGetDevType(selectedSeries, selectedMachineNo);
                }
                dismiss();
                break;
            default:
        }
    }

    public void setOnGetDevTypeListener(OnGetDevTypeListener listener) {
        this.onGetDevTypeListener = listener;
    }

    /**
     * onGetDevType receives the selected series as type, together with the machine number at the
     * same index.
     */
    public interface OnGetDevTypeListener {
        void onGetDevType(String type, String machineNo);
    }
}
