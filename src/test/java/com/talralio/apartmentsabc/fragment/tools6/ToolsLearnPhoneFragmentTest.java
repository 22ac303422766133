package com.talralio.apartmentsabc.fragment.tools6;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.c50.LocationProtectionActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.sp.SPKey;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.DecryptUtil;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/** The self-discipline phone's page of the tools tab (machine type 7). */
@RunWith(RobolectricTestRunner.class)
public class ToolsLearnPhoneFragmentTest {
    @After
    public void signOut() {
        UserManager.getInstance().setUserInfo(null);
    }

    /** A signed-in parent sees the bound phone's state and opens its location protection. */
    @Test
    public void boundPhoneIsShownAndOpensLocationProtection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"42\"}"); // as the sign-in stores it
        PreferenceStore.putString(app, "C50IMEI", "860000000000001"); // as binding the phone stores it
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/phone/index", "{\"status\":1,\"data\":{\"user_info\":{\"user_name\":\"小明\"},"
                    + "\"phone\":{\"power\":80,\"online_status\":1,\"unlock_num\":3}}}");
            // Hosted as the tools tab's function pager hosts it (ToolsFragment7.initFunctionViewPager).
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ToolsLearnPhoneFragment.newInstance(7)).commitNow();
            shadowOf(Looper.getMainLooper()).idle(); // the request starts from the main thread
            assertNotNull(server.await("/public/phone/index"));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("小明", ((TextView) host.findViewById(R.id.tv_user_name)).getText().toString());
            assertEquals("80%", ((TextView) host.findViewById(R.id.tv_phone_power)).getText().toString());
            host.findViewById(R.id.img_location_protection).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable clicks
            assertEquals(LocationProtectionActivity.class.getName(),
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The location protection page words a safe-zone record as its tag does (tip 0: entered the zone). */
    @Test
    public void safeZoneEntryRecordReadsAsEntering() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"42\"}"); // as the sign-in stores it
        PreferenceStore.putString(app, "C50IMEI", "860000000000001"); // as binding the phone stores it
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/phone/location/basic", "{\"status\":1,\"data\":{\"safe_count\":1,\"phone_location\":{\"address\":\"学校\"}}}");
            server.answer("/public/phone/location/record", "{\"status\":1,\"data\":[{\"id\":7,\"type\":0,\"tip\":0,"
                    + "\"zone_name\":\"学校\",\"address\":\"学校\",\"create_time\":1700000000}]}");
            LocationProtectionActivity page = Robolectric.buildActivity(LocationProtectionActivity.class).setup().get();
            View list = page.findViewById(R.id.recycler_view);
            ArrayList<View> entered = new ArrayList<>();
            waitFor(() -> {
                entered.clear();
                list.findViewsWithText(entered, "进入学校", View.FIND_VIEWS_WITH_TEXT);
                return !entered.isEmpty();
            }); // the record reads 进入 (entered) as its 进入安全区 tag; it read 离开 (left) before
        }
    }

    /** Back from a zone editor, loading more records asks for the next page, not the first again. */
    @Test
    public void loadMoreAfterZoneEditorAsksForTheNextPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"42\"}"); // as the sign-in stores it
        PreferenceStore.putString(app, "C50IMEI", "860000000000001"); // as binding the phone stores it
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/phone/location/basic", "{\"status\":1,\"data\":{\"phone_location\":{\"address\":\"学校\"}}}");
            server.answer("/public/phone/location/record", "{\"status\":1,\"data\":["
                    + String.join(",", Collections.nCopies(20, "{\"type\":0,\"tip\":0,\"zone_name\":\"学校\"}")) + "]}"); // a full page
            ActivityController<LocationProtectionActivity> screen = Robolectric.buildActivity(LocationProtectionActivity.class).setup();
            RecyclerView list = screen.get().findViewById(R.id.recycler_view);
            waitFor(() -> list.getAdapter().getItemCount() > 20);
            screen.pause().stop().restart().start().resume(); // back from GuardianAreaActivity
            screen.get().onLoadMore(screen.get().findViewById(R.id.refresh_layout)); // the list scrolled to its end
            waitFor(() -> server.requests.stream().filter(r -> r.line.contains("location/record")).count() == 2);
            String more = server.requests.stream().filter(r -> r.line.contains("location/record")).reduce((a, b) -> b).get().body;
            String sent = DecryptUtil.decrypt(new JSONObject(more).getString("data")); // the request's JSON goes encrypted with the app's default key
            assertTrue(sent, sent.contains("\"per_page\":1"));
        }
    }
}
