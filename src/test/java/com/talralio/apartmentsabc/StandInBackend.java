package com.talralio.apartmentsabc;

import com.google.gson.JsonParser;
import com.talralio.common.bean.user.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.UserManager;

/**
 * The backend stand-in (stubs/backend) as the start command runs it, for the job tests whose effect lives in the backend:
 * on the port of apiUrls.local, with a new account signed in at the app's login address (ApiUrls.phoneLoginVerify, the
 * C6 test sign-in's unionid; the app's own login goes on to outside hosts) and kept as the app keeps the signed-in user.
 * Its kept state (target/backend-state.json, the backend side of a phone between starts) is put back as it was at the end.
 */
public class StandInBackend implements AutoCloseable {
    private static final Path STATE = Paths.get("target", "backend-state.json");
    private final byte[] kept;

    public StandInBackend() throws Exception {
        kept = Files.exists(STATE) ? Files.readAllBytes(STATE) : null;
        backend.Backend.start();
        HttpURLConnection login = (HttpURLConnection) new URL(ApiUrls.phoneLoginVerify).openConnection();
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write(("unionid=test-" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = login.getInputStream()) {
            String user = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data").toString();
            UserManager.getInstance().setUserInfo(JsonUtils.fromJson(user, UserInfo.class));
        }
    }

    @Override
    public void close() throws IOException {
        backend.Backend.stop();
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().clearUserData();
        if (kept != null) Files.write(STATE, kept);
        else Files.deleteIfExists(STATE);
    }
}
