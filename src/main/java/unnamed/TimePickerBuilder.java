/*
 * Wraps the library's time picker builder so that chained setters keep this subclass's type. Each
 * override calls the library setter and returns this. setDividerType adds a way to choose the
 * divider style by number. The listener given to the constructor goes straight to the library
 * builder.
 */
package unnamed;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Android-PickerView's TimePickerBuilder under the name the app uses: its setters return this type,
 * and it also takes the divider type as a number.
 */
public class TimePickerBuilder extends com.bigkoo.pickerview.builder.TimePickerBuilder {
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }

    /**
     * Each override narrows the return type, so a chain such as setDate(...).setDividerType(1)
     * still reaches the int overload of setDividerType declared in this class.
     */
    @Override public TimePickerBuilder setDate(Calendar date) { super.setDate(date); return this; }
    @Override public TimePickerBuilder setRangDate(Calendar start, Calendar end) { super.setRangDate(start, end); return this; }
    @Override public TimePickerBuilder setLayoutRes(int res, CustomListener listener) { super.setLayoutRes(res, listener); return this; }
    @Override public TimePickerBuilder setType(boolean[] type) { super.setType(type); return this; }
    @Override public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { super.setLineSpacingMultiplier(multiplier); return this; }
    @Override public TimePickerBuilder setDividerColor(int color) { super.setDividerColor(color); return this; }
    @Override public TimePickerBuilder isCyclic(boolean cyclic) { super.isCyclic(cyclic); return this; }
    @Override public TimePickerBuilder isDialog(boolean dialog) { super.isDialog(dialog); return this; }
    @Override public TimePickerBuilder setBgColor(int color) { super.setBgColor(color); return this; }
    @Override public TimePickerBuilder isCenterLabel(boolean center) { super.isCenterLabel(center); return this; }
    @Override public TimePickerBuilder setItemVisibleCount(int count) { super.setItemVisibleCount(count); return this; }
    @Override public TimePickerBuilder setOutSideCancelable(boolean cancelable) { super.setOutSideCancelable(cancelable); return this; }
    @Override
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        super.setLabel(year, month, day, hours, mins, seconds);
        return this;
    }

    /** Divider type by number (values past the last type take the last). */
    public TimePickerBuilder setDividerType(int type) {
        WheelView.DividerType[] types = WheelView.DividerType.values();
        // The number is clamped into 0..length-1, so a negative type selects the first constant
        // and anything past the end selects the last; with three constants, -2 gives index 0 and 7
        // gives index 2.
        super.setDividerType(types[Math.max(0, Math.min(type, types.length - 1))]);
        return this;
    }
}
