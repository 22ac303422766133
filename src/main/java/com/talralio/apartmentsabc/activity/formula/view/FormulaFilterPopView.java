/*
 * Shows a full-screen pop-up filter with a start date, an end date and, on tab 0 only, a 4-column
 * grid of formula tags, and hands the chosen values to an OnFilterClickListener. The constructor
 * stores the list and builds the views. resetFilter then selects the first tag and sets both dates
 * to today. Tapping a date field swaps the tag grid and buttons for the DatePicker, and selectMode
 * decides which date string each picker change writes. Confirm first closes the picker; a second
 * confirm checks the range, reports the filter and dismisses.
 */
package com.talralio.apartmentsabc.activity.formula.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.formula.adapter.PopTagStringAdapter;
import com.talralio.common.bean.formula.MyFormulaSubInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import unnamed.ToastUtils;

public class FormulaFilterPopView extends PopupWindow implements View.OnClickListener {
    private TextView startDateView;
    private TextView endDateView;

    /**
     * selectMode takes one of these values and tells the DatePicker listener in initDate which of
     * startDate and endDate a picker change rewrites.
     */
    private final static int
            SELECT_START_TIME   = 1,       //选择开始时间
            SELECT_END_TIME     = 2,       //选择结束时间
            SELECT_START_AND_END = 3;      //选择开始结束时间

    private int selectMode  = SELECT_START_TIME;

    /**
     * Remembered from showAtTab so that reset and confirm can restore the tag grid's visibility
     * for the same tab.
     */
    private int tabType                 = 0;
    private LinearLayout filterLayout   = null;
    private DatePicker   datePicker     = null;
    private LinearLayout buttonLayout   = null;
    private PopTagStringAdapter tagAdapter;
    private Context context;

    /**
     * formulaList must be assigned before initView, because initView and resetFilter read its size
     * and first element; a null list becomes an empty one, so nothing is preselected.
     */
    public FormulaFilterPopView(Context context, List<MyFormulaSubInfo> formulaList) {
        this.context = context;
        if(formulaList == null){formulaList = new ArrayList<>();}
        this.formulaList = formulaList;
        initView(context);
    }

    /**
     * Called once from the constructor. The click handlers and the date listener it installs all
     * share the fields declared further down.
     */
    public void initView(Context context) {
        View parent = LayoutInflater.from(context).inflate(R.layout.pop_formula_filter, null);
        this.setContentView(parent);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        startDateView = parent.findViewById(R.id.start_date);
        endDateView = parent.findViewById(R.id.end_date);
        filterLayout = parent.findViewById(R.id.filter_layout);
        datePicker = parent.findViewById(R.id.date_picker);
        buttonLayout = parent.findViewById(R.id.button_layout);

        parent.findViewById(R.id.btn_reset).setOnClickListener(this); //重置
        parent.findViewById(R.id.btn_ok).setOnClickListener(this);   //确定
        parent.findViewById(R.id.pop_dismiss).setOnClickListener(this); //消散窗口

        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);

        //RecyclerView
        RecyclerView   recyclerView = parent.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        tagAdapter = new PopTagStringAdapter(formulaList);
        recyclerView.setAdapter(tagAdapter);
        // With an empty list selectedInfo stays null, and null is what the filter listener
        // receives on confirm.
        if(formulaList.size()>0){
            selectedInfo = formulaList.get(0);//默认选中第一项
        }
        tagAdapter.setOnFormulaSearchItemClickListener(new PopTagStringAdapter.OnFormulaSearchItemClickListener() {
            @Override
            public void onForumlaSearch(MyFormulaSubInfo mfsi) {
                selectedInfo = mfsi;
            }
        });

