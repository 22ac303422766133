/*
 * Bottom sheet that lists automatic shutdown times and reports the choice. onCreate loads one of
 * two string arrays depending on whether the printer manager reports multiple shut times, maps the
 * value given through setShutTime to a row index, and highlights that row. Tapping a row maps its
 * position back to minutes, stores the label and minutes in the dialog's fields, calls the
 * listener with both, and dismisses. The inner adapter writes those dialog fields directly, so the
 * position-to-minutes table in the row click handler must stay in step with the value-to-index
 * table in onCreate and with the order of the arrays.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class ShutTimeDialog extends BottomPopupView  implements View.OnClickListener{
    private ListView mListView;
    private ShutTimeAdapter mAdapter;
    private String[] shutTimes;
    /**
     * Minutes for the last tapped row; 20 until a row is tapped.
     */
    private int minutes = 20;
    /**
     * Current setting used only for the initial highlight, so setShutTime must be called before
     * the sheet is created.
     */
    private int shutTime;
    private String minuteStr = "";

    public ShutTimeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_shut_time;
    }
    @Override
    public int getMaxHeight() {
        // Limits the sheet height to 85% of the value from XPopupUtils.getScreenHeight.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mListView =  findViewById(R.id.list_view);
        findViewById(R.id.btnClose).setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.tv_title);
        String tmp = tv.getText().toString();
        // Removes a full-width colon from the title text from the layout.
        tv.setText(tmp.replace("：", ""));
        // A device without multiple shut times gets the single-option array.
        if (!PrintManager2.getInstance().hasMultipleShutTimes()){
            shutTimes = getContext().getResources().getStringArray(R.array.shutTimes_single);
        }else {
            shutTimes = getContext().getResources().getStringArray(R.array.shutTimes);
        }

        // 初始化适配器
        if (mAdapter == null){
            mAdapter = new ShutTimeAdapter(shutTimes);
        }
        // Falls back to the first row, so an unlisted value such as 30 highlights the 20-minute
        // entry.
        int index = 0;
        switch (shutTime){
            case 20:
                index = 0;
                break;
            case 60:
                index = 1;
                break;
            case 180:
                index = 2;
                break;
            case 360:
                index = 3;
                break;
            // 1439 minutes is 23 hours 59 minutes, the last entry before the 0 option.
            case 1439:
                index = 4;
                break;
            // 0 maps to row 5; if the loaded array has fewer than six rows, no row matches and
            // nothing is highlighted.
            case 0:
                index = 5;
                break;
        }
        // updateSelection runs before setAdapter, so the first draw already shows the highlight.
        mAdapter.updateSelection(index);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnClose) {
            dismiss();
        }
    }

    public void setShutTime(int shutTime){
        this.shutTime = shutTime;
    }

    // 自定义Adapter类
    public class ShutTimeAdapter extends BaseAdapter {
        public String[] items;

        /**
         * Row drawn in the highlight color; compared against position in getView.
         */
        public int selectedIndex = 0;

        public void updateSelection(int position) {
            selectedIndex = position;
            // Forces the list to redraw so the highlight color moves.
            notifyDataSetChanged();
        }

        public ShutTimeAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when no recycled row is given, then keeps the TextView in a tag to
            // skip later lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.textview_item, parent, false);
                holder.textView = convertView.findViewById(R.id.tv_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Machine type 1 and 3 get their own color pairs; any other value uses the default
            // pair.
            int machineType = AppHelper.getMachineType(getContext());

            // 设置数据
            holder.textView.setText((String) getItem(position));
            if (position == selectedIndex) {
                holder.textView.setTextColor(getContext().getResources().getColor(
                        machineType == 1 ? R.color.theme_color4_1 : (machineType == 3 ? R.color.theme_color2 : R.color.theme_color)));
            } else {
                holder.textView.setTextColor(getContext().getResources().getColor(
                        machineType == 1 ? R.color.textColor4_1 : (machineType == 3 ? R.color.textColor2 : R.color.edit_btn_color)));
            }

            // 设置点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    minuteStr = (String) getItem(position);
                    selectedIndex = position;
                    // Positions outside 0 to 5 leave minutes at its previous value.
                    switch (position){
                        case 0:
                            minutes = 20;
                            break;
                        case 1:
                            minutes = 60;
                            break;
                        case 2:
                            minutes = 180;
                            break;
                        case 3:
                            minutes = 360;
                            break;
                        case 4:
                            minutes = 1439;
                            break;
                        case 5:
                            minutes = 0;
                            break;
                    }
                    notifyDataSetChanged();
                    // The callback gets the row's label text and the mapped minutes, e.g. row 2
                    // sends its label with 180.
                    if (mListener != null){
                        mListener.onShutTimeClick(minuteStr,minutes);
                    }
                    // Dismisses whether or not a listener is set.
                    dismiss();
                }
            });

            return convertView;
        }

        // ViewHolder
        public class ViewHolder {
            public TextView textView;
        }
    }


    /**
     * 事件回调接口
     */
    public interface OnShutTimeClickListener {
        /**
         * showName is the tapped row's text; shutTime is the mapped minutes, with 0 for row 5.
         */
        void onShutTimeClick(String showName,int shutTime);
    }
    private ShutTimeDialog.OnShutTimeClickListener mListener;

    public void setOnShutTimeClickListener(ShutTimeDialog.OnShutTimeClickListener listener) {
        this.mListener = listener;
    }

}
