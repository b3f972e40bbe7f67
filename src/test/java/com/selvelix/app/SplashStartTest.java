package com.selvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvelix.app.login.splash.SplashScreenActivity;
import com.selvelix.login.lib.LoginSdk;
import com.selvelix.login.lib.network.DateAdapter;
import com.selvelix.login.lib.network.NetworkSecurityModule;
import com.selvelix.login.lib.network.PortConfig;
import com.selvelix.stub.backend.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login app's splash checks the version against the backend stand-in and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private BackendStub server;

    @Before
    public void startBackend() throws Exception {
        server = BackendStub.start();
        // the installed app is the stand-in's latest version, so no update is offered
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.0.0";
        // The SDK as its provider starts it, on the stand-in's ports (free ones, so builds can run side by side).
        LoginSdk.INSTANCE.init(RuntimeEnvironment.getApplication(), new NetworkSecurityModule(), new DateAdapter(),
                new PortConfig(server.port(0), server.port(1), server.port(2), server.port(3), server.port(4),
                        server.port(5), server.port(6), server.port(7)));
    }

    @After
    public void stopBackend() {
        server.close();
    }

    @Test
    public void splashChecksVersionThenOpensLogin() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = StartVariant.nextStartedActivity(60_000);
        assertNotNull("no screen opened after the splash", next);
        assertEquals("com.selvelix.app.login.login.LoginActivity", next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        // the init work saved the stand-in's language list (English first; the default list starts with Chinese)
        SelveLixApplication app = (SelveLixApplication) RuntimeEnvironment.getApplication();
        assertEquals("en", app.appPreferences.getSavedLangs().get().get(0).getLang());
    }
}
