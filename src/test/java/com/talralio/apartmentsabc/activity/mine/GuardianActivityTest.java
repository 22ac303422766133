/*
 * Tests the teen-guardian page and its lock check against a local server. One test taps the
 * password button and reads the started intent. The three password tests share a script:
 * lock2/base answers with an inner status of 3, and the verifier is started on the page. The code
 * view that then appears in the window gets four digits, and checkPassword answers status 0 or 1.
 * The outcome is read from the error label, the listener, or the next started activity. The last
 * test goes offline, drives the fingerprint callbacks by hand with a failed result, closes the
 * popup and checks the loading dialog is gone.
 */
package com.talralio.apartmentsabc.activity.mine;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.FingerResultCallback;
import com.talralio.apartmentsabc.utils.FingerSupportCallback;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.utils.LockResultHandler;
import com.talralio.apartmentsabc.views.MyApplication;
import com.wynsbin.vciv.VerificationCodeInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The teen-guardian page's password button leads to the guardian password set-up. */
@RunWith(RobolectricTestRunner.class)
public class GuardianActivityTest {
    @Test
    public void passwordButtonOpensGuardianSetup() {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        GuardianActivity activity = Robolectric.buildActivity(GuardianActivity.class).setup().get();
        activity.findViewById(R.id.mImgUpdatePsw).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // runs what the tap posted (ButterKnife re-enables taps)
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuardianFirstActivity.class.getName(), next.getComponent().getClassName());
        // The default of false makes a missing is_first_into extra fail the check, so only an
        // explicit true passes.
        assertTrue(next.getBooleanExtra("is_first_into", false));
    }

    /** With a password lock set, the guardian check asks for the password and a wrong one is refused there. */
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // An inner status of 3 in the base reply is what leads the verifier to the password
            // popup in these tests.
            server.answer("/public/api/lock2/base", "{\"status\":1,\"data\":{\"status\":3}}");
            server.answer("/public/api/lock2/checkPassword", "{\"status\":0,\"msg\":\"wrong password\"}");
            GuardianActivity activity = Robolectric.buildActivity(GuardianActivity.class).setup().get();
            // A one-element array lets the anonymous listener set a flag the test reads later,
            // since a captured local must be effectively final.
            boolean[] passed = {false};
            // The listener sets the flag on any call, so the false assertion at the end proves it
            // was not called for the refused password.
            GuardianLockVerifier.getInstance().verifyGuardian(activity, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(int type, Boolean passedCheck) {
                    passed[0] = true;
                }
            });
            // idle runs the main-thread work that sends the base request; await confirms it went
            // out, and settle then lets the reply be handled before the popup is searched.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("lock2/base"));
            settle(500);
            // The popup's views are reached through the window's decor view rather than the
            // activity's own findViewById.
            VerificationCodeInputView code = activity.getWindow().getDecorView().findViewById(R.id.vcivCode);
            // Filling all four digits is what submits the password here; no confirm tap follows
            // before checkPassword is awaited.
            code.getEditText().setText("9999");
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("lock2/checkPassword"));
            settle(500);
            // The visible error label is the refusal on the popup, and the unset flag shows the
            // caller was never told of a pass.
            assertEquals(View.VISIBLE, activity.getWindow().getDecorView().findViewById(R.id.tvPasswordError).getVisibility());
            assertEquals(false, passed[0]);
        }
    }

    /** Closing the password popup within the second after a wrong password leaves the page running. */
    @Test
    public void closeRightAfterWrongPasswordDoesNotCrash() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/lock2/base", "{\"status\":1,\"data\":{\"status\":3}}");
            server.answer("/public/api/lock2/checkPassword", "{\"status\":0,\"msg\":\"wrong password\"}");
            GuardianActivity activity = Robolectric.buildActivity(GuardianActivity.class).setup().get();
            // An empty listener: this test only checks that the page survives, so the outcome of
            // the check is not observed.
            GuardianLockVerifier.getInstance().verifyGuardian(activity, new OnCustomItemClickListener<Boolean>() {
            });
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("lock2/base"));
            settle(500);
            VerificationCodeInputView code = activity.getWindow().getDecorView().findViewById(R.id.vcivCode);
            code.getEditText().setText("9999");
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("lock2/checkPassword"));
            // Only 300 ms here, so the close tap below lands while the error state is still
            // showing, within the second after the wrong password.
            settle(300);
            assertEquals(View.VISIBLE, activity.getWindow().getDecorView().findViewById(R.id.tvPasswordError).getVisibility());
            activity.getWindow().getDecorView().findViewById(R.id.popImageClose).performClick();
            settle(1500); // the error look's 1000 ms reset runs after the close
            // vcivCode no longer being found shows the popup left the window, and reaching this
            // line shows the delayed reset ran without breaking the test.
            assertNull(activity.getWindow().getDecorView().findViewById(R.id.vcivCode));
        }
    }

    /** The right password passes the check, and the Mine tab's listener (int, Boolean) opens the guardian page. */
    @Test
    public void rightPasswordOpensGuardian() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/lock2/base", "{\"status\":1,\"data\":{\"status\":3}}");
            // Status 1 with an empty data object is the accepted-password reply.
            server.answer("/public/api/lock2/checkPassword", "{\"status\":1,\"data\":{}}");
            GuardianActivity activity = Robolectric.buildActivity(GuardianActivity.class).setup().get();
            GuardianLockVerifier.getInstance().verifyGuardian(activity, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(int position, Boolean bean) { // as MineWrongMechineFragment's tvPlant
                    if (position != 0) {
                        GuardianActivity.launch(activity);
                    }
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("lock2/base"));
            settle(500);
            VerificationCodeInputView code = activity.getWindow().getDecorView().findViewById(R.id.vcivCode);
            code.getEditText().setText("1234");
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("lock2/checkPassword"));
            settle(500);
            assertEquals(GuardianActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** With no network, closing the invalid-fingerprint popup sends no close-lock request and closes its loading again. */
    @Test
    public void invalidFingerprintPopupClosedOfflineEndsLoading() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        GuardianActivity activity = Robolectric.buildActivity(GuardianActivity.class).setup().get();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // Null capabilities on the active network make the device report no usable connection, so
        // no server is set up for this test.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null); // offline
        LockResultHandler handler = new LockResultHandler(GuardianLockVerifier.getInstance(), activity, false, new OnCustomItemClickListener<Boolean>() {
        }, false);
        // The callbacks are chained by hand, the result callback wrapping the support callback
        // that wraps the handler, and a failed result is fed in to raise the invalid-fingerprint
        // popup.
        new FingerResultCallback(new FingerSupportCallback(handler, null)).fingerResult(false, 15); // invalid fingerprint
        settle(500);
        activity.getWindow().getDecorView().findViewById(R.id.iv_close).performClick();
        settle(1000);
        // The loading dialog being gone after the close shows it was dismissed even though no
        // request could be sent.
        assertFalse(activity.isDialogShowing());
    }
}
