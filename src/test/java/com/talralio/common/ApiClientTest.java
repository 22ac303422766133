package com.talralio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.common.listener.IListener;
import com.talralio.common.sp.SPKey;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** The JSON envelope rules every Api class rests on: data, token refresh, the account statuses and the failures. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ApiClient client = new ApiClient(context);
    private final List<String> calls = new ArrayList<>();
    private final IListener listener = new IListener() {
        @Override public void onErrorCallBack(int code, String msg) { calls.add("error " + code + " " + msg); }
        @Override public void onCleanCache() { calls.add("cleanCache"); }
        @Override public void onReLogin() { calls.add("reLogin"); }
        @Override public void onIllegalAccount() { calls.add("illegal"); }
        @Override public void onReGetCode() { calls.add("reGetCode"); }
    };

    private static Response<String> body(String json) {
        return Response.success(false, json, null, null);
    }

    /** Status 1 hands back the data and applies the token that came with it. */
    @Test
    public void statusOneReturnsDataAndRefreshesToken() {
        String data = client.handleResponseWithData(body("{\"status\":1,\"token\":\"t9\",\"data\":{\"id\":5}}"), listener);
        assertEquals("{\"id\":5}", data);
        assertEquals("t9", UserManager.getInstance().getToken());
        assertTrue(calls.isEmpty());
    }

    /** Status 443 (account banned): token gone, the current child's device info removed, child reset, listener told. */
    @Test
    public void status443ClearsTheChildsDeviceAndReportsIllegalAccount() {
        PreferenceStore.putLong(context, "KEY_NAME_CHILD_ID_NEW", 7L);
        PreferenceStore.putString(context, "KEY_PC20_CURRENT_DEVICE_INFO7", "{}");
        UserManager.getInstance().setToken("old");
        assertEquals("", client.handleResponseWithData(body("{\"status\":443,\"data\":\"x\"}"), listener));
        assertEquals("", PreferenceStore.getString(context, "KEY_PC20_CURRENT_DEVICE_INFO7", ""));
        assertEquals(-1L, (long) PreferenceStore.getLong(context, "KEY_NAME_CHILD_ID_NEW", 0L));
        assertEquals("", UserManager.getInstance().getToken());
        assertEquals(List.of("illegal"), calls);
    }

    /** Status 404 (signed out elsewhere) asks for a new login. */
    @Test
    public void status404AsksForReLogin() {
        client.handleResponseWithData(body("{\"status\":404}"), listener);
        assertEquals(List.of("reLogin"), calls);
    }

    /** Status 400 asks for the verification code again. */
    @Test
    public void status400AsksForTheCodeAgain() {
        client.handleResponseWithData(body("{\"status\":400}"), listener);
        assertEquals(List.of("reGetCode"), calls);
    }

    /** Any other status reaches the listener with the server's status and message. */
    @Test
    public void otherStatusReportsTheServerMessage() {
        client.handleResponseWithData(body("{\"status\":0,\"msg\":\"no such book\"}"), listener);
        assertEquals(List.of("error 0 no such book"), calls);
    }

    /** A failed request reports -1 with the network error text. */
    @Test
    public void failedRequestReportsNetworkError() {
        Response<String> failed = Response.error(false, null, null, new IOException("refused"));
        assertEquals("", client.handleResponseWithData(failed, listener));
        assertEquals(List.of("error -1 " + context.getString(com.talralio.apartmentsabc.R.string.network_error)), calls);
    }

    /** A body that is not JSON gives no data and no callback (and does not throw). */
    @Test
    public void malformedBodyGivesNothing() {
        assertEquals("", client.handleResponseWithData(body("<html>502 Bad Gateway</html>"), listener));
        assertTrue(calls.isEmpty());
    }

    /** parseData takes either envelope: status 1 or code 2000000. */
    @Test
    public void parseDataAcceptsTheCodeEnvelope() {
        assertEquals("ok", client.parseData(body("{\"code\":2000000,\"data\":\"ok\"}")));
        assertEquals("", client.parseData(body("{\"code\":500,\"data\":\"ok\"}")));
    }

    /** A login answer with isUpdate 1 reports the logout, sends the user to log in again and clears the cache. */
    @Test
    public void loginAnswerWithUpdateFlagLogsOut() throws Exception {
        try (LocalServer server = new LocalServer()) {
            assertTrue(client.handleLoginResponse(body("{\"status\":1,\"isUpdate\":1}"), listener));
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("/login/update_version"));
        }
        assertEquals(List.of("reLogin", "cleanCache"), calls);
    }

    /** The stored printer family 3 (A4) counts as machine 1 once the A4 wrong-question hint is set, else 2. */
    @Test
    public void machineTypeOfA4FollowsTheHintFlag() {
        PreferenceStore.putInt(context, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
        assertEquals(2, client.getMachineType());
        PreferenceStore.putBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
        assertEquals(1, client.getMachineType());
    }

    /** Requests carry the AI school (agency and campus) that the student's roll stored. */
    @Test
    public void requestsCarryTheStudentsSchool() {
        PreferenceStore.putInt(context, "AiAgencyId", 12);
        PreferenceStore.putInt(context, "AiCampusId", 34);
        HttpHeaders headers = client.postTaggedRequest("http://127.0.0.1:8089/public/api/x").getHeaders();
        assertEquals("12", headers.get("alxagencyid"));
        assertEquals("34", headers.get("alxcampusid"));
    }
}
