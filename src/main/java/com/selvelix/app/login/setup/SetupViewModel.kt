/*
 * Adds nothing to BaseViewModel beyond requiring the app's SelveLixApplication.
 */
package com.selvelix.app.login.setup

import com.selvelix.app.SelveLixApplication
import com.belritec.support.ui.BaseViewModel

class SetupViewModel(application: SelveLixApplication) : BaseViewModel(application)
