/*
 * Exercises UserApi against a LocalServer on loopback. Each test registers a canned JSON answer
 * for a path and calls one API method with a listener that appends a string to results. It waits
 * for the list to fill and drains the main looper. It then checks what the server received and
 * what the listener reported. results is a CopyOnWriteArrayList because waitFor polls it from the
 * test thread while the callbacks add to it.
 */
package com.talralio.common.api;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Base64;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.user.OnGuardianListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Base64Util2;
import unnamed.JsonUtils;
import unnamed.PreferenceStore;

/** A request's way through OkGo to the listener: answer parsed, server code passed on, connection refused. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {
    private final UserApi api = new UserApi(RuntimeEnvironment.getApplication());
    private final List<String> results = new CopyOnWriteArrayList<>();

    /**
     * waitFor returns once the listener has added anything. Idling the main looper afterwards runs
     * whatever is still posted there, so the test sees every callback before it asserts.
     */
    private void awaitResult() throws InterruptedException {
        waitFor(() -> !results.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A sent letter comes back as the server's chat record, code 1. */
    @Test
    public void sentLetterReturnsTheRecord() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/Friend/send_chat", "{\"status\":1,\"data\":{\"id\":\"88\",\"content\":\"hi\"}}");
            api.sendLetter("12", "hi", (data, code, msg) -> results.add(code + " " + data.getContent()));
            awaitResult();
            // The request body is form-encoded, so the letter's text arrives as the field
            // content=hi.
            assertTrue(server.await("/Friend/send_chat").body.contains("content=hi"));
        }
        // The results are checked after the server is closed; the callback has already been
        // recorded by awaitResult.
        assertEquals(List.of("1 hi"), results);
    }

    /** A refusal from the server passes on its code and message. */
    @Test
    public void refusedLetterPassesOnServerCodeAndMessage() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/Friend/send_chat", "{\"status\":0,\"code\":3,\"msg\":\"blocked\"}");
            // On a refusal the listener still gets its data argument, which prints as null here.
            api.sendLetter("12", "hi", (data, code, msg) -> results.add(code + " " + msg + " " + data));
            awaitResult();
        }
        // The 3 comes from the answer's code field, not from its status of 0.
        assertEquals(List.of("3 blocked null"), results);
    }

    /** Deleting a letter sends the friend's id as fid beside the chat's id. */
    @Test
    public void deletedLetterSendsTheFriendsId() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/friend/delete_chat", "{\"status\":1}");
            // Here 12 is the friend's id and 88 the chat's id.
            api.deleteChatMessages("12", "88", ok -> results.add("" + ok));
            awaitResult();
            String body = server.await("/friend/delete_chat").body;
            // The pattern makes fid=12 a whole field. It must stand at the start or after an
            // ampersand, and be followed by an ampersand or the end. So "xfid=12" and "fid=123"
            // both fail.
            assertTrue(body, body.matches("(.*&)?fid=12(&.*)?"));
        }
        assertEquals(List.of("true"), results);
    }

    /** Closing the guardian lock stores the new lock state Base64-encoded, as the screens that read it decode it. */
    @Test
    public void closedLockIsStoredEncoded() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The answer reports lock_exit 0 and web_print_status 1; only the second is checked
            // after decoding.
            server.answer("/public/api/lock2/lockReset", "{\"status\":1,\"data\":{\"lock_exit\":0,\"web_print_status\":1}}");
            api.doCloseLock(new OnGuardianListener() {
                @Override public void OnCloseResetListener(int status) { results.add("" + status); }
            });
            awaitResult();
        }
        String stored = PreferenceStore.getStringWithDefault(RuntimeEnvironment.getApplication(), "KEY_NAME_GUARDIAN", "");
        // The stored value is Base64 of the lock's JSON, so it is decoded before it is parsed into
        // LockStatusBean.
        LockStatusBean bean = JsonUtils.fromJson(Base64Util2.decode(stored), LockStatusBean.class);
        assertEquals(1, bean.getWeb_print_status());
    }

    /** An encrypted request body is AES under the key and IV the server handed out, inside {"data": ...}. */
    @Test
    public void encryptedBodyUsesTheKeyTheServerGave() throws Exception {
        // Both the key and the IV are 16 ASCII characters, which gives 16 bytes each: an AES-128
        // key and one CBC block.
        String keys = "{\"key\":\"0123456789abcdef\",\"iv\":\"fedcba9876543210\"}";
        // The key JSON is stored Base64-encoded under "aesDecode", the store from which the test
        // expects the request's key and IV to be read.
        PreferenceStore.putString(RuntimeEnvironment.getApplication(), "aesDecode", Base64.encodeToString(keys.getBytes(), Base64.DEFAULT));
        try (LocalServer server = new LocalServer()) {
            // No answer is registered for this path; the test only needs the body the server
            // received.
            api.getUserBaseInfo(0, new OnGetUserBaseInfoListener() {
                @Override public void onGetUserBaseInfoResult(UserInfoBean bean) { results.add("result"); }
            });
            awaitResult();
            String data = new JSONObject(server.await("/public/member/coin").body).getString("data");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"), new IvParameterSpec("fedcba9876543210".getBytes()));
            // The "data" field is Base64 text; it is decoded and then decrypted with the same key
            // and IV that were stored above.
            String plain = new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
            // A successful decryption yields JSON that begins with the "scene" field.
            assertTrue(plain, plain.startsWith("{\"scene\":"));
        }
    }

    /** With no server listening, the listener still hears of the failure (error -1, then no result). */
    @Test
    public void refusedConnectionReachesTheListenersErrorPath() throws Exception {
        // No LocalServer is opened here, so the connection is refused.
        api.getUserBaseInfo(0, new OnGetUserBaseInfoListener() {
            @Override public void onErrorCallBack(int code, String msg) { results.add("error " + code); }
            @Override public void onGetUserBaseInfoResult(UserInfoBean bean) { results.add("result " + bean); }
        });
        awaitResult();
        // The first result may be only the error. The short sleep and a second idle let the later
        // result callback arrive as well.
        Thread.sleep(200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The order matters: error -1 comes first, then the result callback with a null bean.
        assertEquals(List.of("error -1", "result null"), results);
    }
}