        // Runs last because it fills both date views and configures the DatePicker, which are only
        // found above.
        resetFilter();
    }

    //在指定视图下方弹出
    public void showAtTab(int tabType,View targetView) {
        this.tabType = tabType;
        // The tag grid is shown only for tab 0; the other tabs filter by date alone.
        filterLayout.setVisibility(tabType == 0 ? View.VISIBLE : View.GONE); //在tab0显示公式选择
        showAsDropDown(targetView, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_reset:
                // After reset, any picker change writes the same day into both startDate and
                // endDate.
                selectMode = SELECT_START_AND_END;
                resetFilter();
                datePicker.setVisibility(View.GONE);
                filterLayout.setVisibility(tabType == 0 ? View.VISIBLE : View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.pop_dismiss:
                this.dismiss();//关闭窗口
                break;
            case R.id.start_date:
                // The picker takes over the panel: the tag grid and the buttons are hidden until
                // confirm or reset brings them back.
                selectMode = SELECT_START_TIME;
                datePicker.setVisibility(View.VISIBLE);
                filterLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                break;
            case R.id.end_date:
                selectMode = SELECT_END_TIME;
                datePicker.setVisibility(View.VISIBLE);
                filterLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_ok:
                // Confirm has two stages. While the picker is open it only returns to the main
                // panel; the filter is applied only when confirm is pressed with the picker
                // closed.
                if(datePicker.getVisibility() == View.VISIBLE){//点确定后，返回初始界面
                    datePicker.setVisibility(View.GONE);
                    filterLayout.setVisibility(tabType == 0 ? View.VISIBLE : View.GONE);
                    buttonLayout.setVisibility(View.VISIBLE);
                }else{
                    long startDa = toDateNumber(startDate);
                    long endDa = toDateNumber(endDate);
                    // Equal start and end dates pass, so a single-day range is allowed. A reversed
                    // range shows a toast and returns before dismiss, so the pop-up stays open.
                    if(endDa < startDa){
                        ToastUtils.showToast(context,"结束时间不能小于开始时间",0);
                        return;
                    }
                    if (filterClickListener != null) {
                        filterClickListener.onFilterClick(selectedInfo,startDate,endDate);
                    }
                    // Dismisses only after the listener has been called, or when no listener is
                    // set.
                    this.dismiss();
                }
                break;
        }
    }

    //把"年-月-日"转成可比较的数字 yyyyMMdd
    private static long toDateNumber(String date) {
        // The date strings carry no zero padding, so comparing them as text can misorder them.
        // Weighting the parts fixes this: month 3 day 31 gives 331, which stays below month 4 day
        // 1 at 401. The year is scaled by 10000 above both. The input must hold three numeric
        // parts split by "-".
        String[] parts = date.split("-");
        return Long.parseLong(parts[0]) * 10000 + Long.parseLong(parts[1]) * 100 + Long.parseLong(parts[2]);
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        // Today's date is read in the GMT+8 zone, not the device's zone.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Both ends start on today, so an untouched confirm filters a single day.
        startDate = year+"-"+month+"-"+day;
        endDate = year+"-"+month+"-"+day;
        startDateView.setText(startDate);
        endDateView.setText(endDate);
        // The picker takes the Calendar month unchanged because DatePicker also counts months from
        // 0. Only the strings shown to the user add 1.
        datePicker.init(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE),new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int tempYear, int monthOfYear, int dayOfMonth) {
                year = tempYear;
                month = monthOfYear+1; //android里面月份是0-11而平时是1-12
                day = dayOfMonth;
                // Only the field chosen by the last date tap changes. SELECT_START_AND_END, which
                // reset sets, falls to the last branch and moves both ends together.
                if(selectMode == SELECT_START_TIME){//选开始时间
                    startDate = year+"-"+month+"-"+day;
                    startDateView.setText(startDate);
                }else if(selectMode == SELECT_END_TIME){//选结束时间
                    endDate = year+"-"+month+"-"+day;
                    endDateView.setText(endDate);
                }else {//都可选
                    startDate = year+"-"+month+"-"+day;
                    endDate = year+"-"+month+"-"+day;
                    startDateView.setText(startDate);
                    endDateView.setText(endDate);
                }
            }
        });
    }

    /**
     * 筛选参数
     */
    private MyFormulaSubInfo selectedInfo;
    /**
     * Last date picked in the picker, with month counted 1 to 12. It is written only by initDate
     * and its listener.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;

    /**
     * Dates as "year-month-day" strings without zero padding. They are read by toDateNumber and
     * passed unchanged to the listener.
     */
    private String startDate = "";
    private String endDate = "";
    private List<MyFormulaSubInfo> formulaList;

    //重置
    private void resetFilter(){
        if(formulaList.size()>0){
            selectedInfo = formulaList.get(0);//重置时回到第一项
        }
        if(tagAdapter != null){
            // Returns the adapter's selection to position 0, matching selectedInfo being set back
            // to the first item.
            tagAdapter.update(0);
        }
        initDate();
    }

    /**
     * Receives the selected formula, which can be null, and the two date strings once the range
     * check passes.
     */
    public interface OnFilterClickListener {
        void onFilterClick(MyFormulaSubInfo selectedInfo,String start_date,String end_date);
    }

    private OnFilterClickListener filterClickListener;

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.filterClickListener = listener;
    }

}
