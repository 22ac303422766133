/*
 * Rewrites the field's text after each edit by stripping spaces and inserting one before the 4th
 * and 8th characters, then hands the space-free text to the listener. The formatting flag stops
 * the rewrite's own setText from running the logic a second time.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;

/**
 * Shows a phone number as "138 1234 5678" while it is typed and reports the digits (without
 * spaces) to the listener after each change.
 */
public class PhoneTextWatcher implements TextWatcher {
    private final EditText editText;
    private final OnCustomItemClickListener<String> listener;
    private boolean formatting;

    public PhoneTextWatcher(EditText editText, OnCustomItemClickListener<String> listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        // Only spaces are removed, so other characters are kept and grouped like digits; twelve
        // digits give "138 1234 56789".
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(s.toString())) {
            formatting = true;
            editText.setText(formatted);
            // The cursor moves to the end after every rewrite, even when the edit was made in the
            // middle.
            editText.setSelection(formatted.length());
            formatting = false;
        }
        if (listener != null) listener.onCustomItemClick(digits);
    }
}
