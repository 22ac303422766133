/*
 * Renders a location-record list that mixes two row kinds: type 0 rows show only a date heading,
 * and type 1 rows show an address, a time-stamped description and an icon tag. For record rows,
 * convert folds the item's type and tip fields into one code from 0 to 3. Parallel branch chains
 * then pick the tag's text, icon, stroke, fill and text colours from that code. Nothing is kept
 * between calls; each row is built from its own item.
 */
package com.talralio.apartmentsabc.adapter.c50;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.common.bean.c50.C50LocationRecordEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.view.text.config.Type;

import java.text.ParseException;
import java.util.List;

import unnamed.DateUtil;
import unnamed.TagHelper;
import unnamed.TagStyle;

public class LocationProtectionAdapter extends BaseMultiItemQuickAdapter<C50LocationRecordEntity, BaseViewHolder> {
    public LocationProtectionAdapter(@Nullable List<C50LocationRecordEntity> data) {
        super(data);
        // Only item types 0 and 1 are registered here, each with its own layout.
        addItemType(0, R.layout.list_item_time_record);
        addItemType(1, R.layout.list_item_location_record);
    }

    @Override
    public void convert(BaseViewHolder holder, C50LocationRecordEntity item) {
        int position = getItemPosition(item) - getHeaderLayoutCount();
        switch (item.getItemType()) {
            case 0:
                // Date rows show the record's date string as given, with no formatting.
                holder.setText(R.id.record_date, item.getRecord_date());
                break;
            case 1:
                holder.setText(R.id.address, item.getAddress());

                int locationFlag = item.getType();
                int zoneTip = item.getTip();
                TextView descView = holder.getView(R.id.record_desc);
                long createTime = item.getCreate_time();
                String recordTime = "";
                try {
                    // On ParseException, recordTime stays empty, so the description starts with
                    // the two spaces followed by the zone text.
                    recordTime = DateUtil.getInstance().formatNormalizedDate(createTime, "HH:mm");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // 0 进入安全区，1 离开安全区，2 离开风险区，3 进入风险区
                int tip = 0;
                // Type 2 is a risk-zone record: tip 1 gives 3, and anything else gives 2. Every
                // other type is a safe-zone record: tip 2 gives 1, and anything else gives 0. For
                // example, type 2 with tip 1 gives 3, and type 0 with tip 2 gives 1.
                if (locationFlag == 2) {
                    tip = zoneTip == 1 ? 3 : 2;
                } else {
                    tip = zoneTip == 2 ? 1 : 0;
                }
                // This word follows tip, so it matches the tag (0 and 3 mean 进入, 1 and 2 离开).
                String state = (tip == 0 || tip == 3) ? "进入" : "离开";
                String recordInfo = String.format("%s%s", state, item.getZone_name());
                // For example, a 09:30 entry gives "09:30  进入" followed by the zone name, with two
                // spaces after the time.
                String descStr = String.format("%s  %s", recordTime, recordInfo);
                descView.setText(descStr);
                // A text-plus-image tag, unlike the text-only tags in the guardian-area list.
                TagStyle locationIconTag = new TagStyle(Type.TEXT_IMAGE);
                String locationText;
                // This chain and the four after it all test tip the same way and fall back to the
                // enter-safe case for code 0; keep them in step when adding a code.
                if (tip == 1) {
                    locationText = "离开安全区";
                } else if (tip == 2) {
                    locationText = "离开风险区";
                } else if (tip == 3) {
                    locationText = "进入风险区";
                } else {
                    locationText = "进入安全区";
                }
                locationIconTag.setText(locationText);
                locationIconTag.setPaddingLeft(PrinterHelper.getInstance().dpToPxInt(getContext(), 6f));
                locationIconTag.setPaddingRight(PrinterHelper.getInstance().dpToPxInt(getContext(), 6f));
                locationIconTag.setPaddingTop(PrinterHelper.getInstance().dpToPxInt(getContext(), 2f));
                locationIconTag.setPaddingBottom(PrinterHelper.getInstance().dpToPxInt(getContext(), 2f));
                locationIconTag.setRadius(PrinterHelper.getInstance().dpToPxInt(getContext(), 16f) * 1.0f);
                locationIconTag.setStrokeWidth(PrinterHelper.getInstance().dpToPxInt(getContext(), 1f));
                int locationDrawableId;
                if (tip == 1) {
                    locationDrawableId = R.mipmap.icon_alarm_leave_safe_zone;
                } else if (tip == 2) {
                    locationDrawableId = R.mipmap.icon_alarm_leave_risk_zone;
                } else if (tip == 3) {
                    locationDrawableId = R.mipmap.icon_alarm_enter_risk_zone;
                } else {
                    locationDrawableId = R.mipmap.icon_alarm_enter_safe_zone;
                }
                locationIconTag.setImageResId(locationDrawableId);
                locationIconTag.setImageHeight(PrinterHelper.getInstance().dpToPxInt(getContext(), 12f));
                locationIconTag.setImageWidth(PrinterHelper.getInstance().dpToPxInt(getContext(), 12f));
                locationIconTag.setImagePadding(PrinterHelper.getInstance().dpToPxInt(getContext(), 2f));
                int locationStrokeColor;
                // Stroke and fill get the same colour for each code, so the border matches the
                // background.
                if (tip == 1) {
                    locationStrokeColor = getContext().getResources().getColor(R.color.alarm_leave_safe_zone);
                } else if (tip == 2) {
                    locationStrokeColor = getContext().getResources().getColor(R.color.gray_5);
                } else if (tip == 3) {
                    locationStrokeColor = getContext().getResources().getColor(R.color.red);
                } else {
                    locationStrokeColor = getContext().getResources().getColor(R.color.alarm_enter_safe_zone);
                }
                locationIconTag.setStrokeColor(locationStrokeColor);
                int locationColor;
                if (tip == 1) {
                    locationColor = getContext().getResources().getColor(R.color.alarm_leave_safe_zone);
                } else if (tip == 2) {
                    locationColor = getContext().getResources().getColor(R.color.gray_5);
                } else if (tip == 3) {
                    locationColor = getContext().getResources().getColor(R.color.red);
                } else {
                    locationColor = getContext().getResources().getColor(R.color.alarm_enter_safe_zone);
                }
                locationIconTag.setBackgroundColor(locationColor);
                locationIconTag.setTextSize(PrinterHelper.getInstance().dpToPxInt(getContext(), 9f) * 1.0f);
                int locationTextColor;
                if (tip == 1) {
                    // Text colour has its own resource per code, including code 2, whose stroke
                    // and fill both use gray_5.
                    locationTextColor = getContext().getResources().getColor(R.color.alarm_leave_safe_zone_text);
                } else if (tip == 2) {
                    locationTextColor = getContext().getResources().getColor(R.color.alarm_leave_risk_zone_text);
                } else if (tip == 3) {
                    locationTextColor = getContext().getResources().getColor(R.color.alarm_enter_risk_zone_text);
                } else {
                    locationTextColor = getContext().getResources().getColor(R.color.alarm_enter_safe_zone_text);
                }
                locationIconTag.setTextColor(locationTextColor);
                locationIconTag.setMarginTop(PrinterHelper.getInstance().dpToPxInt(getContext(), 8f));
                // Applied after descView's text is set above, so the tag joins the finished
                // description.
                TagHelper.apply(descView, locationIconTag);
            default:
                break;
        }
    }
}
