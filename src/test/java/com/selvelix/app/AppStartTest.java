package com.selvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.evernote.android.job.JobRequest;
import com.selvelix.app.login.job.AppJobCreator;
import com.selvelix.login.lib.LoginSdk;

import java.util.Calendar;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK comes up from its provider and the application from its Dagger graph. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithItsGraphAndSchedulesOneVersionCheck() {
        SelveLixApplication app = (SelveLixApplication) RuntimeEnvironment.getApplication();
        assertNotNull(LoginSdk.INSTANCE.getSdkBaseComponent());
        assertSame(app, app.getAppComponent().getApplication());
        assertSame(app.appPreferences, app.getAppComponent().getAppPreferences());
        assertEquals(1, app.jobManager.getAllJobRequestsForTag(AppJobCreator.Companion.getAppVersionCheckTag()).size());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("UpdateApp"));
    }

    /** The auto-logout job runs at the nearest daily logout time; cancelling drops it. */
    @Test
    public void autoLogoutIsScheduledForTheNearestDailyTimeAndCancelled() {
        SelveLixApplication app = (SelveLixApplication) RuntimeEnvironment.getApplication();
        long start = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        now.set(1970, Calendar.JANUARY, 1);
        long inOneHour = now.getTimeInMillis() + 3_600_000L;
        app.appPreferences.getAutoLogoutTimes().add(inOneHour);
        app.scheduleAutoLogout();
        // the app counts the delay from its own reading of the clock, later than the test's by at most the time taken
        long taken = System.currentTimeMillis() - start;
        Set<JobRequest> jobs = app.jobManager.getAllJobRequestsForTag(AppJobCreator.Companion.getAutoLogoutTag());
        assertEquals(1, jobs.size());
        assertEquals(3_600_000L, jobs.iterator().next().getStartMs(), taken);
        assertEquals(inOneHour, (long) app.appPreferences.getNextAutoLogoutTime().get());
        // a pending logout stored the evening before lies on 2 January: it is still an hour away
        app.appPreferences.getNextAutoLogoutTime().put(inOneHour + 86_400_000L);
        app.scheduleAutoLogout();
        jobs = app.jobManager.getAllJobRequestsForTag(AppJobCreator.Companion.getAutoLogoutTag());
        assertEquals(3_600_000L, jobs.iterator().next().getStartMs(), System.currentTimeMillis() - start);
        app.cancelAutoLogout();
        assertTrue(app.jobManager.getAllJobRequestsForTag(AppJobCreator.Companion.getAutoLogoutTag()).isEmpty());
        assertEquals(-1L, (long) app.appPreferences.getNextAutoLogoutTime().get());
    }
}
