package unnamed;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/** The date/time picker builder (TimePickerBuilder) under the name the date screens use. */
public class DatePickerBuilder extends TimePickerBuilder {
    public DatePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }
}
