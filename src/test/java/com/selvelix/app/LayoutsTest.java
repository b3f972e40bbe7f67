/*
 * Inflates every XML file found in a resource folder on disk, each under a Material Components
 * theme. It checks that the root's tag is "<folder>/<name>_0", or null for names in PLAIN. An
 * inflation failure whose innermost cause is a ClassNotFoundException for a class in LATER skips
 * that file; any other failure fails the test. One test covers the default folder, and the other
 * covers sw600dp under a matching qualifier so the tablet variants are the ones inflated.
 */
package com.selvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every layout inflates, and a data-binding layout's root carries the tag its binding mapper checks. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /** Own and library views that come as classes later; a layout using one is skipped until then. */
    private static final List<String> LATER = Arrays.asList("com.selvelix.app.login.view.NoScrollViewPager",
            "com.selvelix.app.login.view.VerticalViewPager", "q.rorbin.verticaltablayout.VerticalTabLayout",
            "com.github.barteksc.pdfviewer.PDFView");
    /** Plain layouts: no binding class, so no tag (zxing_capture replaces the scanner library's own). */
    private static final List<String> PLAIN = Arrays.asList("activity_splash_screen", "zxing_capture");

    @Test
    public void defaultLayoutsInflateWithTheirTags() {
        inflateAll("layout");
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletLayoutsInflateWithTheirTags() {
        inflateAll("layout-sw600dp");
    }

    private static void inflateAll(String folder) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_MaterialComponents_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Relative to the working directory; a missing folder gives null and the sort throws.
        String[] files = new File("src/main/res/" + folder).list();
        // A fixed order makes the first failing layout the same on each run.
        Arrays.sort(files);
        for (String file : files) {
            // For example, "setup_ble.xml" becomes "setup_ble".
            String name = file.replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            // Zero means no layout by that name; the message names the file.
            assertNotEquals(name, 0, id);
            View root;
            try {
                // No parent, so the returned view is the layout's own root.
                root = inflater.inflate(id, null);
            } catch (InflateException e) {
                Throwable cause = e;
                // Nested InflateExceptions are unwrapped to the first cause of another type, whose
                // message for a missing class is its name.
                while (cause instanceof InflateException && cause.getCause() != null) {
                    cause = cause.getCause();
                }
                if (cause instanceof ClassNotFoundException && LATER.contains(cause.getMessage())) {
                    continue;
                }
                throw e;
            }
            // For example, folder "layout-sw600dp" and name "setup" expect
            // "layout-sw600dp/setup_0".
            assertEquals(name, PLAIN.contains(name) ? null : folder + "/" + name + "_0", root.getTag());
        }
    }
}
