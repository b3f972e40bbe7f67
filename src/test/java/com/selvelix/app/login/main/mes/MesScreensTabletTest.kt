package com.selvelix.app.login.main.mes

/** The same screens in their sw600dp layouts and bindings. */
@org.robolectric.annotation.Config(qualifiers = "sw600dp")
class MesScreensTabletTest : MesScreensTest()
