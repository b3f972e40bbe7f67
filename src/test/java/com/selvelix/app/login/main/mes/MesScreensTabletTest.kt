package com.selvelix.app.login.main.mes

import com.selvelix.app.login.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The same screens in their sw600dp layouts and bindings, where the login app's module list opens MES. */
@org.robolectric.annotation.Config(qualifiers = "sw600dp-w1024dp-h768dp")
class MesScreensTabletTest : MesScreensTest() {

    @Test
    fun mesAppModuleOpensTheMachineList() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main, "MES APP")
        assertEquals(MesActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
