package com.talralio.apartmentsabc.activity;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.provider.Settings;

import com.talralio.apartmentsabc.AppStart;
import com.talralio.common.sp.SPKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import unnamed.PreferenceStore;
import unnamed.UserManager;

/** A user signed in on a C6 (which asks no phone) is still signed in when the app starts again. */
@RunWith(AppStart.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Main6ActivityTest {
    @After
    public void signOut() {
        UserManager.getInstance().setUserInfo(null);
        UserManager.getInstance().setLoginToken("");
    }

    @Test
    public void c6SignInSurvivesANewStart() {
        ShadowBuild.setModel("C6");
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "c6a1b2c3d4e5f611");
        PreferenceStore.putString(app, SPKey.USER_INFO.getKey(), "{\"id\":\"10611\",\"token\":\"c6-token-11\",\"role_id\":0}"); // the C6 sign-in's user, no phone
        new AppStart().launch();
        assertFalse(PreferenceStore.getString(app, SPKey.USER_INFO.getKey(), "").isEmpty());
    }
}
