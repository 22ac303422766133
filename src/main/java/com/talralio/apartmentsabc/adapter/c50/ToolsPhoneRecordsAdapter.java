/*
 * Binds phone-usage records in two row kinds chosen by getType. Type 0 rows show a time frame,
 * minutes and a progress bar; type 1 rows show an app icon, name and usage time. The screen name
 * passed to the constructor only decides whether type 0 rows may show their top spacer. That
 * happens only when it equals ToolsFragment7's simple name and the row is at position 0.
 */
package com.talralio.apartmentsabc.adapter.c50;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.c50.PhoneRecordsEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.DateUtil2;

public class ToolsPhoneRecordsAdapter extends BaseMultiItemQuickAdapter<PhoneRecordsEntity, BaseViewHolder> {
    /**
     * Compared with ToolsFragment7's simple name on every bind of a type 0 row.
     */
    private String mSimpleName;

    public ToolsPhoneRecordsAdapter(@Nullable List<PhoneRecordsEntity> data, String simpleName) {
        super(data);
        mSimpleName = simpleName;
        addItemType(0, R.layout.list_item_phone_records_unlock_frequency);
        addItemType(1, R.layout.list_item_phone_records);
    }

    @Override
    public void convert(BaseViewHolder holder, PhoneRecordsEntity item) {
        switch (item.getType()) {
            case 0:
                // Raw position from getItemPosition, with no header count subtracted.
                int position = getItemPosition(item);
                if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
                    holder.setGone(R.id.line_space, position != 0);
                } else {
                    holder.setGone(R.id.line_space, true);
                }
                holder.setText(R.id.time_frame, item.getTime_frame());
                // Whole-number division by 60, so 150 gives "2分钟", while the progress bar below
                // receives the undivided value cast to int.
                holder.setText(R.id.frequency, String.format("%d分钟", item.getTime() / 60));
                ProgressBar frequencyProcess = holder.getView(R.id.time_progress);
                frequencyProcess.setProgress((int) item.getTime());
                break;
            case 1:
                // The bottom spacer follows the item's own flag; the bottom line shows only on the
                // last item of the data.
                holder.setGone(R.id.bottom_space, !item.isShowBottomSpace());
                holder.setGone(R.id.bottom_line, getItemPosition(item) != getData().size() - 1);
                ImageView mAppLogo = holder.getView(R.id.fragment_main_app_icon);
                int emptyIcon = item.getEmptyIcon();
                // A non-zero emptyIcon resource overrides any URL. Otherwise an empty URL gets the
                // default icon at once, and a non-empty one is loaded with that same icon as
                // fallback.
                if (emptyIcon == 0) {
                    String appLogoUrl = item.getIcon();
                    if (TextUtils.isEmpty(appLogoUrl)) {
                        mAppLogo.setImageResource(R.mipmap.default_app_icon);
                    } else {
                        int fallbackIconResId = R.mipmap.default_app_icon;
                        ImageUtil.loadUrlImageWithFallback(getContext(), appLogoUrl, mAppLogo, fallbackIconResId);
                    }
                } else {
                    mAppLogo.setImageResource(emptyIcon);
                }
                holder.setText(R.id.app_name, item.getAppName());
                int timeStamp = item.getUsageTime();
                // Zero shows the literal 0" text; other values are multiplied by 1000 as a long,
                // so the product cannot overflow int, before DateUtil2.formatElapsed formats them.
                holder.setText(R.id.time_stamp, timeStamp == 0 ? "0\"" : DateUtil2.formatElapsed(timeStamp * 1000L));
            default:
                break;
        }
    }
}
