package com.selvelix.app.login.setup

import com.selvelix.app.SelveLixApplication
import com.belritec.support.p.e_2

/**
 * Adds no members beyond its superclass.
 */
class SetupViewModel(application: SelveLixApplication) : e_2(application)
