package unnamed;

import android.widget.EditText;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;

/** Phone number formatting while typing (PhoneTextWatcher) under another name. */
public class PhoneNumberWatcher extends PhoneTextWatcher {
    public PhoneNumberWatcher(EditText editText, OnCustomItemClickListener<String> listener) {
        super(editText, listener);
    }
}
