package com.baidu.netdisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.external.operation.ErrorInfo;
import com.baidu.netdisk.model.Account;
import com.baidu.netdisk.model.AccountTokenInfo;
import com.baidu.netdisk.model.ThirdAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** How every cloud-disk job hands its result on: failures, expired tokens, missing input. */
@RunWith(RobolectricTestRunner.class)
public class CommonResponseHandleTest {
    private final List<String> events = new ArrayList<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int code, Bundle data) {
            data.setClassLoader(ErrorInfo.class.getClassLoader());
            ErrorInfo error = data.getParcelable("task_result_error_key");
            events.add(code + " " + (error == null ? "-" : error.getErrorCode() + " " + error.getErrorMsg()));
        }
    };
    private final AccountTokenInfo token = new AccountTokenInfo("space", "refresh");
    private final ThirdAccount account = new ThirdAccount(new Account("app", "u1", "", "", ""), token);

    /** A call that throws reaches the receiver as failure (2) with error -1 and its message. */
    @Test
    public void throwingCallSendsFailureWithItsMessage() {
        new CommonResponseHandle("t", receiver).request(account, () -> {
            throw new IllegalStateException("timeout");
        });
        assertEquals(List.of("2 -1 timeout"), events);
    }

    /** An expired token (-6) is reported to the token callback first, then the result goes out as 1 with its error. */
    @Test
    public void expiredTokenIsReportedBeforeTheResult() {
        ApaasBase.Companion.getInstance().setTokenInvalidCallback(result -> events.add("invalid " + result.getData()));
        new CommonResponseHandle("t", receiver).request(account, () -> new Pair<>(new ErrorInfo(-6, "expired"), null));
        assertEquals(List.of("invalid " + token, "1 -6 expired"), events);
    }

    /** A job started without its input stops with failure (2) and no error entry. */
    @Test
    public void missingInputSendsFailure() {
        assertNull(new CommonResponseHandle("t", receiver).onInput(new Bundle()));
        assertEquals(List.of("2 -"), events);
    }
}
