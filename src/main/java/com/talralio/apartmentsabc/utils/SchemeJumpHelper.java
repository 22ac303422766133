package com.talralio.apartmentsabc.utils;

import android.content.Context;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.common.bean.OpenWelveVioBean;
import org.json.JSONObject;

/** The scheme jumps of the home screen, done by SchemeRouter. */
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
        SchemeRouter.getInstance().handleActivityBean((Main6Activity) p0, p1);
    }

    public void openReciteWords(Context p0, JSONObject p1) {
        SchemeRouter.getInstance().openReciteWords((MyActivity) p0, p1);
    }

    public void openCalligraphy(Context p0, int p1) {
        SchemeRouter.getInstance().openCopybookPage((MyActivity) p0, p1);
    }

    public void openActivityPage(Context p0, OpenWelveVioBean p1) {
        SchemeRouter.getInstance().openWebPage((MyActivity) p0, p1);
    }
}
