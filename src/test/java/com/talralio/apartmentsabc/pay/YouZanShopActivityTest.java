package com.talralio.apartmentsabc.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.tencent.smtt.sdk.WebView;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 101: the shop opens the given shop page in its browser under its title. */
@RunWith(RobolectricTestRunner.class)
public class YouZanShopActivityTest {
    @Test
    public void shopPageLoadsUnderItsTitle() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        Intent intent = new Intent(app, YouZanShopActivity.class)
                .putExtra("webview_url", "http://127.0.0.1/shop/home").putExtra("title", "全部商品");
        YouZanShopActivity activity = Robolectric.buildActivity(YouZanShopActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全部商品", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView browser = activity.findViewById(R.id.web_view_you_zhan);
        assertEquals("http://127.0.0.1/shop/home", browser.getUrl());
    }
}
