/*
 * Lists devices by name and reports a tapped row's DevInfo to an optional listener. The device
 * list comes in through the constructor or through update, which redraws all rows.
 * setOnDevClickListener may be called before or after binding, because the click handler reads the
 * listener field only at tap time.
 */
package com.talralio.apartmentsabc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.DevInfo;

import java.util.List;

public class UpdateFailedDevListAdapter extends RecyclerView.Adapter<UpdateFailedDevListAdapter.ItemHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<DevInfo> devInfos;
    private OnDevClickListener mListener;

    public UpdateFailedDevListAdapter(Context context, List<DevInfo> devInfos) {
        this.context = context;
        this.devInfos = devInfos;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcy_update_failed_dev_list, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final DevInfo devInfo = devInfos.get(position);
        holder.tvDevice.setText(devInfo.getName());
        // The handler captures this row's DevInfo at bind time, so it reports the item shown in
        // that row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mListener != null)
                    mListener.onDevClick(devInfo);
            }
        });
    }

    public void update(List<DevInfo> devInfos) {
        this.devInfos = devInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devInfos == null ? 0 : devInfos.size();
    }

    public void setOnDevClickListener(OnDevClickListener listener) {
        this.mListener = listener;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        private TextView tvDevice;

        public ItemHolder(View itemView) {
            super(itemView);
            tvDevice = (TextView) itemView.findViewById(R.id.tv_device);
        }
    }

    /**
     * Callback for a tapped device; it receives the DevInfo bound to that row.
     */
    public interface OnDevClickListener {
        void onDevClick(DevInfo devInfo);
    }

}
