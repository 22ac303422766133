/*
 * A lazily created singleton that passes each scheme request to the matching SchemeRouter method.
 * Each method casts the given context to a specific activity class, so callers must pass that
 * activity and not an application or other context.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.common.bean.OpenWelveVioBean;
import org.json.JSONObject;

/** The scheme jumps of the home screen, done by SchemeRouter. */
public class SchemeJumpHelper {
    private static volatile SchemeJumpHelper instance;

    /**
     * Double-checked locking: the volatile field lets callers that find an instance skip the lock,
     * and the second null check inside the lock stops two threads from each creating one.
     */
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

    public void openByScheme(Context context, OpenWelveVioBean openWelveVioBean) {
        // Throws ClassCastException unless the context is a Main6Activity; the other three methods
        // need a MyActivity in the same way.
        SchemeRouter.getInstance().handleActivityBean((Main6Activity) context, openWelveVioBean);
    }

    public void openReciteWords(Context context, JSONObject jsonObject) {
        SchemeRouter.getInstance().openReciteWords((MyActivity) context, jsonObject);
    }

    public void openCalligraphy(Context context, int grade) {
        SchemeRouter.getInstance().openCopybookPage((MyActivity) context, grade);
    }

    public void openActivityPage(Context context, OpenWelveVioBean openWebEntity) {
        SchemeRouter.getInstance().openWebPage((MyActivity) context, openWebEntity);
    }
}
