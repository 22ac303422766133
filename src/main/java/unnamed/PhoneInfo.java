package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/** This phone as the bind requests describe it: its model, and whether it has a usable SIM card. */
public class PhoneInfo {
    private final Context context;

    public PhoneInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getSource() { return getInfo(); }
    public String getPhone() { return getInfo(); }

    public boolean isEnabled() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public boolean isSupported() { return isEnabled(); }
    public boolean isPrimary() { return isEnabled(); }
}
