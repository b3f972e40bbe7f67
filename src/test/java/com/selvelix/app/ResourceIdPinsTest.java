/*
 * Pairs each constant in ids with the entry at the same index in names. It asserts that the built
 * resource table names that id as "com.selvelix.app:type/entry", even for a constant taken from
 * another package's id class. It then reads a few values through those constants, so a pinned id
 * that resolves to a resource of the wrong kind or value also fails.
 */
package com.selvelix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numeric ids compiled into the code must name the same resources in the built table. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdPinsTest {

    @Test
    public void idClassesResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Keep this array and names the same length and order; LayoutIds2.setup_ble is expected to
        // be a menu resource, not a layout.
        int[] ids = {StringResources.error_incorrect_password, com.selvelix.login.lib.ResourceIds.config_demo_endpoint,
                BoolIds.config_enable_login_app, DrawableIds.indicator_machine_running, app.res.LayoutIds.abc_action_bar_title_item,
                LayoutIds2.setup_ble, IntegerIds.qr_scan_timeout, AnimatorIds.fade_in_slow};
        String[] names = {"string/error_incorrect_password", "string/config_demo_endpoint", "bool/config_enable_login_app",
                "drawable/indicator_machine_running", "layout/abc_action_bar_title_item", "menu/setup_ble",
                "integer/qr_scan_timeout", "animator/fade_in_slow"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("com.selvelix.app:" + names[i], res.getResourceName(ids[i]));
        }
        assertEquals("Incorrect password", res.getString(StringResources.error_incorrect_password));
        // Only the loopback address is fixed; the port after the colon may vary.
        assertTrue(res.getString(StringResources.config_demo_endpoint).startsWith("http://127.0.0.1:"));
        assertTrue(res.getBoolean(BoolIds.config_enable_login_app));
        // No sw600dp qualifier is set here, so the default value applies.
        assertFalse(res.getBoolean(BoolIds.is_tablet));
    }
}
