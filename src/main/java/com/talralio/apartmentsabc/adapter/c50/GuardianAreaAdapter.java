/*
 * Binds each guardian-area entity to one list row. Danger or safe presentation is chosen by the
 * type passed to the constructor, and that choice applies to every row. convert works out the
 * row's position, shows separators only on the first and last rows, and appends up to three text
 * tags to the title, built from the item's tip, risk and second fields. It also sets the switch
 * from status and loads a rounded image. Taps on the switch area and on the edit view go to the
 * listener set through setOnCustomClickListener, with different argument lists; with no listener
 * they do nothing.
 */
package com.talralio.apartmentsabc.adapter.c50;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.c50.C50GuardianAreaEntity;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.view.text.config.Type;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.TagHelper;
import unnamed.TagStyle;

public class GuardianAreaAdapter extends BaseQuickAdapter<C50GuardianAreaEntity, BaseViewHolder> {
    /**
     * Set once in the constructor and never changed afterwards, so every row shares one mode; it
     * also gates the risk-interval tag below.
     */
    private int mSetGuardianAreaType; //添加区域类型：1危险区；非1安全区
    /**
     * Null until setOnCustomClickListener is called; the click handlers read it at click time, so
     * a listener set after binding still receives clicks.
     */
    private OnCustomItemClickListener<C50GuardianAreaEntity> mListener;

    public GuardianAreaAdapter(@Nullable List<C50GuardianAreaEntity> data, int type) {
        super(R.layout.list_item_guardian_area, data);
        mSetGuardianAreaType = type;
    }

