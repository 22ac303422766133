package unnamed;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/** The date/time picker builder (TimePickerBuilder) under its short (minified) name. */
public class wjn extends TimePickerBuilder {
    public wjn(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }
}
