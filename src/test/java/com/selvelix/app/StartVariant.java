package com.selvelix.app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.selvelix.login.lib.network.PortConfig;
import com.selvelix.stub.backend.BackendStub;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts one variant of the app as a user starts it: the backend stand-in on this machine's
 * loopback at the ports the app is configured for, then the variant's launcher from the manifest's
 * launcher intent, then each screen it opens in turn; target/start-VARIANT.png shows the screen it
 * reaches. mvn -B test -Dtest=StartVariant -Dvariant=login|paperless|maxim_weight|media_server
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartVariant {
    private static final Map<String, String> LAUNCHERS = Map.of(
            "login", "com.selvelix.app.login.splash.SplashScreenActivity",
            "paperless", "com.selvelix.app.login.paperless.splash.PLSplashScreenActivity",
            "maxim_weight", "com.selvelix.app.maxim.weight.splash.MWSplashScreenActivity",
            "media_server", "com.selvelix.app.mediaserver.splash.MSSplashScreenActivity");

    @Test
    public void start() throws Exception {
        String variant = System.getProperty("variant", "login");
        PortConfig ports = new PortConfig();
        try (BackendStub server = new BackendStub(new int[] {ports.getFirstPort(), ports.getSecondPort(),
                ports.getThirdPort(), ports.getFourthPort(), ports.getFifthPort(), ports.getSixthPort(),
                ports.getSeventhPort(), ports.getEighthPort()})) {
            // the installed app is the stand-in's latest version, so the splash offers no update
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.0.0";
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = null;
            for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
                if (info.activityInfo.name.equals(LAUNCHERS.get(variant))) launcher = info;
            }
            assertNotNull("no launcher of " + variant + " in the manifest", launcher);
            intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            Activity screen = null;
            while (intent != null) {
                System.out.println("start: " + intent.getComponent().getClassName());
                try {
                    screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent).setup().get();
                } catch (Throwable e) {
                    // a screen that can't run yet: the picture shows the last one that did
                    assertNotNull("the launcher did not start", screen);
                    System.out.println("start: not shown, " + e);
                    break;
                }
                intent = nextStartedActivity(5_000);
            }
            File png = new File("target/start-" + variant + ".png");
            shot(screen, png);
            System.out.println("start: " + screen.getClass().getName() + " shown in " + png);
        }
    }

    /**
     * Runs the main looper until one of the app's activities is started (null after timeoutMs
     * without one); system screens such as the permission prompt are passed over.
     */
    static Intent nextStartedActivity(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            if (next == null) Thread.sleep(20);
        }
        return null;
    }

    private static void shot(Activity screen, File png) throws Exception {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