    @Override
    public void convert(BaseViewHolder holder, C50GuardianAreaEntity item) {
        // The header count is subtracted from what getItemPosition reports; the result drives the
        // first/last separator checks and is passed to both click callbacks.
        int position = getItemPosition(item) - getHeaderLayoutCount();
        TextView titleView = holder.getView(R.id.title);
        titleView.setText(item.getTitle());
        // The top spacer shows only on the first row and the bottom line only on the last; with a
        // single item both show.
        holder.setGone(R.id.line_space, position != 0);
        holder.setGone(R.id.bottom_line, position != (getData().size() - 1));

        //安全/危险区标签
        holder.setGone(R.id.label, true);
        holder.setText(R.id.label, mSetGuardianAreaType == 1 ? "危险区" : "安全区");
        // Label text and colour follow the adapter-wide type, not any field of the item.
        holder.setTextColor(R.id.label, getContext().getResources().getColor(mSetGuardianAreaType == 1 ? R.color.red : R.color.gray_5));

        //安全区：进入提醒/离开提醒
        int tip = item.getTip();
        TagStyle enterTag = null;
        TagStyle leaveTag = null;
        // tip acts as two flags: 1 gives only the enter tag, 2 only the leave tag, 3 both, and any
        // other value adds neither.
        if (tip == 1 || tip == 3) {
            enterTag = new TagStyle(Type.TEXT);
            enterTag.setText("进入提醒");
            enterTag.setPaddingLeft(PrinterHelper.getInstance().dpToPxInt(getContext(), 4f));
            enterTag.setPaddingRight(PrinterHelper.getInstance().dpToPxInt(getContext(), 4f));
            enterTag.setPaddingTop(PrinterHelper.getInstance().dpToPxInt(getContext(), 2f));
            enterTag.setPaddingBottom(PrinterHelper.getInstance().dpToPxInt(getContext(), 2f));
            // Sizes go through PrinterHelper.dpToPxInt; radius and text size take floats, hence
            // the multiplication by 1.0f.
            enterTag.setRadius(PrinterHelper.getInstance().dpToPxInt(getContext(), 4f) * 1.0f);
            enterTag.setStrokeWidth(PrinterHelper.getInstance().dpToPxInt(getContext(), 1f));
            enterTag.setStrokeColor(Color.parseColor("#4E9AD9"));
            enterTag.setBackgroundColor(Color.parseColor("#4E9AD9"));
            enterTag.setTextSize(PrinterHelper.getInstance().dpToPxInt(getContext(), 9f) * 1.0f);
            enterTag.setTextColor(Color.parseColor("#FFFFFF"));
            enterTag.setMarginLeft(PrinterHelper.getInstance().dpToPxInt(getContext(), 8f));
            enterTag.setMarginTop(PrinterHelper.getInstance().dpToPxInt(getContext(), 2f));
            // Length is taken from the title text as just set, before any tag is applied to the
            // view.
            enterTag.setLength(titleView.getText().length());
        }
        if (tip == 2 || tip == 3) {
            leaveTag = new TagStyle(Type.TEXT);
            leaveTag.setText("离开提醒");
            leaveTag.setPaddingLeft(PrinterHelper.getInstance().dpToPxInt(getContext(), 4f));
            leaveTag.setPaddingRight(PrinterHelper.getInstance().dpToPxInt(getContext(), 4f));
            leaveTag.setPaddingTop(PrinterHelper.getInstance().dpToPxInt(getContext(), 2f));
            leaveTag.setPaddingBottom(PrinterHelper.getInstance().dpToPxInt(getContext(), 2f));
            leaveTag.setRadius(PrinterHelper.getInstance().dpToPxInt(getContext(), 4f) * 1.0f);
            leaveTag.setStrokeWidth(PrinterHelper.getInstance().dpToPxInt(getContext(), 1f));
            leaveTag.setStrokeColor(Color.parseColor("#4FB340"));
            leaveTag.setBackgroundColor(Color.parseColor("#4FB340"));
            leaveTag.setTextSize(PrinterHelper.getInstance().dpToPxInt(getContext(), 9f) * 1.0f);
            leaveTag.setTextColor(Color.parseColor("#FFFFFF"));
            // When an enter tag precedes it, the leave tag gets 2 dp instead of 8 dp, so only the
            // first tag after the title gets the wider gap.
            leaveTag.setMarginLeft(PrinterHelper.getInstance().dpToPxInt(getContext(), enterTag != null ? 2f : 8f));
            leaveTag.setMarginTop(PrinterHelper.getInstance().dpToPxInt(getContext(), 2f));
            leaveTag.setLength(titleView.getText().length());
        }

        //危险区：时间间隔标签
        int risk = item.getRisk();
        TagStyle riskTag = null;
        // Shown only in danger mode with risk equal to 1; the value from getSecond is printed
        // unchanged, e.g. 5 becomes "5分钟/次".
        if (mSetGuardianAreaType == 1 && risk == 1) {
            int riskFrequency = item.getSecond();
            riskTag = new TagStyle(Type.TEXT);
            riskTag.setText(String.format("%d分钟/次", riskFrequency));
            riskTag.setPaddingLeft(PrinterHelper.getInstance().dpToPxInt(getContext(), 4f));
            riskTag.setPaddingRight(PrinterHelper.getInstance().dpToPxInt(getContext(), 4f));
            riskTag.setPaddingTop(PrinterHelper.getInstance().dpToPxInt(getContext(), 2f));
            riskTag.setPaddingBottom(PrinterHelper.getInstance().dpToPxInt(getContext(), 2f));
            riskTag.setRadius(PrinterHelper.getInstance().dpToPxInt(getContext(), 4f) * 1.0f);
            riskTag.setStrokeWidth(PrinterHelper.getInstance().dpToPxInt(getContext(), 1f));
            riskTag.setStrokeColor(Color.parseColor("#EB885E"));
            riskTag.setBackgroundColor(Color.parseColor("#EB885E"));
            riskTag.setTextSize(PrinterHelper.getInstance().dpToPxInt(getContext(), 9f) * 1.0f);
            riskTag.setTextColor(Color.parseColor("#FFFFFF"));
            riskTag.setMarginLeft(PrinterHelper.getInstance().dpToPxInt(getContext(), 2f));
            riskTag.setLength(titleView.getText().length());
        }
        // The order of these calls fixes the order in which the tags reach TagHelper: enter, then
        // leave, then risk.
        if (enterTag != null) {
            TagHelper.apply(titleView, enterTag);
        }
        if (leaveTag != null) {
            TagHelper.apply(titleView, leaveTag);
        }
        if (riskTag != null) {
            TagHelper.apply(titleView, riskTag);
        }

        //开启/关闭区域
        Switch zoneStatusSwitch = holder.getView(R.id.turn_switch);
        int status = item.getStatus();
        // Checked only when status is exactly 1; any other value shows the switch off.
        zoneStatusSwitch.setChecked(status == 1);
        View controlSwitchView = holder.getView(R.id.control_switch);
        // The tap is taken on the surrounding control_switch view, and the Switch is handed to the
        // listener; nothing here flips its checked state.
        controlSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps are dropped whenever ClickUtils.isFastDoubleClick returns true for
                // this view.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                if (null != mListener) {
                    mListener.onCustomItemClick(position, zoneStatusSwitch, item);
                }
            }
        });

        //安全区/危险区图片
        ImageView guardian_area_image = holder.getView(R.id.guardian_area_image);
        // Corner radius comes from a dimension resource, truncated to whole pixels by the int
        // cast.
        int radius = (int) getContext().getResources().getDimension(R.dimen._6dp);
        ImageUtil.loadRoundedImage(getContext(), item.getImage_uri(), guardian_area_image, radius);

        //安全区/危险区编辑
        View editView = holder.getView(R.id.edit);
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                if (null != mListener) {
                    // This two-argument call is how an edit tap differs from the three-argument
                    // switch tap above.
                    mListener.onCustomItemClick(position, item);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns both click paths into no-ops.
     */
    public void setOnCustomClickListener(OnCustomItemClickListener<C50GuardianAreaEntity> l) {
        mListener = l;
    }
}
