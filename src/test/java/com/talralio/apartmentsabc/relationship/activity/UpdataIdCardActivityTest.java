/*
 * Two tests of the identity-change screen, each started with role 1 and a grade and class name.
 * The first marks the network as online, serves the points-settings and set-grade replies, taps
 * the second row, gives the grade screen's answer directly through onActivityResult, checks the
 * row's grade text and layout, then taps the change button and waits for the screen to finish
 * after a set-grade body with role 2. The second starts with the same class name, gives the same
 * answer, and checks only that the change button is clickable.
 */
package com.talralio.apartmentsabc.relationship.activity;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.integral.SetUserInfoReq;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Edit profile — the identity change: 家长 picked with its grade on the grade screen, the on-screen 更改身份
 * sends it once the points settings answer. */
@RunWith(RobolectricTestRunner.class)
public class UpdataIdCardActivityTest {
    @Test
    public void parentWithGradeIsSentAndTheScreenCloses() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network gets the internet capability, so a network check before the request
        // sees the device as online.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online); // the button asks for a network first
        try (LocalServer server = new LocalServer()) {
            // The served settings are modify_group 0 and user_coin 10; with these the change goes
            // on to set_user_grade, which answers status 1 with empty data.
            server.answer("/public/api/get_integral_setting_info", "{\"status\":1,\"data\":{\"modify_group\":0,\"user_coin\":10}}");
            server.answer("/public/api/set_user_grade", "{\"status\":1,\"msg\":\"\",\"data\":{}}");
            Intent intent = new Intent(app, UpdataIdCardActivity.class).putExtra("role", 1).putExtra("grade_name", "一年级")
                    .putExtra("class_name", "一年级").putExtra("type", true);
            UpdataIdCardActivity activity = Robolectric.buildActivity(UpdataIdCardActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle(); // laid out
            RecyclerView list = activity.findViewById(R.id.mRecyclerView);
            // Position 1 is the second row, and its rootView is the view that takes the tap.
            View parentRow = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rootView); // 家长
            // getGlobalVisibleRect returns false when no part of the view is on screen, so this
            // checks the row is visible before it is tapped.
            assertTrue(parentRow.getGlobalVisibleRect(new Rect()));
            parentRow.performClick();
            // The tap must start UpdataGradeActivity for a result; the test then answers it with
            // request code 101.
            assertEquals(UpdataGradeActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
            SetUserInfoReq picked = new SetUserInfoReq();
            picked.setRole(2);
            picked.setGrade_id("2");
            picked.setClass_id("3");
            // Calling onActivityResult directly skips the grade screen; role 2, grade id 2 and
            // class id 3 come back in the result extra.
            activity.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("result", picked)); // the grade screen's answer
            shadowOf(Looper.getMainLooper()).idle();
            View parent = list.findViewHolderForAdapterPosition(1).itemView;
            Rect name = new Rect();
            Rect grade = new Rect();
            assertTrue(parent.findViewById(R.id.tvIdentify).getGlobalVisibleRect(name));
            assertTrue(parent.findViewById(R.id.id_7f0a1665).getGlobalVisibleRect(grade));
            // With grade id 2 in the answer, the row's grade text reads 三年级.
            assertEquals("三年级", ((TextView) parent.findViewById(R.id.id_7f0a1665)).getText().toString());
            // Screen y grows downward, so a grade top at or below the name's bottom means the
            // grade sits under the name.
            assertTrue(grade.top >= name.bottom); // 家长's grade reads under its name, not above it (under 学生)
            View button = activity.findViewById(R.id.tvUpdateIdCard);
            assertTrue(button.getGlobalVisibleRect(new Rect())); // 更改身份 stays on screen under the three rows
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the request starts on the main thread
            // A null from await would mean the points-settings request never reached the server.
            assertTrue(server.await("get_integral_setting_info") != null);
            // The screen finishing is the signal that the whole change went through, so the test
            // waits for it before reading the second request.
            waitFor(activity::isFinishing);
            // The set_user_grade body arrives URL-encoded; once decoded, its JSON must carry role
            // 2, the role picked above.
            assertTrue(URLDecoder.decode(server.await("set_user_grade").body, "UTF-8").contains("\"role\":2"));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void studentTurningParentInTheSameClassCanSubmit() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true);
        try (LocalServer server = new LocalServer()) {
            // Here both grade_name and class_name are 三年级, the grade the same answer showed in the
            // first test.
            Intent intent = new Intent(app, UpdataIdCardActivity.class).putExtra("role", 1).putExtra("grade_name", "三年级")
                    .putExtra("class_name", "三年级");
            UpdataIdCardActivity activity = Robolectric.buildActivity(UpdataIdCardActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(R.id.mRecyclerView);
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rootView).performClick(); // 家长
            SetUserInfoReq picked = new SetUserInfoReq();
            picked.setRole(2);
            picked.setGrade_id("2");
            picked.setClass_id("3");
            activity.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("result", picked)); // the same class
            // Clickability is read right after the result, with no looper idle, so it reflects
            // what onActivityResult set at once.
            assertTrue(activity.findViewById(R.id.tvUpdateIdCard).isClickable()); // a new role may be sent
        }
    }
}
