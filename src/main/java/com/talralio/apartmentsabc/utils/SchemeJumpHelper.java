package com.talralio.apartmentsabc.utils;

import android.content.Context;
import com.talralio.common.bean.OpenWelveVioBean;
import org.json.JSONObject;

public class SchemeJumpHelper {
    private static volatile SchemeJumpHelper instance;

    public static SchemeJumpHelper getInstance() {
        if (instance == null) {
            synchronized (SchemeJumpHelper.class) {
                if (instance == null) {
                    instance = new SchemeJumpHelper();
                }
            }
        }
        return instance;
    }

    public void openByScheme(Context p0, OpenWelveVioBean p1) {
    }

    public void openReciteWords(Context p0, JSONObject p1) {
    }

    public void openCalligraphy(Context p0, int p1) {
    }

    public void openActivityPage(Context p0, OpenWelveVioBean p1) {
    }
}
